/*
 * Opens one of several activity pages in a single container, chosen by the "activity_type" extra;
 * a missing extra opens the newcomer gift list. initData passes the extras straight to onResult,
 * which also serves later navigation requests: codes 0 and 1 replace the container's content, code
 * 2 adds the strategy guide on the back stack, and other codes do nothing.
 */
package com.xt3011.gameapp.card;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.android.basis.base.BaseActivity;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.FragmentNavigator;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ActivitySummerActivityBinding;

import release.callback.ResultCallback;

/**
 * -- 所有活动
 */
public class CouponActivity extends BaseActivity<ActivitySummerActivityBinding> implements ResultCallback {

    public final FragmentNavigator navigator;

    public CouponActivity() {
        // Created in the constructor so it is ready before initData runs.
        navigator = FragmentNavigator.fromActivity(this);
    }
    
    @Override
	final public int getLayoutResId() {
        return R.layout.activity_summer_activity;
    }

    @Override
	final public void initData() {
        // Without extras an empty bundle is used, which yields type 0.
        Bundle bundle = FormatUtils.defaultIfNull(getIntent().getExtras(), Bundle.EMPTY);
        // 直接跳转到指定活动
        onResult(bundle.getInt("activity_type", 0), bundle);
    }

    @Override
	final public void onResult(int requestCode, @Nullable Bundle data) {
        switch (requestCode) {
            case 0: {
                // 新人礼包一览页面
                navigator.replaceFragment(R.id.coupon_activity_container, NewcomerAwardListFragment.class, Bundle.EMPTY, "NewcomerAwardListFragment").commit();
                break;
            }
            case 1: {
				// 所有活动Fragment
				navigator.replaceFragment(R.id.coupon_activity_container, CouponActivityListFragment.class, Bundle.EMPTY, "CouponActivityListFragment").commit();
                break;
            }
            case 2: {
				// 进入活动玩法指南页面
				navigator.addFragment(R.id.coupon_activity_container, CouponActivityStrategyFragment.class, data, "CouponActivityStrategyFragment")
						.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
						.setReorderingAllowed(true)
						.addToBackStack("CouponActivityStrategyFragment")
						.commitAllowingStateLoss();
                break;
            }
        }
    }

    @Override
	final public void onDestroy() {
        // Fragments are removed before the base activity is destroyed.
        navigator.removeAllFragments();
        super.onDestroy();
    }
}
