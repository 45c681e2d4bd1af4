/*
 * Binds BalanceRecord rows with a spanned balance amount, status-dependent backgrounds and a
 * status icon, all chosen by one VoucherStatus fixed per adapter. The record is also handed to the
 * layout through setVoucher, so the layout's own binding expressions can fill whatever onBindItem
 * does not set directly.
 */
package com.xt3011.gameapp.card.adapter;

import inflater.BindingInflater;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.TextHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemVoucherListBinding;

import app.card.VoucherStatus;

import app.model2.BalanceRecord;

public class VoucherListAdapter extends QuickListAdapter {

    public final VoucherStatus status;

    @Override
    public final int getItemViewType(int position) {
        return R.layout.item_voucher_list;
    }

    @NonNull
    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        return BindingInflater.inflate(viewType, parent);
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding dataBinding,
                                 int position,
                                 @NonNull Object o) {
        ItemVoucherListBinding binding = (ItemVoucherListBinding) dataBinding;
        BalanceRecord item = (BalanceRecord) o;
        Context context = binding.getRoot().getContext();

        // 金额
        {
            String amount = item.getUseBalance();
            int textSize = (int) binding.amountText.getTextSize();
            // The symbol gets half the text size, e.g. 36 px gives 18 px. Unlike the coupon
            // adapters, the amount string is shown as given, with 0.00 when it is blank.
            int labelTextSize = FormatUtils.divide(textSize, 2).intValue();
            String label = FormatUtils.getCurrencySymbol();
            String content = label + (TextHelper.isBlank(amount) ? "0.00" : amount);
            SpannableString spannableString = new SpannableString(content);
            AbsoluteSizeSpan labelSizeSpan = new AbsoluteSizeSpan(labelTextSize);
            spannableString.setSpan(labelSizeSpan, 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan amountSizeSpan = new AbsoluteSizeSpan(textSize);
            spannableString.setSpan(amountSizeSpan, label.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.amountText.setText(spannableString);
        }

        // 适配背景
        {
            // Only EXPIRED switches to the alternate backgrounds; USED keeps the same backgrounds
            // as UNUSED and is told apart only by the status icon.
            Drawable drawable = ContextCompat.getDrawable(context, status != VoucherStatus.EXPIRED ? R.drawable.icon_voucher_background : R.drawable.icon_voucher_background1);
            binding.backgroundImage.setBackground(drawable);
        }
        {
            Drawable drawable = ContextCompat.getDrawable(context, status != VoucherStatus.EXPIRED ? R.drawable.svg_voucher_right_background : R.drawable.svg_voucher_right_background1);
            binding.rightContainer.setBackground(drawable);
        }

        // 显示状态描述
        {
            // The icon shows for every status except UNUSED, with USED and EXPIRED each mapped to
            // their own drawable.
            binding.expiredImage.setVisibility(status == VoucherStatus.UNUSED ? View.GONE : View.VISIBLE);
            int iconRes = 0;
            if (status == VoucherStatus.USED) {
                iconRes = R.drawable.icon_card_voucher_used;
            } else if (status == VoucherStatus.EXPIRED) {
                iconRes = R.drawable.icon_card_voucher_expire;
            }
            binding.expiredImage.setImageResource(iconRes);
        }
        // Hands the record to the layout's voucher binding variable; anything the layout binds
        // from it is filled from here.
        binding.setVoucher(item);
    }
    public VoucherListAdapter(VoucherStatus status) {
        super(BalanceRecord.DIFF_CALLBACK);
        // Fixed for the adapter's life, so switching status means building a new adapter.
        this.status = status;
    }
}
