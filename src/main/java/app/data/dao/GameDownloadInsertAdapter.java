/*
 * Maps a GameDownloadEntity onto one row of game_download for Room's insertion adapter. Because
 * the SQL is INSERT OR REPLACE, a row that conflicts with an existing one under a unique
 * constraint replaces it instead of raising an error; the DAO runs this inside its own
 * transaction.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.download.GameDownloadEntity;

public final class GameDownloadInsertAdapter extends EntityInsertionAdapter<GameDownloadEntity> {
  public GameDownloadInsertAdapter(RoomDatabase __db) {
    super(__db);
  }
  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `game_download` (`gameId`,`gameName`,`gameLogo`,`downloadUri`,`state`,`currentOffset`,`totalLength`,`speed`,`filePath`,`filePackageName`) VALUES (?,?,?,?,?,?,?,?,?,?)";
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
  }
}
