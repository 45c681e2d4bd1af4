/*
 * Supplies the reusable statement that deletes every row of comment_release, bound to the given
 * database.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class CommentDeleteAllStatement extends SharedSQLiteStatement {

    public CommentDeleteAllStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM comment_release";
    }
}
