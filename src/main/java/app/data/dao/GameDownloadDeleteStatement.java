/*
 * Holds the one-parameter delete that removes game_download rows by gameId; deleteById binds the
 * id at index 1.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class GameDownloadDeleteStatement extends SharedSQLiteStatement {
  public GameDownloadDeleteStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
      return "DELETE FROM game_download WHERE gameId =?";
  }
}
