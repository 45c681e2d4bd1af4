package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.model2.CommentRelease;

/**
 * The comment drafts, one per game: the text typed but not sent yet.
 */
@Dao
public interface CommentDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCommentRelease(CommentRelease commentRelease);

    @Query("UPDATE comment_release SET comment_text = :commentText WHERE game_id = :gameId")
    void updateCommentText(int gameId, String commentText);

    @Query("DELETE FROM comment_release WHERE game_id = :gameId")
    void deleteCommentRelease(int gameId);

    /**
     * The draft of the game, or null when there is none.
     */
    @Query("SELECT * FROM comment_release WHERE game_id = :gameId")
    CommentRelease getCommentRelease(int gameId);

    // ----- the names some callers use for the methods above

    default void insertRelease(CommentRelease commentRelease) {
        insertCommentRelease(commentRelease);
    }

    default void updateRelease(int gameId, String commentText) {
        updateCommentText(gameId, commentText);
    }

    default void delete(int gameId) {
        deleteCommentRelease(gameId);
    }

    default CommentRelease getRelease(int gameId) {
        return getCommentRelease(gameId);
    }
}
