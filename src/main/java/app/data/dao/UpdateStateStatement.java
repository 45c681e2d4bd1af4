/*
 * Shared statement that sets one row's state; updateState binds the new state at index 1 and the
 * gameId at index 2.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateStateStatement extends SharedSQLiteStatement {
  public UpdateStateStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
      return "UPDATE game_download SET state =? WHERE gameId =?";
  }
}
