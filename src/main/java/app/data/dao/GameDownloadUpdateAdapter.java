/*
 * Maps a GameDownloadEntity onto an UPDATE of its existing game_download row for Room's update
 * adapter. All ten columns are rewritten from the entity, and OR REPLACE means a write that would
 * break a unique constraint removes the conflicting row instead of failing.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.download.GameDownloadEntity;

public final class GameDownloadUpdateAdapter extends EntityDeletionOrUpdateAdapter<GameDownloadEntity> {
  public GameDownloadUpdateAdapter(RoomDatabase __db) {
    super(__db);
  }
  @Override
  public final String createQuery() {
    return "UPDATE OR REPLACE `game_download` SET `gameId` = ?,`gameName` = ?,`gameLogo` = ?,`downloadUri` = ?,`state` = ?,`currentOffset` = ?,`totalLength` = ?,`speed` = ?,`filePath` = ?,`filePackageName` = ? WHERE `gameId` = ?";
  }
  @Override
  public final void bind(SupportSQLiteStatement stmt, GameDownloadEntity value) {
    stmt.bindLong(1, value.getGameId());
    if (value.getGameName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getGameName());
    }
    if (value.getGameLogo() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getGameLogo());
    }
    if (value.getDownloadUri() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getDownloadUri());
    }
    stmt.bindLong(5, value.getState());
    stmt.bindLong(6, value.getCurrentOffset());
    stmt.bindLong(7, value.getTotalLength());
    if (value.getDownloadSpeed() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getDownloadSpeed());
    }
    if (value.getFilePath() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getFilePath());
    }
    if (value.getFilePackageName() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getFilePackageName());
    }
    stmt.bindLong(11, value.getGameId());
  }
}
