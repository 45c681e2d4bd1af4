/*
 * Builds and binds the INSERT OR REPLACE used by CommentDaoImpl.insertCommentRelease, so a row
 * that clashes on a unique key is replaced instead of rejected.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.CommentRelease;

public class CommentInsertAdapter extends EntityInsertionAdapter<CommentRelease> {

    public CommentInsertAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `comment_release` (`game_id`,`comment_text`) VALUES (?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, CommentRelease value) {
        // Reads the public fields directly. A null commentText is bound as NULL because bindString
        // does not accept null.
        statement.bindLong(1, value.gameId);

        if (value.commentText == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.commentText);
        }
    }
}
