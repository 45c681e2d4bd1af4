/*
 * Binds Coupon rows that show the threshold, range, validity, a currency-prefixed amount and an
 * action icon reflecting getReceive(). The bind step stores that state in the icon's selected
 * flag. Attaching redraws the icon from that flag, and detaching sets it to the wait-receive
 * drawable, so the flag is what survives a detach. clearList empties the list through submitList
 * and passes its runnable on as the commit callback.
 */
package com.xt3011.gameapp.card.adapter;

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
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemCouponActivityListBinding;

import app.model2.Coupon;

import java.util.Collections;

public class CouponActivityListAdapter extends QuickListAdapter {

    @Override
    public final int getItemViewType(int position) {
        return R.layout.item_coupon_activity_list;
    }

    @NonNull
    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        return BindingInflater.inflate(viewType, parent);
    }

    /**
     * {@inheritDoc}
     *
     * <p>当item附加到窗口时,根据Icon的选中状态(是否领取)显示不同的Icon</p>
     *
     */
    @Override
    public final void onViewAttachedToWindow(@NonNull QuickViewHolder holder) {
        ItemCouponActivityListBinding binding = (ItemCouponActivityListBinding) holder.binding;
        // The selected flag is set in onBindItem, so this redraws the icon from the last bound
        // item without looking it up by position.
        boolean isSelected = binding.actionIcon.isSelected();
        binding.actionIcon.setImageResource(isSelected ? R.drawable.icon_coupon_wait_receive : R.drawable.icon_coupon_already_receive);
    }

    /**
     * {@inheritDoc}
     *
     * <p>当item从窗口分离时,更换Icon为"待领取"</p>
     *
     */
    @Override
    public final void onViewDetachedFromWindow(@NonNull QuickViewHolder holder) {
        ItemCouponActivityListBinding binding = (ItemCouponActivityListBinding) holder.binding;
        binding.actionIcon.setImageResource(R.drawable.icon_coupon_wait_receive);
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding dataBinding,
                                 int position,
                                 @NonNull Object o) {
        ItemCouponActivityListBinding binding = (ItemCouponActivityListBinding) dataBinding;
        Coupon item = (Coupon) o;
        binding.regularText.setText(item.getThreshold());
        binding.rangeText.setText(String.format("使用范围：%s",item.getRange()));
        binding.validityText.setText(String.format("有效期：%s",item.getTermOf()));

        //设置优惠价
        {
            // The amount is shown as a whole number: parseNumber's result goes through intValue,
            // so any fractional part is dropped. The currency symbol gets half the view's text
            // size, e.g. 48 px text gives a 24 px symbol, and the digits keep the full size.
            String amount = String.format("%s", item.getAmount());
            int textSize = (int) binding.amountText.getTextSize();
            int labelTextSize = textSize / 2;

            String label = FormatUtils.getCurrencySymbol();
            String content = label + FormatUtils.parseNumber(amount).intValue();
            SpannableString spannableString = new SpannableString(content);
            AbsoluteSizeSpan labelSizeSpan = new AbsoluteSizeSpan(labelTextSize);
            spannableString.setSpan(labelSizeSpan, 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan amountSizeSpan = new AbsoluteSizeSpan(textSize);
            spannableString.setSpan(amountSizeSpan, label.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.amountText.setText(spannableString);
        }
        // Only a getReceive() value of 2 yields the wait-receive icon and a selected flag of true;
        // every other value gives the already-received icon and false.
        int drawableRes = item.getReceive() == 2 ? R.drawable.icon_coupon_wait_receive : R.drawable.icon_coupon_already_receive;
        binding.actionIcon.setImageResource(drawableRes);
        binding.actionIcon.setSelected(item.getReceive() == 2);
    }

    @Override
    public final void clearList(Runnable runnable) {
        // The runnable runs once the empty list has been committed.
        super.submitList(Collections.emptyList(), runnable);
    }

    public CouponActivityListAdapter() {
        super(Coupon.DIFF_CALLBACK);
    }
}
