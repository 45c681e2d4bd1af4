/*
 * Supplies the reusable DELETE for one comment. deleteCommentRelease binds its single placeholder
 * to the game_id being removed.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class CommentDeleteStatement extends SharedSQLiteStatement {

    public CommentDeleteStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM comment_release WHERE game_id =?";
    }
}
