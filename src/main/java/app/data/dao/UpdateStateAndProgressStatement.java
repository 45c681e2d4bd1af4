/*
 * Shared statement setting state, currentOffset and speed on the row with a given gameId, bound at
 * indexes 1 to 4 in that order.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateStateAndProgressStatement extends SharedSQLiteStatement {
  public UpdateStateAndProgressStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
      return "UPDATE game_download SET state =?, currentOffset =?, speed =? WHERE gameId =?";
  }
}
