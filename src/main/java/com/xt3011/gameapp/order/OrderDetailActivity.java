/*
 * Shows one kind of order detail, picked by the integer "order_detail_mode" in the launch extras.
 * initData sends that code and the whole extras bundle to onResult. onResult swaps the matching
 * fragment into the container, using a title string as the fragment tag. Whenever a fragment
 * resumes, the listener from initView copies that tag into the toolbar title. It also picks one of
 * two status bar and toolbar styles, depending on the fragment type.
 */
package com.xt3011.gameapp.order;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentTransaction;

import com.android.basis.base.BaseActivity;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.FragmentNavigator;
import com.module.platform.data.model.TradeBuyOrderDetail;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ActivityOrderDetailBinding;

import release.callback.ResultCallback;

import app.model2.TradeType;

public class OrderDetailActivity extends BaseActivity<ActivityOrderDetailBinding> implements ResultCallback {

    public final FragmentNavigator navigator = FragmentNavigator.fromActivity(this);

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public final void initData() {
        // With no extras, an empty bundle is used, so the mode reads as 0. No case in onResult
        // matches 0, and nothing is shown in the container.
        Bundle args = FormatUtils.defaultIfNull(getIntent().getExtras(), Bundle.EMPTY);
        onResult(args.getInt("order_detail_mode", 0), args);
    }

    @Override
    public final void initView() {
        // 设置工具栏
        this.setToolbar(binding.toolbar);

        OrderDetailActivity that = this;
        @ColorInt
        int primary = ColorUtils.getThemeColor(that, R.attr.textColorPrimary);
        @ColorInt
        int variant = ColorUtils.getThemeColor(that, R.attr.textColorSecondary);
        // The listener is what turns the tag given in onResult into the visible title. It runs
        // again each time a fragment resumes, so the style always follows the current fragment.
        navigator.setResumedListener(fragment -> {
            // 设置工具栏标题
            binding.toolbar.setTitle(fragment.getTag());

            // 设置状态栏颜色
            if (fragment instanceof TradeBuyOrderDetailFragment || fragment instanceof TradeSoldOrderDetailFragment) {
                that.setAppearanceLightStatusBars(true);
                that.setStatusBarColor(Color.TRANSPARENT);
                // 移除阴影
                binding.toolbar.setElevation(0);
                // 修改工具栏背景和标题颜色
                binding.toolbar.setTitleTextColor(Color.WHITE);
                binding.toolbar.setNavigationIconTint(Color.WHITE);
                binding.toolbar.setBackgroundColor(Color.TRANSPARENT);
            } else {
                that.setStatusBarColor(Color.WHITE);
                that.setAppearanceLightStatusBars(false);
                binding.toolbar.setElevation(2.0f);
                binding.toolbar.setTitleTextColor(primary);
                binding.toolbar.setNavigationIconTint(variant);
                binding.toolbar.setBackgroundColor(Color.WHITE);
                // Only this branch clears the background image. An image shown behind the
                // transparent toolbar is removed once a fragment of another type resumes.
                binding.background.setImageResource(0);
            }
        });
    }

    @Override
    public final void onResult(int code, Bundle bundle) {
        // Each replace uses commitAllowingStateLoss, so the swap is not rejected if it happens
        // after the activity state has been saved. Only the pay-now screen gets a fade transition.
        switch (code) {
            case 1 -> {
                navigator.replaceFragment(R.id.order_detail_container, RechargeOrderDetailFragment.class,
                        bundle, "充值详情").commitAllowingStateLoss();
            }
            case 4 -> {
                navigator.replaceFragment(R.id.order_detail_container, TradeSoldOrderDetailFragment.class,
                        bundle, "订单详情").commitAllowingStateLoss();
            }
            case 2 -> {
                navigator.replaceFragment(R.id.order_detail_container, RebateOrderDetailFragment.class,
                        bundle, "返利详情").commitAllowingStateLoss();
            }
            case 5 -> {
                navigator.replaceFragment(R.id.order_detail_container, TradeOrderNowPayFragment.class,
                        bundle, "立即支付")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .commitAllowingStateLoss();
            }
            case 3 -> {
                TradeBuyOrderDetail item = bundle.getParcelable("trade_order_detail_body");
                // The title is "订单支付" only when the parcel is present and its status equals the
                // BUY_UNPAID type. A missing parcel or any other status falls back to "订单完成".
                String title = (item != null && item.status == TradeType.BUY_UNPAID.type) ? "订单支付" : "订单完成";
                navigator.replaceFragment(R.id.order_detail_container, TradeBuyOrderDetailFragment.class,
                        bundle, title).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Returns the app bar frame from the binding.
     */
    public final FrameLayout getContainer() {
        return binding.appBar;
    }

    public final AppCompatImageView getImage() {
        return binding.background;
    }
}
