/*
 * Binds Comment replies into rows with avatar, relative time, a count and content, using
 * Comment.DIFF_CALLBACK for diffing. Each created row gets two debounced listeners: code 22 on the
 * reply button and code 10 on the like area. Replies deeper than the first level are prefixed with
 * the parent's nickname.
 */
package com.xt3011.gameapp.game.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.listener2.DispatchClickListener;
import app.model2.Comment;
import app.ui.ViewClickDispatcher;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.ViewHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameCommentReplyBinding;

import bindings.BindingInflater;

//游戏评论回复Adapter
@SuppressLint("NonConstantResourceId")
public class GameCommentReplyAdapter extends QuickListAdapter {

    /**
     * Public and set from outside; the ReplyCallback type declares no methods.
     */
    public ReplyCallback replyCallback;

    public GameCommentReplyAdapter() {
        super(Comment.DIFF_CALLBACK);
    }

    public interface ReplyCallback {
    }

    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        ItemGameCommentReplyBinding commentBinding = (ItemGameCommentReplyBinding) BindingInflater.inflate(R.layout.item_game_comment_reply, parent);
        // The reply dispatcher takes the row binding with code 22, while the like listener takes
        // the adapter and binding with code 10.
        ViewHelper.setDebouncedClickListener(new ViewClickDispatcher(commentBinding, 22), commentBinding.replyButton);
        ViewHelper.setDebouncedClickListener(new DispatchClickListener(10, this, commentBinding), commentBinding.likeLayout);
        return commentBinding;
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding viewDataBinding, int itemPosition, @NonNull Object object) {
        ItemGameCommentReplyBinding binding = (ItemGameCommentReplyBinding) viewDataBinding;
        Comment item = (Comment) object;
        binding.setItem(item);

        binding.avatar.setShapeAppearanceModel(ViewHelper.pillShapeAppearance());

        String timeText = FormatUtils.timeAgo(item.getCreateTimeUnix());
        binding.timeText.setText(timeText);

        // The text shown in replyCountText is the support value, not a reply count.
        String replyCountText = String.format("%s", item.getSupport());
        binding.replyCountText.setText(replyCountText);

        // For level 2, parent nickname "A" and content "hi" this shows "回复 @A:hi", while level 1
        // or lower shows only "hi".
        if (item.getCurrentLevel() > 1)
            binding.contentText.setContent("回复 @" + item.getParentNickname() + ":" + item.getContent());
        else binding.contentText.setContent(item.getContent());
        binding.likeLayout.setTag(R.id.game_comment_like, itemPosition);
    }
}
