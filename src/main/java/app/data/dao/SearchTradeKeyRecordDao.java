/*
 * Declares the queries on search_trade_key_record: the keywords newest first, either as a one-time
 * list or as LiveData, a lookup by keyword, a date change by id, an insert that replaces, and a
 * clear.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.model2.SearchTradeKeyRecord;

/**
 * The trade search history: keywords, newest first.
 */
@Dao
public interface SearchTradeKeyRecordDao {

    /**
     * Blocking one-time read, so it must not run on the main thread.
     */
    @Query("SELECT `key` FROM search_trade_key_record ORDER BY date DESC")
    List<String> getKeywords();

    /**
     * Same query as getKeywords, but read again after each change to the table.
     */
    @Query("SELECT `key` FROM search_trade_key_record ORDER BY date DESC")
    LiveData<List<String>> observeKeywords();

    /**
     * The record of the keyword, or null.
     */
    @Query("SELECT * FROM search_trade_key_record WHERE `key` = :key LIMIT 1")
    SearchTradeKeyRecord getByKey(String key);

    /**
     * Targets the row by id, and a larger date moves its keyword to the front.
     */
    @Query("UPDATE search_trade_key_record SET date = :date WHERE id = :id")
    void updateDate(int id, long date);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SearchTradeKeyRecord record);

    @Query("DELETE FROM search_trade_key_record")
    void clear();
}
