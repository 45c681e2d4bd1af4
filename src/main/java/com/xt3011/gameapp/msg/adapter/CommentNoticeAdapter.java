/*
 * Binds comment notices into item_msg_interact rows and reports taps on the like icon. Each bind
 * first hands the item to the layout's data binding, then sets the relative time, a round avatar,
 * and the like icon and label color from getIsLike. displayType picks what the two text views
 * show. With 1, they show the user's own comment plus a rejection reason when state is 0. With 0,
 * they show a reply and the parent comment, with the reply dimmed once read. Any other displayType
 * leaves those views as data binding set them.
 */
package com.xt3011.gameapp.msg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.ui.callback2.OnItemClickListener;
import inflater.BindingInflater;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.ViewHelper;
import com.google.android.material.textview.MaterialTextView;
import com.module.platform.data.model.MsgCommentNoticeList;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemMsgInteractBinding;

public class CommentNoticeAdapter extends QuickListAdapter {

    /**
     * Checked on every bind. Values other than 0 and 1 skip the type-specific block.
     */
    public int displayType = 0;
    /**
     * Read when the tap happens, not at bind time, so it may be set or replaced after rows are
     * bound.
     */
    public OnItemClickListener<MsgCommentNoticeList> clickListener;

    public CommentNoticeAdapter() {
        // The diff callback from MsgCommentNoticeList decides how submitted lists are compared.
        super(MsgCommentNoticeList.diffCallback);
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding viewBinding, int index,
                                 @NonNull Object value) {
        ItemMsgInteractBinding binding = (ItemMsgInteractBinding) viewBinding;
        MsgCommentNoticeList item = (MsgCommentNoticeList) value;
        binding.setNotice(item);
        Context context = binding.getRoot().getContext();
        // 设置圆形头像
        binding.interactAvatar.setShapeAppearanceModel(ViewHelper.pillShapeAppearance());
        // 设置评论时间（日期格式）
        String time = FormatUtils.timeAgo(item.getCreateTime());
        binding.interactTime.setText(time);

        // 点赞状态颜色处理
        int colorUnLiked = ColorUtils.getThemeColor(context, R.attr.textColorSecondary);
        int colorLiked = ColorUtils.getThemeColor(context, R.attr.colorButtonPrimary);
        // Any nonzero value counts as liked, for example 1 or 2.
        boolean isLiked = item.getIsLike() != 0;
        TextView countText = binding.interactLabel;
        AppCompatImageView likeIcon = binding.interactLike;
        // 设置点赞状态
        if (!isLiked) {
            // Both branches set the icon and the label color, so a recycled row never keeps the
            // previous item's like state.
            likeIcon.setImageResource(R.drawable.icon_game_comment_like_opt);
            countText.setTextColor(colorUnLiked);
        } else {
            likeIcon.setImageResource(R.drawable.icon_game_comment_like_sel);
            countText.setTextColor(colorLiked);
        }

        // 根据显示类型刷新UI
        MaterialTextView nameText = binding.interactContent;
        TextView timeText = binding.interactParentContent;
        if (displayType == 1) {
            // 处理审核状态和评论内容显示
            if (item.getState() == 0) { // 0审核未通过
                nameText.setVisibility(View.VISIBLE);
                nameText.setText(String.format("评论被驳回：%s", item.getOverrule()));
            } else {
                // Hidden for non-rejected comments, so a recycled row does not keep an earlier
                // rejection text.
                nameText.setVisibility(View.GONE);
            }
            // Line breaks are removed so the quoted comment stays on one line, for example "a\nb"
            // becomes "ab".
            timeText.setText(String.format("我的评论：%s",
                    item.getContent().replaceAll("\n", "")));
        } else if (displayType == 0) {
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(String.format("回复我：%s", item.getContent()));
            timeText.setText(String.format("我的评论：%s",
                    item.getParentContent().replaceAll("\n", "")));

            int textColor;
            int messageRead = item.getIsRead();
            // Only exactly 1 counts as read and gets the hint color. Every other value uses the
            // primary color.
            if (messageRead == 1) {
                textColor = ColorUtils.getThemeColor(context, R.attr.textColorHint);
            } else {
                textColor = ColorUtils.getThemeColor(context, R.attr.textColorPrimary);
            }
            nameText.setTextColor(textColor);
        }

        // 点赞点击事件
        ViewHelper.setDebouncedClickListener(view -> {
            if (clickListener != null) {
                clickListener.onItemClick(view, index, item);
            }
        }, likeIcon);
    }

    @Override
    public final ViewDataBinding createBinding(int position, ViewGroup parent) {
        return (ItemMsgInteractBinding) BindingInflater.inflate(R.layout.item_msg_interact, parent);
    }
}
