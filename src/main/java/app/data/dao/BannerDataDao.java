/*
 * Declares Room access to the banner_data_list table: insert writes a list of banners and replaces
 * clashing rows, getAll streams every row as a Flowable, and clear deletes all rows.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.module.platform.data.model.BannerDataSource;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface BannerDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ArrayList<BannerDataSource> list);

    @Query("SELECT * FROM banner_data_list")
    Flowable<List<BannerDataSource>> getAll();

    @Query("DELETE FROM banner_data_list")
    void clear();
}
