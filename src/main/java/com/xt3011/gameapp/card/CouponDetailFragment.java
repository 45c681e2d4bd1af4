/*
 * Shows one coupon, read from the arguments as a parcelable under "coupon_body", as a styled list
 * item above a detail section, and lets the user claim it. Tapping the item's right container
 * either asks CardVoucherViewModel for a voucher code or leaves the screen. The voucherCodes
 * observer then restyles the item, fades in the bottom tips and posts a "coupon_state" fragment
 * result for the previous page. couponBody, openType and accentColor are shared between initData,
 * the click handler and updateItemState. An "open_type" of true gives the item its opened look:
 * the enter button and expire icon are hidden.
 */
package com.xt3011.gameapp.card;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.StringUtils;
import com.android.basis.helper.ViewHelper;
import com.google.android.material.transition.MaterialFade;
import com.module.platform.data.model.CouponBody;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.card.viewmodel.CardVoucherViewModel;
import com.xt3011.gameapp.databinding.FragmentCouponDetailBinding;
import com.xt3011.gameapp.databinding.ItemCouponListBinding;

import java.util.List;

import app.route.RouteBuilder;
import app.route.RouteHelper;
import viewmodel.ViewModelFactory;

public class CouponDetailFragment extends BaseFragment<FragmentCouponDetailBinding> {

    /**
     * Theme colorAccent, resolved in initView; updateItemState uses it for the title whenever
     * openType is set or the item is not in the claimed state.
     */
    public int accentColor;

    /**
     * Read from the "open_type" argument in initData and false when absent; it selects
     * backgrounds, title colour and which views are shown.
     */
    public boolean openType;

