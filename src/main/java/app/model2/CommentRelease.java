/*
 * Room entity for table comment_release with game id as the primary key, so the table holds at
 * most one comment text per game.
 */
package app.model2;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "comment_release")
public final class CommentRelease {

    @PrimaryKey
    @ColumnInfo(name = "game_id")
    public final int gameId;
    @ColumnInfo(name = "comment_text")
    public final String commentText;

    public CommentRelease(int gameId, String commentText) {

        this.gameId = gameId;
        this.commentText = commentText;
    }

}
