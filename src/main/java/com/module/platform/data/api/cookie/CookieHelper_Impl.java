/*
 * Implements the cookie database. The open helper it builds runs callbacks that create, drop, open
 * and check the client_cookie table. It also sets up change tracking on that table, empties the
 * table on request and hands out one lazily made DAO. Table creation and migration run before
 * onOpen, which stores the open handle and starts the invalidation tracker.
 */
package com.module.platform.data.api.cookie;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import cookie.CookieDao;
import cookie.CookieDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CookieHelper_Impl extends CookieHelper {
    /**
     * Set at most once by cookieDao(). The volatile read there, outside the lock, sees a fully
     * built object.
     */
    public volatile CookieDaoImpl cookieDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The helper is built for schema version 1. The two hash strings at the end are the
        // expected schema identity, which RoomOpenHelper checks against the row createAllTables
        // writes into room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(final SupportSQLiteDatabase db) {
                // The key is (domain, name, path), so two cookies with the same three values
                // clash. value is the only nullable column, and the flags are stored as INTEGER.
                db.execSQL("CREATE TABLE IF NOT EXISTS `client_cookie` (`name` TEXT NOT NULL, `value` TEXT, `expiresAt` INTEGER NOT NULL, `domain` TEXT NOT NULL, `path` TEXT NOT NULL, `secure` INTEGER NOT NULL, `httpOnly` INTEGER NOT NULL, `persistent` INTEGER NOT NULL, `hostOnly` INTEGER NOT NULL, PRIMARY KEY(`domain`, `name`, `path`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single identity row however often this runs.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ba2578f745f8e50e14092d14cef1dff2')");
            }

            @Override
            public final void dropAllTables(final SupportSQLiteDatabase db) {
                // Only the cookie table is dropped. Registered callbacks then learn that data was
                // destroyed.
                db.execSQL("DROP TABLE IF EXISTS `client_cookie`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public final void onCreate(final SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public final void onOpen(final SupportSQLiteDatabase db) {
                // The handle is stored before the tracker starts, because the tracker's setup
                // works on this database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(final SupportSQLiteDatabase db) {
                // Clears full-text-search sync triggers before any migration; this schema defines
                // none of its own.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(
                    final SupportSQLiteDatabase db) {
                // The fourth argument is the column's place in the primary key: domain 1, name 2,
                // path 3, and 0 for columns outside the key. This matches PRIMARY KEY(domain,
                // name, path).
                final HashMap<String, TableInfo.Column> _columnsClientCookie = new HashMap<String, TableInfo.Column>(9);
                _columnsClientCookie.put("name", new TableInfo.Column("name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsClientCookie.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsClientCookie.put("expiresAt", new TableInfo.Column("expiresAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsClientCookie.put("domain", new TableInfo.Column("domain", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsClientCookie.put("path", new TableInfo.Column("path", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsClientCookie.put("secure", new TableInfo.Column("secure", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsClientCookie.put("httpOnly", new TableInfo.Column("httpOnly", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsClientCookie.put("persistent", new TableInfo.Column("persistent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsClientCookie.put("hostOnly", new TableInfo.Column("hostOnly", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysClientCookie = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesClientCookie = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoClientCookie = new TableInfo("client_cookie", _columnsClientCookie, _foreignKeysClientCookie, _indicesClientCookie);
                // Reads the table as it exists on disk. Any difference in columns, foreign keys or
                // indices gives a failed result holding both layouts, and opening the database
                // then fails.
                final TableInfo _existingClientCookie = TableInfo.read(db, "client_cookie");
                if (!_infoClientCookie.equals(_existingClientCookie)) {
                    return new RoomOpenHelper.ValidationResult(false, "client_cookie(com.module.platform.data.api.cookie.CookieEntity).\n"
                            + " Expected:\n" + _infoClientCookie + "\n"
                            + " Found:\n" + _existingClientCookie);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ba2578f745f8e50e14092d14cef1dff2", "eac97f58afcbe9451eb1484252b65de1");
        // The file name and the open callback come from the configuration. The configured factory
        // then builds the actual helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only client_cookie is watched for changes; it has no shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "client_cookie");
    }

    @Override
    public final void clearAllTables() {
        // Fails when called on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction and is committed only if it completes without
            // throwing.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `client_cookie`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs in finally, so the checkpoint and VACUUM happen even after a failed
            // delete. If a caller's outer transaction is still open after endTransaction, VACUUM
            // is skipped, because SQLite cannot vacuum inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // CookieDao is listed with no type converters of its own.
        _typeConvertersMap.put(CookieDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // An empty list: there are no automatic migrations from earlier versions.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public final CookieDao cookieDao() {
        // Lazy double-checked setup. The first call builds one CookieDaoImpl bound to this
        // database, and later calls return that same object.
        if (cookieDao != null) {
            return cookieDao;
        } else {
            synchronized(this) {
                if(cookieDao == null) {
                    cookieDao = new CookieDaoImpl(this);
                }
                return cookieDao;
            }
        }
    }
}