    /**
     * Read from the arguments in initData; the click handler reads it, and a successful claim
     * updates its canUse flag in place.
     */
    public CouponBody couponBody;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_coupon_detail;
    }

    @Override
    public final void initData() {
        CardVoucherViewModel cardVoucherViewModel = ViewModelFactory.get(this, CardVoucherViewModel.class);
        // On success the data list carries a message at index 0 and a result code at index 1; the
        // code is parsed with Integer.parseInt, so a non-numeric entry throws
        // NumberFormatException.
        cardVoucherViewModel.voucherCodes.observe(this, resource -> {
                    switch (resource.status) {
                        case SUCCEED:
                            List<String> codes = resource.data;
                            // 领取结果码
                            int finalState = Integer.parseInt(codes.get(1));
                            setBottomVisibility(View.VISIBLE);
                            // canUse stays true only while more than one remains: a remain count
                            // of 2 gives true, 1 gives false.
                            couponBody.setCanUse(couponBody.getRemainCount() > 1);
                            // toUse is passed as true, so the right container turns unclickable
                            // and the finish icon is shown.
                            updateItemState(
                                    binding.itemCouponList,
                                    true,
                                    couponBody.canUse()
                            );
                            // 向前一级页面发送结果
                            Bundle bundle = new Bundle();
                            // The "coupon_body" key here carries the int coupon id, not the
                            // parcelable the arguments hold.
                            bundle.putInt("coupon_body", couponBody.getCouponId());
                            bundle.putInt("coupon_body_code", finalState);
                            getParentFragmentManager().setFragmentResult("coupon_state", bundle);
                            // Only result code 10004 shows the message and pops the screen; any
                            // other code keeps the user here with the updated item.
                            if (finalState == 10004){
                                showSnackBar(codes.get(0));
                                onBackStack();
                            }
                            break;
                        case FAILED:
                            showSnackBar(resource.error.getMsg());
                            break;
                    }
                });

        // Missing arguments become an empty Bundle, so getBoolean below falls back to false.
        Bundle arguments = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        couponBody = arguments.getParcelable("coupon_body");
        openType = arguments.getBoolean("open_type", false);
        // 优惠券Item部分
        TextView label = binding.itemCouponList.amountText;
        String amount = couponBody.getAmount();
        int fontSize = (int) label.getTextSize();
        // The currency symbol is drawn at the label size divided by 3.45, truncated to int: a 69
        // px label gives a 20 px symbol.
        int fontSizeNumber = FormatUtils.divide(fontSize, 3.45).intValue();
        String currencySymbol = FormatUtils.getCurrencySymbol();
        // A blank amount shows as 0; otherwise intValue drops any fraction of the parsed number.
        String text = currencySymbol + (StringUtils.isBlank(amount) ? "0" : FormatUtils.parseNumber(amount).intValue());
        SpannableString spannableString = new SpannableString(text);
        // The small span covers only the symbol characters and the second span covers the digits
        // after it, so a symbol longer than one character is still sized as a whole.
        spannableString.setSpan(new AbsoluteSizeSpan(fontSizeNumber), 0, currencySymbol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(fontSize), currencySymbol.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        label.setText(spannableString);
        binding.itemCouponList.thresholdText.setText("满" + couponBody.getThreshold() + "可用");
        binding.itemCouponList.titleText.setText(couponBody.getTitle());
        // Claimed coupons get the "valid until" prefix; unclaimed ones show the valid time text
        // alone.
        binding.itemCouponList.validityText.setText(String.format(couponBody.received ? "有效期至：%s" : "%s", couponBody.getValidTime()));
        binding.itemCouponList.rangeText.setText("适用范围：" + couponBody.getApplyGame());
        binding.itemCouponList.activityDateText.setText("活动时间：" + couponBody.getActivityTime());
        // The "to use" label appears only when the item is opened via open_type and the coupon is
        // already received.
        binding.itemCouponList.toUseText.setVisibility(openType && couponBody.received ? View.VISIBLE : View.GONE);
        binding.itemCouponList.expireIcon.setVisibility(openType ? View.GONE : View.VISIBLE);
        updateItemState(binding.itemCouponList, couponBody.received, couponBody.canUse());
        // The bottom tips show only for a received coupon that was not opened via open_type.
        setBottomVisibility(couponBody.received && !openType ? View.VISIBLE : View.GONE);
        // 优惠券详情部分
        binding.enter.setVisibility(openType ? View.GONE : View.VISIBLE);
        // Each detail row is hidden when its text is blank, and the text is set regardless.
        binding.useConditionsContainer.setVisibility(StringUtils.isNotBlank(couponBody.getUseConditions()) ?
                View.VISIBLE : View.GONE);
        binding.useConditions.setText(couponBody.getUseConditions());
        binding.getTimeContainer.setVisibility(StringUtils.isNotBlank(couponBody.getReceiveTime()) ?
                View.VISIBLE : View.GONE);
        binding.getTime.setText(couponBody.getReceiveTime());
        binding.validTimeContainer.setVisibility(StringUtils.isNotBlank(couponBody.getValidTime()) ?
                View.VISIBLE : View.GONE);
        binding.validTime.setText(couponBody.getValidTime());
        binding.applyGameContainer.setVisibility(StringUtils.isNotBlank(couponBody.getApplyGame()) ?
                View.VISIBLE : View.GONE);
        binding.applyGame.setText(couponBody.getApplyGame());
        binding.useDescriptionContainer.setVisibility(StringUtils.isNotBlank(couponBody.getUseDescription()) ?
                View.VISIBLE : View.GONE);
        binding.useDescription.setText(couponBody.getUseDescription());

        // 领取优惠券
        ViewHelper.setDebouncedClickListener(view -> {
            // An unclaimed coupon triggers a voucher request whose result comes back through the
            // voucherCodes observer; a received one just navigates back.
            if (!couponBody.received)
                cardVoucherViewModel.loadVoucherCode(couponBody.getCouponId());
            else navigateBack(CouponDetailFragment.this);
        }, binding.itemCouponList.rightContainer);
    }

    @Override
    public final void initView() {
        // Resolved from the theme so the title colour follows the app's accent.
        accentColor = ColorUtils.getThemeColor(requireContext(), R.attr.colorAccent);
        ViewHelper.setDebouncedClickListener(v -> {
            navigateBack(CouponDetailFragment.this);
        }, binding.enter);
    }

    /**
     * Applies the claimed or unclaimed look to the item. openType or !toUse picks the plain
     * backgrounds and accent title; otherwise the "1" backgrounds and the secondary title colour
     * are used. For example openType false and toUse true gives the "1" backgrounds, a secondary
     * title and the finish icon. The icon depends only on toUse, the detail content is hidden when
     * canUse is false, and the right container is clickable only while toUse is false.
     */
    public final void updateItemState(
            @NonNull ItemCouponListBinding binding,
            boolean toUse,
            boolean canUse
    ) {
        int textColorSecondary = ColorUtils.getThemeColor(requireContext(), R.attr.textColorSecondary);
        binding.leftContainer.setBackground(ContextCompat.getDrawable(requireContext(),
                openType || !toUse ? R.drawable.svg_coupon_left_background : R.drawable.svg_coupon_left_background1
        ));
        View rightContainer = binding.rightContainer;
        rightContainer.setClickable(!toUse);
        rightContainer.setBackground(ContextCompat.getDrawable(requireContext(),
                openType || !toUse ? R.drawable.icon_coupon_right_background : R.drawable.icon_coupon_right_background1
        ));
        int color = openType || !toUse ? accentColor: textColorSecondary;
        binding.titleText.setTextColor(color);
        binding.validityText.setTextColor(textColorSecondary);
        binding.rangeText.setTextColor(textColorSecondary);
        binding.activityDateText.setTextColor(textColorSecondary);
        int imageResId = toUse ?
                R.drawable.icon_card_voucher_finish:
                R.drawable.icon_card_voucher_receive;
        binding.expireIcon.setImageResource(imageResId);
        int detailContentVisible = !canUse ? View.GONE : View.VISIBLE;
        binding.detailContentText.setVisibility(detailContentVisible);

    }

    /**
     * Clones the constraints of the tips container, changes only the tips view's visibility,
     * applies them, then starts a delayed transition on that container with a MaterialFade that
     * targets just the tips view.
     */
    public final void setBottomVisibility(int visibility) {
        final Transition transition = new MaterialFade();
        transition.addTarget(binding.tips);
        final ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.tipsContainer);
        constraintSet.setVisibility(binding.tips.getId(), visibility);
        constraintSet.applyTo(binding.tipsContainer);
        TransitionManager.beginDelayedTransition(binding.tipsContainer, transition);
    }

    /**
     * Inside CardVoucherCenterActivity this pops the back stack; from any other activity it starts
     * that activity through the route helper, marked as needing login.
     */
    public static void navigateBack(CouponDetailFragment instance) {
        if (instance.requireActivity() instanceof CardVoucherCenterActivity){
            instance.onBackStack();
        }
        else {
            // 回到优惠券中心
            RouteBuilder builder = RouteHelper.getInstance().createRoute(instance.requireContext(), CardVoucherCenterActivity.class);
            builder.requireLogin = true;
            builder.start();
        }
    }
}
