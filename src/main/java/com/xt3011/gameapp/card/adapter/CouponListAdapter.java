/*
 * Binds CouponBody rows whose look depends on one VoucherStatus fixed per adapter, so every row
 * shares the same usable or greyed styling. The constructor resolves the accent and secondary
 * theme colors once. onBindItem then builds the spanned amount, picks the left and right
 * backgrounds, fills the threshold, title, validity, range and activity-time texts, and shows
 * either the to-use text or a status icon. Only UNUSED counts as usable.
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
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.TextHelper;
import com.module.platform.data.model.CouponBody;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemCouponListBinding;

import app.card.VoucherStatus;

public class CouponListAdapter extends QuickListAdapter {

    /**
     * Resolved from the theme in the constructor and used for the title only while the status is
     * UNUSED.
     */
    public final int accentColor;
    /**
     * Used for the title when the status is not usable, and always for the validity, range and
     * activity-time texts.
     */
    public final int secondaryColor;
    public final VoucherStatus status;

    @Override
    public final int getItemViewType(int position) {
        return R.layout.item_coupon_list;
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
        ItemCouponListBinding binding = (ItemCouponListBinding) dataBinding;
        CouponBody item = (CouponBody) o;
        Context context = binding.getRoot().getContext();

        // 金额
        {
            String amount = item.getAmount();
            int textSize = (int) binding.amountText.getTextSize();
            // The symbol size is the text size divided by 3.45 and cut to an int, e.g. 69 px gives
            // 20 px. A blank amount shows 0; otherwise only its integer part is shown, via
            // intValue.
            int labelTextSize = FormatUtils.divide(textSize, 3.45).intValue();
            String label = FormatUtils.getCurrencySymbol();
            String content = label + (TextHelper.isBlank(amount) ? "0" : FormatUtils.parseNumber(amount).intValue());
            SpannableString spannableString = new SpannableString(content);
            AbsoluteSizeSpan labelSizeSpan = new AbsoluteSizeSpan(labelTextSize);
            spannableString.setSpan(labelSizeSpan, 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan amountSizeSpan = new AbsoluteSizeSpan(textSize);
            spannableString.setSpan(amountSizeSpan, label.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.amountText.setText(spannableString);
        }

        // 适配背景
        boolean isUsable = status == VoucherStatus.UNUSED;
        {
            // UNUSED picks the first pair of backgrounds; USED, EXPIRED and any other status get
            // the alternate pair.
            Drawable drawable = ContextCompat.getDrawable(context, isUsable ? R.drawable.svg_coupon_left_background : R.drawable.svg_coupon_left_background1);
            binding.leftContainer.setBackground(drawable);
        }
        {
            Drawable drawable = ContextCompat.getDrawable(context, isUsable ? R.drawable.icon_coupon_right_background : R.drawable.icon_coupon_right_background1);
            binding.rightContainer.setBackground(drawable);
        }

        // 文本信息
        {
            String content = String.format("满%s可用", item.getMinimumAmount());
            binding.thresholdText.setText(content);
        }

        {
            int color = isUsable ? accentColor : secondaryColor;
            binding.titleText.setTextColor(color);
            binding.titleText.setText(item.getTitle());
        }
        {
            binding.validityText.setTextColor(secondaryColor);
            String content = String.format("有效期至：%s", item.getExpiryDate());
            binding.validityText.setText(content);
        }
        {
            binding.rangeText.setTextColor(secondaryColor);
            String content = String.format("适用范围：%s", item.getRange());
            binding.rangeText.setText(content);
        }
        {
            binding.activityDateText.setTextColor(secondaryColor);
            String content = String.format("活动时间：%s", item.getActivityTime());
            binding.activityDateText.setText(content);
        }
        // 显示状态描述
        {
            // The icon is hidden while usable. For a status that is neither USED nor EXPIRED,
            // iconRes stays 0.
            binding.expireIcon.setVisibility(isUsable ? View.GONE : View.VISIBLE);
            int iconRes = 0;
            if (status == VoucherStatus.USED) {
                iconRes = R.drawable.icon_card_voucher_used;
            } else if (status == VoucherStatus.EXPIRED) {
                iconRes = R.drawable.icon_card_voucher_expire;
            }
            binding.expireIcon.setImageResource(iconRes);
        }
        // The to-use text shows exactly when the status icon is hidden.
        binding.toUseText.setVisibility(isUsable ? View.VISIBLE : View.GONE);
    }

    public CouponListAdapter(Context context, VoucherStatus status) {
        super(CouponBody.DIFF_CALLBACK);
        // The colors come from the passed context's theme, so they match the theme in force when
        // the adapter is built and do not change on later binds.
        this.status = status;
        this.accentColor = ColorUtils.getThemeColor(context, R.attr.colorAccent);
        this.secondaryColor = ColorUtils.getThemeColor(context, R.attr.textColorSecondary);
    }
}
