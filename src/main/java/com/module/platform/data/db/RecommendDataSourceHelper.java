/*
 * Keeps one process-wide Room database in RECOMMEND_DATA_SOURCE.db for the home page's cached
 * lists, built on first use with main-thread queries allowed. Each save method replaces one cached
 * list by clearing its rows through the matching DAO and then inserting the new data. Each clear
 * method only removes rows. All of them run synchronously on the caller's thread.
 */
package com.module.platform.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.module.platform.data.model.BannerDataSource;
import com.module.platform.data.model.FeaturedCustomModule;
import com.module.platform.data.model.FeaturedDailyRecommend;

import java.util.ArrayList;
import java.util.List;

import app.data.dao.BannerDataDao;
import app.data.dao.FeaturedCustomModuleDao;
import app.data.dao.FeaturedDailyRecommendDao;
import app.data.dao.RecommendDao;
import app.data.dao.RecommendWxMiniDao;
import app.model2.FeaturedCustomEntity;
import app.model2.RecommendGameList;
import app.model2.RecommendWxMiniList;
import util.CallableExecutor;

/**
 * The local copy of the home page's lists (banners, daily recommend, custom modules, recommended
 * games, mini-program games), shown before the network answers.
 */
@Database(version = 1, exportSchema = false, entities = {BannerDataSource.class, FeaturedDailyRecommend.class,
        FeaturedCustomEntity.class, RecommendGameList.class, RecommendWxMiniList.class})
public abstract class RecommendDataSourceHelper extends RoomDatabase {
    private static volatile RecommendDataSourceHelper instance;

    public static RecommendDataSourceHelper getInstance() {
        // Double-checked locking on the class: the first caller builds the database, and volatile
        // lets later callers read it without the lock.
        if (instance == null) {
            synchronized (RecommendDataSourceHelper.class) {
                if (instance == null) {
                    instance = CallableExecutor.databaseBuilder(RecommendDataSourceHelper.class, "RECOMMEND_DATA_SOURCE.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public static RecommendDataSourceHelper getDefault() {
        return getInstance();
    }

    public abstract BannerDataDao bannerDataSourceDao();

    public abstract FeaturedDailyRecommendDao dataSourceDao();

    public abstract FeaturedCustomModuleDao featuredRecommendDao();

    public abstract RecommendDao recommendSourceDao();

    public abstract RecommendWxMiniDao recommendDataDao();

    // ----- replacing one cached list at a time (the older repositories)

    public final void clearBanner() {
        bannerDataSourceDao().clear();
    }

    /**
     * Replaces the cached banners.
     */
    public final void saveBanner(List<BannerDataSource> banners) {
        bannerDataSourceDao().clear();
        // Inserts a copy of the list; it is named apart from save(List) because both take a List
        // and erasure would give them the same signature.
        bannerDataSourceDao().insert(new ArrayList<>(banners));
    }

    public final void clearDailyRecommend() {
        dataSourceDao().clear();
    }

    /**
     * Replaces the cached daily recommendation.
     */
    public final void save(FeaturedDailyRecommend recommend) {
        // Clearing first keeps a single cached daily recommendation, whatever id the new one has.
        dataSourceDao().clear();
        dataSourceDao().insert(recommend);
    }

    public final void clearCommonGameList(int type) {
        recommendSourceDao().deleteByType(type);
    }

    /**
     * Replaces the cached games of the list's type.
     */
    public final void save(RecommendGameList gameList) {
        // Deletes only rows of the same type, so saving a list of type 2 leaves a cached list of
        // type 1 in place.
        recommendSourceDao().deleteByType(gameList.type);
        recommendSourceDao().insert(gameList);
    }

    public final void clearCustomModule() {
        featuredRecommendDao().clear();
    }

    /**
     * Replaces the cached custom modules.
     */
    public final void save(List<FeaturedCustomModule> modules) {
        // All modules go into one entity; featured_custom_module has an autoincrement id, so the
        // clear before the insert is what keeps only one row.
        FeaturedCustomEntity entity = new FeaturedCustomEntity();
        entity.modules = modules;
        featuredRecommendDao().clear();
        featuredRecommendDao().insert(entity);
    }
}
