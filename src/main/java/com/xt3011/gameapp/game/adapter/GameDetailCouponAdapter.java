/*
 * Binds coupon rows for a game detail page from GameCouponList items and keeps their received look
 * across detach and reattach. onBindItem fills the texts and stores two flags in view tags:
 * receive == 1 on the root view and continueFlag == 1 on detailContentText. It then calls
 * applyItemStyle. onViewDetachedFromWindow clears the backgrounds and icon, and
 * onViewAttachedToWindow reads both tags back to call applyItemStyle again; a row with no tags yet
 * is restyled as not received and without detail text. Each position is its own view type, and
 * createBinding hands that position to the right-side click listener.
 */
package com.xt3011.gameapp.game.adapter;

import inflater.BindingInflater;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.databinding.ViewDataBinding;

import app.listener3.SwitchClickListener;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.adapter.recyclerview.QuickViewHolder;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewHelper;
import com.module.platform.data.model.GameCouponList;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemCouponListBinding;

public class GameDetailCouponAdapter extends QuickListAdapter {

    /**
     * Both colors are resolved once from the constructor's Context theme and reused for every row.
     */
    public final int accentColor;
    public final int secondaryTextColor;
    public Consumer<GameCouponList> receiveCallback;

    public GameDetailCouponAdapter(Context context) {
        super(GameCouponList.DIFF_CALLBACK);
        accentColor = ColorUtils.getThemeColor(context, R.attr.colorAccent);
        secondaryTextColor = ColorUtils.getThemeColor(context, R.attr.textColorSecondary);
    }

    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        ItemCouponListBinding binding = (ItemCouponListBinding) BindingInflater.inflate(R.layout.item_coupon_list, parent);
        // getItemViewType returns the position, so viewType here is the row's position. Each
        // holder's click listener is therefore built for a single position, and a holder is only
        // reused for that same position.
        ViewHelper.setDebouncedClickListener(new SwitchClickListener(viewType, 2, this), binding.rightContainer);
        return binding;
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull QuickViewHolder holder) {
        ItemCouponListBinding b = (ItemCouponListBinding) holder.binding;
        boolean crossFlag = false;
        // A missing or non-Boolean tag falls back to false, which is the not-received style.
        if (b.getRoot().getTag() != null && b.getRoot().getTag() instanceof Boolean) {
            crossFlag = (boolean) b.getRoot().getTag();
        }
        boolean flag = false;
        if (b.detailContentText.getTag() != null && b.detailContentText.getTag() instanceof Boolean) {
            flag = (boolean) b.detailContentText.getTag();
        }

        applyItemStyle(b, holder.itemView.getContext(), crossFlag, flag);
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull QuickViewHolder holder) {
        ItemCouponListBinding b = (ItemCouponListBinding) holder.binding;
        // These are released here and rebuilt in onViewAttachedToWindow from the flags kept in the
        // tags.
        b.rightContainer.setBackground(null);
        b.leftContainer.setBackground(null);
        b.expireIcon.setImageResource(0);

    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding binding, int absoluteAdapterPosition, @NonNull Object item) {
        ItemCouponListBinding b = (ItemCouponListBinding) binding;
        GameCouponList couponList = (GameCouponList) item;

        Context context = b.getRoot().getContext();
        boolean crossFlag = couponList.getReceive() == 1;
        boolean continueFlag = couponList.getContinueFlag() == 1;

        b.getRoot().setTag(crossFlag);
        b.detailContentText.setTag(continueFlag);

        // 金额
        String couponAmount = couponList.getAmount();
        float textSize = b.amountText.getTextSize();
        int bigFontSize = (int) textSize;
        // The currency symbol is drawn at the text size divided by 3.45. For example, a 69 px
        // amount text gives a 20 px symbol.
        int smallFontSize = FormatUtils.divide(bigFontSize, 3.45D).intValue();

        String currencySymbol = FormatUtils.getCurrencySymbol();
        // A blank amount shows 0. Otherwise the parsed number is cut to its intValue, so a
        // fractional amount shows without its fraction.
        String amount = new StringBuilder(currencySymbol)
                .append(TextHelper.isBlank(couponAmount) ? "0" : FormatUtils.parseNumber(couponAmount).intValue())
                .toString();
        SpannableString spannableString = new SpannableString(amount);
        // The spans split the string at the symbol's length. For ¥50, the small span covers index
        // 0 and the big span covers index 1 up to 3, end exclusive.
        spannableString.setSpan(new AbsoluteSizeSpan(smallFontSize),
                0, currencySymbol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(bigFontSize),
                currencySymbol.length(), amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        b.amountText.setText(spannableString);

        // 阈值
        String title = String.format("满%s可用", couponList.getThreshold());
        b.thresholdText.setText(title);

        // 名称
        b.titleText.setText(couponList.getName());

        // 到期时间
        String rande = String.format("有效期至：%s", couponList.getCloseTime());
        b.validityText.setText(rande);

        // 适用范围
        String category = String.format("适用范围：%s", couponList.getRange());
        b.rangeText.setText(category);

        // 活动时间
        String activityTime = String.format("活动时间：%s", couponList.getTimeLimit());
        b.activityDateText.setText(activityTime);

        // Every bind hides the to-use text and shows the expire icon; applyItemStyle then picks
        // the icon's image.
        b.toUseText.setVisibility(View.GONE);
        b.expireIcon.setVisibility(View.VISIBLE);

        applyItemStyle(b, context, crossFlag, continueFlag);
    }

    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    /**
     * Styles one row from the two flags. A received row (crossFlag) gets the alternate left and
     * right backgrounds, a right container that ignores clicks, a secondary-colored name and the
     * finish icon. Any other row gets the accent-colored name and the receive icon. continueFlag
     * alone decides whether detailContentText shows. Both onBindItem and onViewAttachedToWindow
     * call this, so it sets every styled property each time.
     */
    public final void applyItemStyle(@NonNull ItemCouponListBinding b, Context context,
                                boolean crossFlag, boolean continueFlag) {
        b.leftContainer.setBackground(ContextCompat.getDrawable(context, crossFlag ?
                R.drawable.svg_coupon_left_background1 : R.drawable.svg_coupon_left_background));
        b.rightContainer.setClickable(!crossFlag);
        b.rightContainer.setBackground(ContextCompat.getDrawable(context, crossFlag ?
                R.drawable.icon_coupon_right_background1 : R.drawable.icon_coupon_right_background));

        int nameColor = crossFlag ? secondaryTextColor : accentColor;
        b.titleText.setTextColor(nameColor);
        b.validityText.setTextColor(secondaryTextColor);
        b.rangeText.setTextColor(secondaryTextColor);
        b.activityDateText.setTextColor(secondaryTextColor);

        int resId = crossFlag ? R.drawable.icon_card_voucher_finish : R.drawable.icon_card_voucher_receive;
        b.expireIcon.setImageResource(resId);
        b.detailContentText.setVisibility(continueFlag ? View.VISIBLE : View.GONE);

    }
}
