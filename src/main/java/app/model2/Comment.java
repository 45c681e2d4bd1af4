/*
 * Holds one comment as Gson maps it from JSON field names, and gives a RecyclerView list differ a
 * way to compare two copies. Most fields are read only through getters. setSupport and markLiked
 * change the like count and the like flag in place, and both of those fields are part of the
 * content comparison in DIFF_CALLBACK. getAvatar prefers the payload's portrait and otherwise asks
 * the account helper through an executor.
 */
package app.model2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.android.basis.helper.ResolveCallable;
import com.android.basis.helper.TextHelper;
import com.google.gson.annotations.SerializedName;
import com.module.platform.data.db.AccountHelper;

import java.util.Objects;

import util.CallableExecutor;

public final class Comment {
    @SerializedName("id")
    private String commentId;

    @SerializedName("game_id")
    private int gameId;

    @SerializedName("member_name")
    private String memberName;

    @SerializedName("pid")
    private String pid;

    @SerializedName("mid")
    private String mid;

    @SerializedName("createtime")
    private String createTime;

    @SerializedName("content")
    private String content;

    @SerializedName("portrait")
    private String portrait;

    @SerializedName("support")
    private int support;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("username")
    private String username;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("parent_user_id")
    private String parentUserId;

    @SerializedName("mid_parent_user_id")
    private String midParentUserId;

    @SerializedName("reply_count")
    private int replyCount;

    /**
     * Like flag held as an int: markLiked sets it to 1, and getIsLike returns the raw value.
     */
    @SerializedName("is_like")
    private int isLike;

    @SerializedName("updatetime")
    private String updateTime;

    @SerializedName("current_level")
    private int currentLevel;

    @SerializedName("state")
    private int state;

    @SerializedName("level")
    private int level;

    @SerializedName("top")
    private int top;

    @SerializedName("createtime_unix")
    private String createTimeUnix;

    @SerializedName("parent_nickname")
    private String parentNickname;

    @SerializedName("overrule")
    private String overrule;

    @SerializedName("parent_content")
    private String parentContent;
    @SerializedName("operate_time")
    private String operateTime;

    /**
     * Returns portrait when TextHelper finds it not blank. Otherwise the executor's result is cast
     * to String, so a non-String result would fail the cast.
     */
    public String getAvatar() {
        if (TextHelper.isNotBlank(portrait))
            return portrait;

        AccountHelper helper = AccountHelper.getInstance();
        // No portrait in the payload: resolve it through the account helper by user id
        return (String) CallableExecutor.execute(new ResolveCallable(2, helper, userId));
    }

    /**
     * Only stores the count. Because support is part of areContentsTheSame, a new value counts as
     * changed content.
     */
    public void setSupport(int support) {
        this.support = support;
    }

    /**
     * Sets the flag to 1 and leaves support unchanged; setSupport updates the count on its own.
     */
    public void markLiked() {
        this.isLike = 1;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTimeUnix() {
        return createTimeUnix;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSupport() {
        return support;
    }

    public String getCommentId() {
        return commentId;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public int getIsLike() {
        return isLike;
    }

    public String getParentNickname() {
        return parentNickname;
    }

    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback<Comment>() {
        @Override
        public boolean areItemsTheSame(@NonNull Comment oldItem, @NonNull Comment newItem) {
            // Identity is the comment id alone. The old item's commentId must be non-null, since
            // equals is called on it.
            return oldItem.commentId.equals(newItem.commentId);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Comment oldItem, @NonNull Comment newItem) {
            // Only these seven fields count as content. A change to replyCount, parentNickname or
            // any other field alone does not rebind the row. nickname, content and
            // createTimeUnix must be non-null on the old item.
            return Objects.equals(oldItem.portrait, newItem.portrait)
                    && oldItem.nickname.equals(newItem.nickname)
                    && oldItem.content.equals(newItem.content)
                    && oldItem.support == newItem.support
                    && oldItem.isLike == newItem.isLike
                    && oldItem.createTimeUnix.equals(newItem.createTimeUnix)
                    && oldItem.currentLevel == newItem.currentLevel;
        }
    };
}
