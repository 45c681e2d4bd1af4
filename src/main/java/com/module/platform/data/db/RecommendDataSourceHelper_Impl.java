/*
 * Opens RECOMMEND_DATA_SOURCE.db for Room with five cache tables for the home page plus the master
 * table holding the identity hash. On each open it hands the database to the base class and starts
 * change tracking over all five tables. Each of the five DAOs is made on first request and then
 * shared. clearAllTables empties every table in one transaction and then checkpoints and vacuums
 * the file.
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

import app.data.dao.BannerDataDao;
import app.data.dao.BannerDataDaoImpl;
import app.data.dao.FeaturedCustomModuleDao;
import app.data.dao.FeaturedCustomModuleDaoImpl;
import app.data.dao.FeaturedDailyRecommendDao;
import app.data.dao.FeaturedDailyRecommendDaoImpl;
import app.data.dao.RecommendDao;
import app.data.dao.RecommendDaoImpl;
import app.data.dao.RecommendWxMiniDao;
import app.data.dao.RecommendWxMiniDaoImpl;

/**
 * Room schema of RECOMMEND_DATA_SOURCE.db, version 1: the cached lists of the home page.
 */
public final class RecommendDataSourceHelper_Impl extends RecommendDataSourceHelper {
    /**
     * Written into room_master_table at creation and passed to RoomOpenHelper as current and
     * legacy hash; Room checks the stored value against it on open to know the file has this
     * schema.
     */
    private static final String IDENTITY_HASH = "5ffb825b3454df3b1d8924d1218ab1ea";

