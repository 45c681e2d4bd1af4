/*
 * Binds GameCommentList items into comment list rows with avatar, text, relative time and like
 * count. A GameCommentList instance is passed to the base adapter as its diff callback. The reply
 * area gets a tint from the theme, and the like area carries the row position in a tag that its
 * debounced listener, created once per row with code 9, can read.
 */
package com.xt3011.gameapp.game.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.listener2.DispatchClickListener;
import app.ui.callback2.OnItemClickListener;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.ViewHelper;
import com.module.platform.data.model.GameCommentList;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameCommentListBinding;

import bindings.BindingInflater;

//游戏评论列表Adapter
@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class GameCommentListAdapter extends QuickListAdapter {

    public OnItemClickListener<GameCommentList> likeClickListener;
    public GameCommentListAdapter() {
        // The model instance itself is handed over as the diff callback.
        super(new GameCommentList());
    }

    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        ItemGameCommentListBinding commentBinding = (ItemGameCommentListBinding) BindingInflater.inflate(R.layout.item_game_comment_list, parent);
        // Created once per inflated row, so the position comes from the tag set in onBindItem.
        ViewHelper.setDebouncedClickListener(new DispatchClickListener(9, this, commentBinding), commentBinding.likeLayout);
        return commentBinding;
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding viewDataBinding, int itemPosition, @NonNull Object object) {
        ItemGameCommentListBinding binding = (ItemGameCommentListBinding) viewDataBinding;
        GameCommentList item = (GameCommentList) object;
        binding.setComment(item);

        Context context = binding.getRoot().getContext();
        binding.avatar.setShapeAppearanceModel(ViewHelper.pillShapeAppearance());

        String content = item.getContent();
        binding.contentText.setContent(content);

        String timeText = FormatUtils.timeAgo(item.getCreateTimeUnix());
        binding.timeText.setText(timeText);

        String likeText = String.format("%s", item.getSupport());
        binding.likeCountText.setText(likeText);

        // The tertiary button color at 0.2 alpha becomes the tint of the reply area, not the like
        // area.
        int likeColor = ColorUtils.withAlpha(0.2F, ColorUtils.getThemeColor(context, R.attr.colorButtonTertiary));
        ViewHelper.setBackgroundTint(likeColor, binding.replyLayout);
        // The tag key game_comment_like differs from the key game_comment_detail_like that the
        // comment content adapter uses.
        binding.likeLayout.setTag(R.id.game_comment_like, itemPosition);
    }
}
