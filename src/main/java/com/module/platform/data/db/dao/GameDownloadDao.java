/*
 * Room DAO over the game_download table. It writes a whole task row, or just a task's state and
 * progress by gameId. It reads tasks either once or as LiveData that Room re-queries after the
 * table changes.
 */
package com.module.platform.data.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.module.platform.work.download.GameDownloadBody;

import java.util.List;

/**
 * The download tasks, one row per game, as the download service keeps them.
 */
@Dao
public interface GameDownloadDao {

    /**
     * REPLACE deletes any row with the same primary key and then inserts this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(GameDownloadBody gameDownloadBody);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void modify(GameDownloadBody gameDownloadBody);

    @Query("DELETE FROM game_download WHERE gameId = :gameId")
    void delete(int gameId);

    /**
     * Changes only the state column; an unknown gameId updates nothing.
     */
    @Query("UPDATE game_download SET state = :state WHERE gameId = :gameId")
    void modify(int gameId, int state);

    /**
     * Progress update: state, bytes done and speed text are set in one statement, and other
     * columns keep their values.
     */
    @Query("UPDATE game_download SET state = :state, currentOffset = :currentOffset, speed = :speed WHERE gameId = :gameId")
    void modify(int gameId, int state, long currentOffset, String speed);

    @Query("SELECT * FROM game_download")
    List<GameDownloadBody> getGameDownloadList();

    @Query("SELECT * FROM game_download WHERE gameId = :gameId")
    LiveData<GameDownloadBody> getGameDownloadLiveData(int gameId);

    @Query("SELECT * FROM game_download")
    LiveData<List<GameDownloadBody>> getGameDownloadListLiveData();

    @Query("SELECT * FROM game_download WHERE state = :state")
    LiveData<List<GameDownloadBody>> findGameDownloadListByState(int state);

    /**
     * Returns 0 when no row has this gameId.
     */
    @Query("SELECT state FROM game_download WHERE gameId = :gameId")
    int findGameDownloadStateById(int gameId);

    /**
     * Returns null when no row matches; the package-name lookup below does the same.
     */
    @Query("SELECT * FROM game_download WHERE gameId = :gameId")
    GameDownloadBody findGameDownloadById(int gameId);

    @Query("SELECT * FROM game_download WHERE filePackageName = :filePackageName")
    GameDownloadBody findGameDownloadBodyByPackageName(String filePackageName);
}
