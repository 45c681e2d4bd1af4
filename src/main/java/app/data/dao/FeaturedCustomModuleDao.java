/*
 * Declares Room access to featured_custom_module: insert stores one FeaturedCustomEntity and
 * replaces a clashing row, getAll streams the table as a Flowable, and clear deletes every row.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.model2.FeaturedCustomEntity;

import io.reactivex.rxjava3.core.Flowable;

@Dao
public interface FeaturedCustomModuleDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FeaturedCustomEntity Modules);

    @Query("SELECT * FROM featured_custom_module")
    Flowable<FeaturedCustomEntity> getAll();

    @Query("DELETE FROM featured_custom_module")
    void clear();
}
