/*
 * Supplies Room with a reusable compiled statement that deletes every row of the client_cookie
 * table.
 */
package cookie;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearStatement extends SharedSQLiteStatement {

    public ClearStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM client_cookie";
    }
}
