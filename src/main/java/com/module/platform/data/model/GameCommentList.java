/*
 * Represents one comment on a game, parsed from JSON by the SerializedName keys. The class is also
 * a DiffUtil.ItemCallback that compares two comments. The like flag and support count can be
 * changed locally, and because areContentsTheSame compares both, such a change makes the row
 * rebind. A portrait missing from the server is resolved on read through AccountHelper.
 */
package com.module.platform.data.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.android.basis.helper.ResolveCallable;
import com.android.basis.helper.TextHelper;
import com.google.gson.annotations.SerializedName;
import com.module.platform.data.db.AccountHelper;

import util.CallableExecutor;

public class GameCommentList extends DiffUtil.ItemCallback {
    @SerializedName("id")
    private String commentId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("portrait")
    private String portrait;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("username")
    private String username;
    @SerializedName("content")
    private String content;
    @SerializedName("support")
    private int support;
    /**
     * Int flag as sent by the server. markLiked sets it to 1.
     */
    @SerializedName("is_like")
    private int isLike;
    @SerializedName("reply_count")
    private int replyCount;
    @SerializedName("top")
    private int top;
    @SerializedName("game_id")
    private int gameId;
    @SerializedName("createtime")
    private String createTime;
    @SerializedName("updatetime")
    private String updateTime;
    /**
     * Creation time as a string under its own key, next to the formatted createTime.
     */
    @SerializedName("createtime_unix")
    private String createTimeUnix;

    @Override
    public final boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        GameCommentList oldComment = (GameCommentList) oldItem;
        GameCommentList newComment = (GameCommentList) newItem;
        return oldComment.gameId == newComment.gameId
                && oldComment.username.equals(newComment.username)
                && oldComment.nickname.equals(newComment.nickname)
                && oldComment.portrait.equals(newComment.portrait)
                && oldComment.content.equals(newComment.content)
                && oldComment.replyCount == newComment.replyCount
                && oldComment.top == newComment.top
                && oldComment.support == newComment.support
                && oldComment.createTime.equals(newComment.createTime)
                && oldComment.updateTime.equals(newComment.updateTime)
                && oldComment.commentId.equals(newComment.commentId)
                && oldComment.isLike == newComment.isLike
                && oldComment.createTimeUnix.equals(newComment.createTimeUnix);
    }

    /**
     * Identity is the commentId, not the author's userId, so two comments by the same user count
     * as different items.
     */
    @Override
    public final boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        GameCommentList oldComment = (GameCommentList) oldItem;
        GameCommentList newComment = (GameCommentList) newItem;
        return oldComment.commentId.equals(newComment.commentId);
    }

    public final String getContent() {
        return content;
    }

    public final String getCreateTimeUnix() {
        return createTimeUnix;
    }

    public final int getGameId() {
        return gameId;
    }

    public final String getCommentId() {
        return commentId;
    }

    public final int getIsLike() {
        return isLike;
    }

    public final String getNickname() {
        return nickname;
    }

    // Without a portrait from the server, the value is looked up through AccountHelper for this user.
    public final String getPortrait() {
        // Each call without a server portrait runs the lookup again. The result is not stored back
        // into the field.
        return TextHelper.isNotBlank(this.portrait)
                ? this.portrait
                : (String) CallableExecutor.execute(new ResolveCallable(2, AccountHelper.getInstance(), this.userId));
    }

    public final int getReplyCount() {
        return replyCount;
    }

    public final int getSupport() {
        return support;
    }

    /**
     * Only sets the flag to 1. There is no way back to unliked here, and support is left
     * untouched; it is updated separately through setSupport.
     */
    public final void markLiked() {
        isLike = 1;
    }

    public final void setSupport(int support) {
        this.support = support;
    }
}
