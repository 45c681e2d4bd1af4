/*
 * Keeps one process-wide Room database, SEARCH_KEY.db, with a game-search history table and a
 * trade-search history table, and gives out a DAO for each.
 */
package com.module.platform.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.data.dao.SearchKeyRecordDao;
import app.data.dao.SearchTradeKeyRecordDao;
import app.model2.SearchKeyRecord;
import app.model2.SearchTradeKeyRecord;
import util.CallableExecutor;

/**
 * The search histories of the game search and of the trade search.
 */
@Database(version = 1, exportSchema = false, entities = {SearchKeyRecord.class, SearchTradeKeyRecord.class})
public abstract class SearchKeyHelper extends RoomDatabase {
    // Volatile, so a thread that skips the lock still sees a fully built database.
    private static volatile SearchKeyHelper instance;

    public static SearchKeyHelper getInstance() {
        if (instance == null) {
            synchronized (SearchKeyHelper.class) {
                if (instance == null) {
                    // The second null check inside the lock lets only the first caller build the
                    // database. Main-thread queries are allowed on it.
                    instance = CallableExecutor.databaseBuilder(SearchKeyHelper.class, "SEARCH_KEY.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    // Returns the DAO of the trade-search records, while getSearchHistoryDao serves the
    // game-search ones.
    public abstract SearchTradeKeyRecordDao getSearchKeywordDao();

    public abstract SearchKeyRecordDao getSearchHistoryDao();
}
