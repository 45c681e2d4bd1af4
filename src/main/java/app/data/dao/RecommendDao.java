/*
 * Room interface for the recommend_common_game_list table: inserts replace conflicting rows,
 * getAll streams the whole table as a Flowable that emits again after table changes, and rows are
 * deleted by id or by type.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import app.model2.RecommendGameList;

@Dao
public interface RecommendDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RecommendGameList entity);

    @Query("SELECT * FROM recommend_common_game_list")
    Flowable<List<RecommendGameList>> getAll();

    @Query("DELETE FROM recommend_common_game_list WHERE id =:id")
    void deleteById(int id);

    @Query("DELETE FROM recommend_common_game_list WHERE type =:type")
    void deleteByType(int type);
}
