/*
 * Backs SearchKeyHelper with Room's open helper. The first open creates the two history tables and
 * records the schema's identity hash. Every open hands the connection to the invalidation tracker,
 * and each DAO is built once, when it is first asked for. The tracker watches both tables, so
 * observers of either are told after writes. clearAllTables empties both tables in one transaction
 * and then compacts the file.
 */
package com.module.platform.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.dao.SearchKeyRecordDao;
import app.data.dao.SearchKeyRecordDaoImpl;
import app.data.dao.SearchTradeKeyRecordDao;
import app.data.dao.SearchTradeKeyRecordDaoImpl;

/**
 * Room schema of SEARCH_KEY.db, version 1: the two search histories.
 */
public final class SearchKeyHelper_Impl extends SearchKeyHelper {
    /**
     * Written into room_master_table when the file is created and compared by RoomOpenHelper on
     * every later open. A file that holds a different hash is refused, so this value must change
     * along with the table layout.
     */
    private static final String IDENTITY_HASH = "b29c5b6d6175c6cc9de4a4afe7e3bad3";

    /**
     * Each DAO is created lazily, once per database object. Volatile pairs with the double-checked
     * locking in the getters.
     */
    private volatile SearchTradeKeyRecordDao getSearchKeywordDaoInstance;
    private volatile SearchKeyRecordDao getSearchHistoryDaoInstance;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's version 1 must equal the @Database version. The two arguments after the
        // delegate are the same hash, passed as both the current and the legacy hash.
        final SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // SQLite assigns id with AUTOINCREMENT, so ids of deleted rows are not reused. key
                // may be null; date may not.
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_key_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT, `date` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_trade_key_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT, `date` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE leaves exactly one hash row at its fixed id, even if creation
                // runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `search_key_record`");
                db.execSQL("DROP TABLE IF EXISTS `search_trade_key_record`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the connection that Room's queries use, then sets up the tracker on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Drops Room's FTS sync triggers before a migration. Neither table here is an FTS
                // table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(callback)
                .build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No view or shadow-table mappings; only the two history tables are tracked.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0),
                "search_key_record", "search_trade_key_record");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed, as SearchKeyHelper's
        // builder allows them.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both histories are emptied or neither
            // is.
            super.beginTransaction();
            db.execSQL("DELETE FROM `search_key_record`");
            db.execSQL("DELETE FROM `search_trade_key_record`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction has ended. The FULL checkpoint moves the write-ahead log
            // into the file, and VACUUM then shrinks it. SQLite rejects VACUUM inside a
            // transaction, hence the check.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        // Neither DAO needs a type converter.
        converters.put(SearchKeyRecordDao.class, Collections.<Class<?>>emptyList());
        converters.put(SearchTradeKeyRecordDao.class, Collections.<Class<?>>emptyList());
        return converters;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Collections.emptyList();
    }

    @Override
    public SearchTradeKeyRecordDao getSearchKeywordDao() {
        // The unlocked check skips locking once the DAO exists; the locked check stops two threads
        // from building two DAOs.
        if (getSearchKeywordDaoInstance == null) {
            synchronized (this) {
                if (getSearchKeywordDaoInstance == null) {
                    getSearchKeywordDaoInstance = new SearchTradeKeyRecordDaoImpl(this);
                }
            }
        }
        return getSearchKeywordDaoInstance;
    }

    @Override
    public SearchKeyRecordDao getSearchHistoryDao() {
        // Same pattern; this DAO serves the game-search table.
        if (getSearchHistoryDaoInstance == null) {
            synchronized (this) {
                if (getSearchHistoryDaoInstance == null) {
                    getSearchHistoryDaoInstance = new SearchKeyRecordDaoImpl(this);
                }
            }
        }
        return getSearchHistoryDaoInstance;
    }
}
