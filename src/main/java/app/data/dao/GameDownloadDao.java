/*
 * Declares Room queries over the game_download table, looked up by gameId or filePackageName, with
 * LiveData variants for observing and blocking variants for one-off reads and writes.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import app.download.GameDownloadEntity;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface GameDownloadDao {
    // 插入或更新游戏下载记录
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(GameDownloadEntity download);

    /**
     * Room finds the row to change by the entity's primary key; REPLACE resolves a
     * unique-constraint clash by replacing the clashing row.
     */
    @Update(entity = GameDownloadEntity.class, onConflict = OnConflictStrategy.REPLACE)
    void update(GameDownloadEntity gameDownload);

    // 根据游戏ID查询下载记录
    @Query("SELECT * FROM game_download WHERE gameId = :gameId")
    LiveData<GameDownloadEntity> observeById(int gameId);

    // 获取所有下载记录的LiveData
    @Query("SELECT * FROM game_download")
    LiveData<List<GameDownloadEntity>> observeAll();

    /**
     * The state parameter comes first and the game id second, so swapped arguments would target
     * gameId equal to the state value.
     */
    @Query("UPDATE game_download SET state =:state WHERE gameId =:id")
    void updateState(int state, int id);

    @Query("SELECT state FROM game_download WHERE gameId =:id")
    int getState(int id);

    /**
     * Unlike observeAll, this call is blocking, and Room rejects such queries on the main thread
     * unless that is explicitly allowed.
     */
    @Query("SELECT * FROM game_download")
    ArrayList<GameDownloadEntity> getAll();

    @Query("DELETE FROM game_download WHERE gameId =:id")
    void deleteById(int id);

    @Query("SELECT * FROM game_download WHERE gameId =:id")
    GameDownloadEntity getById(int id);

    //根据filePackageName查找对应游戏
    @Query("SELECT * FROM game_download WHERE filePackageName =:packageName")
    GameDownloadEntity getByPackageName(String packageName);

}
