/*
 * Binds Comment items into comment rows, showing the text, relative time and like count. Diffing
 * uses Comment.DIFF_CALLBACK. Each row's like area gets one debounced listener when the row is
 * created, and each bind stores the row's current position in a tag on that area.
 */
package com.xt3011.gameapp.game.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.listener2.DispatchClickListener;
import app.model2.Comment;
import app.ui.callback2.OnItemClickListener;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.ViewHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameCommentContentBinding;

import bindings.BindingInflater;

//游戏评论内容Adapter
@SuppressLint("NonConstantResourceId")
public class GameCommentContentAdapter extends QuickListAdapter {

    public OnItemClickListener<Comment> likeClickListener;

    public GameCommentContentAdapter() {
        super(Comment.DIFF_CALLBACK);
    }

    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        ItemGameCommentContentBinding markdownBinding = (ItemGameCommentContentBinding) BindingInflater.inflate(R.layout.item_game_comment_content, parent);
        // The listener is made once per created view with code 8, so it must read the position
        // from the tag rather than hold one.
        ViewHelper.setDebouncedClickListener(new DispatchClickListener(8, this, markdownBinding), markdownBinding.likeLayout);
        return markdownBinding;
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding viewDataBinding, int itemPosition, @NonNull Object object) {
        ItemGameCommentContentBinding binding = (ItemGameCommentContentBinding) viewDataBinding;
        Comment item = (Comment) object;
        binding.setItem(item);

        String content = item.getContent();
        binding.contentText.setContent(content);

        String timeText = FormatUtils.timeAgo(item.getCreateTimeUnix());
        binding.timeText.setText(timeText);

        // Formatting with "%s" turns the support value into text without it being taken as a
        // string resource id.
        String likeText = String.format("%s", item.getSupport());
        binding.likeCountText.setText(likeText);

        binding.avatar.setShapeAppearanceModel(ViewHelper.pillShapeAppearance());
        // The tag is rewritten on every bind, so a recycled row reports the position it now shows.
        binding.likeLayout.setTag(R.id.game_comment_detail_like, itemPosition);
    }
}
