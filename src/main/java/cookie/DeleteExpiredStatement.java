/*
 * Supplies Room with a reusable statement that deletes cookie rows whose expiresAt is below the
 * single bound argument.
 */
package cookie;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteExpiredStatement extends SharedSQLiteStatement {

    public DeleteExpiredStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM client_cookie WHERE expiresAt < ?";
    }
}
