/*
 * Builds and binds an UPDATE OR REPLACE that rewrites the comment_release row matched by game_id
 * with a CommentRelease's values.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.CommentRelease;

public class CommentUpdateAdapter extends EntityDeletionOrUpdateAdapter<CommentRelease> {

    public CommentUpdateAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "UPDATE OR REPLACE `comment_release` SET `game_id` = ?,`comment_text` = ? WHERE `game_id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, CommentRelease value) {
        statement.bindLong(1, value.gameId);

        if (value.commentText == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.commentText);
        }

        // gameId is bound both as the new value and as the WHERE key. For gameId 7, the row with
        // game_id 7 is rewritten and keeps the value 7.
        statement.bindLong(3, value.gameId);
    }
}
