/*
 * Binds Coupon rows for the newcomer award list, each with the threshold, range, validity, a
 * spanned amount and an action button. The button's text, tint and selected flag come from
 * updateActionButton and depend on whether getReceive() equals 2. That state is applied on bind,
 * reapplied from the current item on attach, and reset to its true state on detach.
 */
package com.xt3011.gameapp.card.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import inflater.BindingInflater;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.adapter.recyclerview.QuickViewHolder;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.ViewHelper;
import com.google.android.material.button.MaterialButton;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemNewcomerAwardBinding;

import app.model2.Coupon;

public class NewcomerAwardListAdapter extends QuickListAdapter {

    @Override
    public final int getItemViewType(int position) {
        return R.layout.item_newcomer_award;
    }

    @NonNull
    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        ItemNewcomerAwardBinding binding = BindingInflater.inflate(viewType, parent);
        // Set once per created binding. The button hands its tap to the row, whose item listener
        // claims the coupon or, once claimed, opens where it is used.
        ViewHelper.setDebouncedClickListener(v -> binding.getRoot().performClick(), binding.newcomerAwardAction);
        return binding;
    }

    /**
     * {@inheritDoc}
     *
     * <p>当item附加到窗口时,根据该item是否领取更新按钮状态</p>
     *
     */
    @Override
    public final void onViewAttachedToWindow(@NonNull QuickViewHolder holder) {
        // Unlike the coupon activity list, the item is looked up by position here rather than read
        // from the view's selected flag, so the list size check keeps getItem in bounds.
        int position = holder.getBindingAdapterPosition();
        // 视图可能在没有有效位置时附加(例如移除动画期间)
        if (position >= 0 && this.getCurrentList().size() > position) {
            Coupon item = (Coupon) this.getItem(position);
            ItemNewcomerAwardBinding binding = (ItemNewcomerAwardBinding) holder.binding;
            updateActionButton(binding.newcomerAwardAction, item.getReceive() == 2);
        }
    }

    /**
     * {@inheritDoc}
     *
     * <p>当item从窗口分离时,按钮恢复为"领取"</p>
     *
     */
    @Override
    public final void onViewDetachedFromWindow(@NonNull QuickViewHolder holder) {
        ItemNewcomerAwardBinding binding = (ItemNewcomerAwardBinding) holder.binding;
        // Passing true puts the button in its selected state with the 领取 text and the first tint,
        // so a recycled view shows that until it is bound or attached again.
        updateActionButton(binding.newcomerAwardAction, true);
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding dataBinding,
                                 int position,
                                 @NonNull Object o) {
        ItemNewcomerAwardBinding binding = (ItemNewcomerAwardBinding) dataBinding;
        Coupon item = (Coupon) o;
        binding.newcomerAwardRegular.setText(item.getThreshold());
        binding.newcomerAwardRange.setText(String.format("使用范围：%s",item.getRange()));
        binding.newcomerAwardValidity.setText(String.format("有效期：%s",item.getTermOf()));

        //设置优惠价
        {
            // Same scheme as the other coupon rows: the digits keep only their integer part via
            // intValue, and the symbol gets half the text size, e.g. 40 px text gives a 20 px
            // symbol.
            String amount = String.format("%s", item.getAmount());
            int textSize = (int) binding.newcomerAwardAmount.getTextSize();
            int labelTextSize = textSize / 2;

            String label = FormatUtils.getCurrencySymbol();
            String content = label + FormatUtils.parseNumber(amount).intValue();
            SpannableString spannableString = new SpannableString(content);
            AbsoluteSizeSpan labelSizeSpan = new AbsoluteSizeSpan(labelTextSize);
            spannableString.setSpan(labelSizeSpan, 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan amountSizeSpan = new AbsoluteSizeSpan(textSize);
            spannableString.setSpan(amountSizeSpan, label.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.newcomerAwardAmount.setText(spannableString);
        }
        boolean isUsed = item.getReceive() == 2;
        updateActionButton(binding.newcomerAwardAction, isUsed);
    }

    /**
     * Public and static, so it can restyle any MaterialButton. True sets selected, the 领取 text and
     * one tint; false clears selected and sets the 去使用 text with the other tint. Each call parses
     * the hex colors anew.
     */
    public static void updateActionButton(@NonNull MaterialButton actionButton,
                                          boolean isUsed) {
        actionButton.setSelected(isUsed);
        if (isUsed) {
            actionButton.setText("领取");
            actionButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#F67940")));
        } else {
            actionButton.setText("去使用");
            actionButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3AB998")));
        }
    }

    public NewcomerAwardListAdapter() {
        super(Coupon.DIFF_CALLBACK);
    }
}
