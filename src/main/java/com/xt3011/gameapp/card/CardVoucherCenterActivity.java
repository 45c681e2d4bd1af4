/*
 * Hosts the coupon and voucher center inside one activity, using a fragment navigator created in
 * the constructor so it exists before any lifecycle callback. A resumed listener keeps the toolbar
 * title in step with the visible fragment; request code 1 pushes the coupon detail page onto the
 * back stack. All fragments are removed before the activity is destroyed.
 */
package com.xt3011.gameapp.card;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.basis.base.BaseActivity;
import com.android.basis.helper.FragmentNavigator;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ActivityCardVoucherCenterBinding;

import release.callback.ResultCallback;
import app.dispatch.ConsumerDispatcher;

/**
 * 优惠券中心
 */
public class CardVoucherCenterActivity extends BaseActivity<ActivityCardVoucherCenterBinding> implements ResultCallback {

    public final FragmentNavigator navigator;

    public CardVoucherCenterActivity() {
        navigator = FragmentNavigator.fromActivity(this);
    }

    @Override
	final public int getLayoutResId() {
        return R.layout.activity_card_voucher_center;
    }

    @Override
	final public void initData() {
        setToolbar(binding.toolbar);
        // 设置Title
        navigator.setResumedListener(new ConsumerDispatcher(this, 13));
    }

    @Override
    public void onResult(int requestCode, @Nullable Bundle data) {
        // Only request code 1 is handled; any other code is ignored.
        if (requestCode == 1) {
            // 跳转到详情页
            navigator.addFragment(R.id.card_voucher_container, CouponDetailFragment.class, data, "优惠券详情")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .setReorderingAllowed(true)
                    .addToBackStack("优惠券详情")
                    .commitAllowingStateLoss();
        }
    }

    @Override
	final public void onDestroy() {
        navigator.removeAllFragments();
        super.onDestroy();
    }

    /**
     * Uses the fragment's tag as the title, except for the three list fragments, which leave the
     * current title in place; the detail page is added with tag "优惠券详情", so that becomes its
     * title.
     */
    public static void setTitleForFragment(CardVoucherCenterActivity activity, Fragment fragment) {
        // 设置Title
        if (!(fragment instanceof CouponListFragment) &&
                !(fragment instanceof VoucherListFragment) &&
                !(fragment instanceof CardVoucherListFragment)) {
            activity.binding.toolbar.setTitle(fragment.getTag());
        }
    }
}
