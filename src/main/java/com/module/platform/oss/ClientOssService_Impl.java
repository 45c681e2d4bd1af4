/*
 * Implements the abstract upload database for Room. It builds the SQLite open helper that creates,
 * validates and opens the oss_config table, sets up change tracking for that table and lazily
 * supplies the DAO that ClientOssService uses for its config reads and writes. Room calls
 * createOpenHelper and createInvalidationTracker while setting up the database, then routes
 * create, open and migration events through the delegate defined there.
 */
package com.module.platform.oss;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.module.platform.data.db.dao.OSSConfigDao;
import com.module.platform.data.db.dao.OSSConfigDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ClientOssService_Impl extends ClientOssService {
    /**
     * Volatile so the double-checked locking in getOSSConfigDao gives other threads a fully
     * constructed DAO.
     */
    private volatile OSSConfigDao _oSSConfigDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 matches the @Database version; the two hash strings let
        // RoomOpenHelper check that the stored schema is the one this code expects.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // accessKeyId is the NOT NULL primary key and every other column is nullable TEXT;
                // the master table keeps one fixed-id row holding the identity hash that later
                // opens compare against.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `oss_config` (`accessKeyId` TEXT NOT NULL, `securityToken` TEXT, `accessKeySecret` TEXT, `expiration` TEXT, `bucketName` TEXT, `savePath` TEXT, `endpoint` TEXT, `cdnUrl` TEXT, PRIMARY KEY(`accessKeyId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cd452a8d05dc6f49acb6292077feebd0')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used on destructive migration: the table is dropped and every registered
                // callback is notified.
                _db.execSQL("DROP TABLE IF EXISTS `oss_config`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database handle is stored and the invalidation tracker set up before user
                // callbacks run, so their onOpen sees a ready database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected shape of oss_config: eight TEXT columns, with accessKeyId required and
                // at primary-key position 1, the others optional at position 0, and no foreign
                // keys or indices.
                final HashMap<String, TableInfo.Column> _columnsOssConfig = new HashMap<String, TableInfo.Column>(8);
                _columnsOssConfig.put("accessKeyId", new TableInfo.Column("accessKeyId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOssConfig.put("securityToken", new TableInfo.Column("securityToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOssConfig.put("accessKeySecret", new TableInfo.Column("accessKeySecret", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOssConfig.put("expiration", new TableInfo.Column("expiration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOssConfig.put("bucketName", new TableInfo.Column("bucketName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOssConfig.put("savePath", new TableInfo.Column("savePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOssConfig.put("endpoint", new TableInfo.Column("endpoint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOssConfig.put("cdnUrl", new TableInfo.Column("cdnUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOssConfig = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOssConfig = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOssConfig = new TableInfo("oss_config", _columnsOssConfig, _foreignKeysOssConfig, _indicesOssConfig);
                final TableInfo _existingOssConfig = TableInfo.read(_db, "oss_config");
                // Any difference between the expected table and the one read from disk fails
                // validation, with both shapes in the message, and Room then refuses to use the
                // database.
                if (!_infoOssConfig.equals(_existingOssConfig)) {
                    return new RoomOpenHelper.ValidationResult(false, "oss_config(com.module.platform.oss.OSSConfig).\n"
                            + " Expected:\n" + _infoOssConfig + "\n"
                            + " Found:\n" + _existingOssConfig);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "cd452a8d05dc6f49acb6292077feebd0", "9509a73dfc46ad6c09cb54d5371fcc40");
        // The file name comes from the builder configuration, and the configured factory creates
        // the actual helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only oss_config is tracked, with no shadow tables or view tables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "oss_config");
    }

    @Override
    public void clearAllTables() {
        // Must run off the main thread, unlike the queries allowed by allowMainThreadQueries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Rows are deleted inside a transaction; after it ends, a full WAL checkpoint runs,
            // and VACUUM follows only when no outer transaction is still open, because VACUUM
            // cannot run inside one.
            _db.execSQL("DELETE FROM `oss_config`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Lists the type converters the DAO needs so Room can check that they were supplied.
        _typeConvertersMap.put(OSSConfigDao.class, OSSConfigDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    protected OSSConfigDao getOSSConfigDao() {
        // Fast path without locking once the DAO exists; otherwise the check is repeated under the
        // lock so only one instance is created.
        if (_oSSConfigDao != null) {
            return _oSSConfigDao;
        } else {
            synchronized (this) {
                if (_oSSConfigDao == null) {
                    _oSSConfigDao = new OSSConfigDao_Impl(this);
                }
                return _oSSConfigDao;
            }
        }
    }
}
