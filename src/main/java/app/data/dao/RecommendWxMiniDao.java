package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import app.model2.RecommendWxMiniList;

/**
 * The cached list of recommended mini-program games of the home page.
 */
@Dao
public interface RecommendWxMiniDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RecommendWxMiniList entity);

    /**
     * Emits again each time recommend_wx_mini_game_list changes.
     */
    @Query("SELECT * FROM recommend_wx_mini_game_list")
    Flowable<List<RecommendWxMiniList>> getAll();

    @Query("DELETE FROM recommend_wx_mini_game_list")
    void clear();
}
