/*
 * Declares Room access to featured_daily_recommend: insert stores one FeaturedDailyRecommend and
 * replaces a clashing row, getAll streams the table typed as a single object, and clear deletes
 * every row.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.module.platform.data.model.FeaturedDailyRecommend;

import io.reactivex.rxjava3.core.Flowable;

@Dao
public interface FeaturedDailyRecommendDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FeaturedDailyRecommend recommend);

    @Query("SELECT * FROM featured_daily_recommend")
    Flowable<FeaturedDailyRecommend> getAll();

    @Query("DELETE FROM featured_daily_recommend")
    void clear();
}
