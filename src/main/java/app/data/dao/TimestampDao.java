package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.model2.TimestampEntity;

/**
 * The single row that pairs a device time with the server time read at that moment.
 */
@Dao
public interface TimestampDao {

    /**
     * The stored pair, or null when none was stored yet.
     */
    @Query("SELECT * FROM timestamp LIMIT 1")
    TimestampEntity getTimestamp();

    @Query("SELECT * FROM timestamp LIMIT 1")
    TimestampEntity queryTimestamp();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(TimestampEntity entity);

    @Update
    void update(TimestampEntity entity);
}
