/*
 * Supplies the reusable UPDATE that updateCommentText binds with the new text first and the
 * game_id second.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class CommentUpdateStatement extends SharedSQLiteStatement {

    public CommentUpdateStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "UPDATE comment_release SET comment_text =? WHERE game_id =?";
    }
}
