/*
 * Builds and opens the Room database for accounts. On first creation it makes the account table,
 * the default-avatar table and Room's master table holding the identity hash. On each open it
 * hands the database to the base class and starts change tracking over the two tables.
 * clearAllTables empties both tables in one transaction and then compacts the file, and the
 * account DAO is made once per database object and shared by every caller.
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

import app.data.dao.AccountDao;
import app.data.dao.AccountDaoImpl;

/**
 * Room schema of ACCOUNT.db, version 1: the account table and the default avatars.
 */
public final class AccountHelper_Impl extends AccountHelper {
    /**
     * Written into room_master_table at creation and passed to RoomOpenHelper as both the current
     * and the legacy hash; Room compares it with the stored value on open to tell whether the file
     * matches this schema.
     */
    private static final String IDENTITY_HASH = "5b0e6c9d1f3a4e7b8c2d0f1a6e9b3c47";

    /**
     * volatile so that a DAO assigned inside the lock in getAccountDao is seen fully built by
     * threads that read it without the lock.
     */
    private volatile AccountDao accountDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // id is the primary key, so there is one row per account id; the integer columns
                // are NOT NULL while every text column, token included, may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `account` (`id` INTEGER NOT NULL, `username` TEXT, `email` TEXT, "
                        + "`mobile` TEXT, `nickname` TEXT, `score` INTEGER NOT NULL, `token` TEXT, `idCard` TEXT, "
                        + "`realName` TEXT, `portrait` TEXT, `promoteId` INTEGER NOT NULL, `expiresIn` INTEGER NOT NULL, "
                        + "`hasPassword` INTEGER NOT NULL, `gameIcon` TEXT, `gameId` INTEGER NOT NULL, "
                        + "`status` INTEGER NOT NULL, `defaultAvatar` TEXT, `payPassword` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Avatars are keyed by a text account_id rather than the integer id of account,
                // and no foreign key ties the two tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS `account_default_avatar` (`account_id` TEXT NOT NULL, "
                        + "`account_avatar` TEXT, PRIMARY KEY(`account_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed row keeps a single hash row, so running creation
                // again never adds a second one.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `account`");
                db.execSQL("DROP TABLE IF EXISTS `account_default_avatar`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the opened handle on the base class, then starts change tracking for the
                // tables named in createInvalidationTracker.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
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
        // The empty maps mean no shadow tables and no views; writes to the two named tables notify
        // any query observing them.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0),
                "account", "account_default_avatar");
    }

    @Override
    public void clearAllTables() {
        // Room skips this check when main-thread queries were allowed; otherwise a call from the
        // UI thread throws.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `account`");
            db.execSQL("DELETE FROM `account_default_avatar`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends, even on failure: the full checkpoint moves the
            // write-ahead log into the main file, and VACUUM, which SQLite refuses inside a
            // transaction, then shrinks it.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        converters.put(AccountDao.class, Collections.<Class<?>>emptyList());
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
    public AccountDao getAccountDao() {
        // Double-checked creation: the unlocked read keeps later calls cheap, and the second read
        // inside the lock stops two threads from each making a DAO.
        if (accountDao == null) {
            synchronized (this) {
                if (accountDao == null) {
                    accountDao = new AccountDaoImpl(this);
                }
            }
        }
        return accountDao;
    }
}
