/*
 * Declares the queries on search_key_record: the keywords newest first as LiveData, a lookup by
 * keyword, a date change by id, an insert that replaces, and a clear.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.model2.SearchKeyRecord;

/**
 * The game search history: keywords, newest first.
 */
@Dao
public interface SearchKeyRecordDao {

    @Query("SELECT `key` FROM search_key_record ORDER BY date DESC")
    LiveData<List<String>> observeHistories();

    /**
     * The record of the keyword, or null.
     */
    @Query("SELECT * FROM search_key_record WHERE `key` = :key LIMIT 1")
    SearchKeyRecord getByKey(String key);

    /**
     * Matches by id, not by key. Since observeHistories orders by date DESC, a larger date moves
     * that keyword toward the front.
     */
    @Query("UPDATE search_key_record SET date = :date WHERE id = :id")
    void updateDate(int id, long date);

    /**
     * REPLACE lets an insert with an existing id overwrite that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SearchKeyRecord record);

    @Query("DELETE FROM search_key_record")
    void clear();
}