    /**
     * One volatile slot per DAO, so a DAO set inside the lock in its getter is seen fully built by
     * threads that read the slot without locking.
     */
    private volatile BannerDataDao bannerDataSourceDaoInstance;
    private volatile FeaturedDailyRecommendDao dataSourceDaoInstance;
    private volatile FeaturedCustomModuleDao featuredRecommendDaoInstance;
    private volatile RecommendDao recommendSourceDaoInstance;
    private volatile RecommendWxMiniDao recommendDataDaoInstance;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) is the schema version that Room compares with the version stored in the file
        // on open.
        final SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // One row per gameId; type is NOT NULL while images, names, discount and tags are
                // nullable text.
                db.execSQL("CREATE TABLE IF NOT EXISTS `banner_data_list` (`gameId` INTEGER NOT NULL, `blockImg` TEXT, `name` TEXT, `appName` TEXT, `icon` TEXT, `type` INTEGER NOT NULL, `typeName` TEXT, `discount` TEXT, `keyTag` TEXT, PRIMARY KEY(`gameId`))");
                // One row per id; gameTypeId, dowNum and couponCount are NOT NULL, and sizes,
                // times and URLs are kept as text.
                db.execSQL("CREATE TABLE IF NOT EXISTS `featured_daily_recommend` (`id` INTEGER NOT NULL, `name` TEXT, `features` TEXT, `icon` TEXT, `introduction` TEXT, `background` TEXT, `gameTypeId` INTEGER NOT NULL, `dowNum` INTEGER NOT NULL, `tag` TEXT, `keyTag` TEXT, `typeName` TEXT, `fileSize` TEXT, `fileUrl` TEXT, `gsUpdateTime` TEXT, `startTime` TEXT, `gameUrl` TEXT, `couponCount` INTEGER NOT NULL, `discount` TEXT, PRIMARY KEY(`id`))");
                // SQLite assigns the id and, under AUTOINCREMENT, does not reuse it;
                // customModuleList holds all modules as one text value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `featured_custom_module` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `customModuleList` TEXT)");
                // Rows are keyed by id alone with type as a plain column;
                // RecommendDataSourceHelper.save deletes by type before inserting, and game_list
                // holds a whole list as text.
                db.execSQL("CREATE TABLE IF NOT EXISTS `recommend_common_game_list` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `game_list` TEXT, PRIMARY KEY(`id`))");
                // No type column here, so rows differ only by id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `recommend_wx_mini_game_list` (`id` INTEGER NOT NULL, `game_list` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed row leaves a single hash row however often creation
                // runs.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops all five cache tables, not the master table, so createAllTables can
                // rebuild them from scratch.
                db.execSQL("DROP TABLE IF EXISTS `banner_data_list`");
                db.execSQL("DROP TABLE IF EXISTS `featured_daily_recommend`");
                db.execSQL("DROP TABLE IF EXISTS `featured_custom_module`");
                db.execSQL("DROP TABLE IF EXISTS `recommend_common_game_list`");
                db.execSQL("DROP TABLE IF EXISTS `recommend_wx_mini_game_list`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the opened handle on the base class, then starts change tracking for the
                // tables listed in createInvalidationTracker.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Clears Room's full-text sync triggers before migrating; none of these tables is
                // FTS, so nothing is found.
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
        // The empty maps mean no shadow tables and no views; a write to any of the five named
        // tables notifies the queries observing it.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0),
                "banner_data_list", "featured_daily_recommend", "featured_custom_module", "recommend_common_game_list", "recommend_wx_mini_game_list");
    }

    @Override
    public void clearAllTables() {
        // Room skips this check when main-thread queries were allowed, as
        // RecommendDataSourceHelper.getInstance asks; otherwise a call from the UI thread throws.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `banner_data_list`");
            db.execSQL("DELETE FROM `featured_daily_recommend`");
            db.execSQL("DELETE FROM `featured_custom_module`");
            db.execSQL("DELETE FROM `recommend_common_game_list`");
            db.execSQL("DELETE FROM `recommend_wx_mini_game_list`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends, even on failure: the full checkpoint moves the
            // write-ahead log into the main file, and VACUUM, refused by SQLite inside a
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
        // None of the five DAOs needs a type converter, so each maps to an empty list.
        converters.put(BannerDataDao.class, Collections.<Class<?>>emptyList());
        converters.put(FeaturedDailyRecommendDao.class, Collections.<Class<?>>emptyList());
        converters.put(FeaturedCustomModuleDao.class, Collections.<Class<?>>emptyList());
        converters.put(RecommendDao.class, Collections.<Class<?>>emptyList());
        converters.put(RecommendWxMiniDao.class, Collections.<Class<?>>emptyList());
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
    public BannerDataDao bannerDataSourceDao() {
        // Double-checked creation; every DAO getter locks on this same object, so building one DAO
        // briefly holds back a first call to another, but each is still built only once.
        if (bannerDataSourceDaoInstance == null) {
            synchronized (this) {
                if (bannerDataSourceDaoInstance == null) {
                    bannerDataSourceDaoInstance = new BannerDataDaoImpl(this);
                }
            }
        }
        return bannerDataSourceDaoInstance;
    }

    @Override
    public FeaturedDailyRecommendDao dataSourceDao() {
        if (dataSourceDaoInstance == null) {
            synchronized (this) {
                if (dataSourceDaoInstance == null) {
                    dataSourceDaoInstance = new FeaturedDailyRecommendDaoImpl(this);
                }
            }
        }
        return dataSourceDaoInstance;
    }

    @Override
    public FeaturedCustomModuleDao featuredRecommendDao() {
        if (featuredRecommendDaoInstance == null) {
            synchronized (this) {
                if (featuredRecommendDaoInstance == null) {
                    featuredRecommendDaoInstance = new FeaturedCustomModuleDaoImpl(this);
                }
            }
        }
        return featuredRecommendDaoInstance;
    }

    @Override
    public RecommendDao recommendSourceDao() {
        if (recommendSourceDaoInstance == null) {
            synchronized (this) {
                if (recommendSourceDaoInstance == null) {
                    recommendSourceDaoInstance = new RecommendDaoImpl(this);
                }
            }
        }
        return recommendSourceDaoInstance;
    }

    @Override
    public RecommendWxMiniDao recommendDataDao() {
        if (recommendDataDaoInstance == null) {
            synchronized (this) {
                if (recommendDataDaoInstance == null) {
                    recommendDataDaoInstance = new RecommendWxMiniDaoImpl(this);
                }
            }
        }
        return recommendDataDaoInstance;
    }
}
