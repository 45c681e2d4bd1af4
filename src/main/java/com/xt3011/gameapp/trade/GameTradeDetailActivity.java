/*
 * Hosts the trade detail flow in one container. It reads the order id, order number and trade mode
 * from the launching intent and passes them to onResult. onResult adds either the trade detail
 * fragment or the real-name verification fragment. The activity is also the ResultCallback its
 * fragments find through their context, and it runs the same routing again when a new intent
 * arrives.
 */
package com.xt3011.gameapp.trade;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.android.basis.base.BaseActivity;
import com.android.basis.helper.FragmentNavigator;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.account.RealNameAuthFragment;
import com.xt3011.gameapp.databinding.ActivityGameTradeDetailBinding;

import release.callback.ResultCallback;

import app.router.Router;

/**
 * 游戏交易详情页面，交易模式时有交易详情和 实名认证 Fragment
 */
public class GameTradeDetailActivity extends BaseActivity<ActivityGameTradeDetailBinding> implements ResultCallback {
    public final FragmentNavigator navigator = FragmentNavigator.fromActivity(this);

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_game_trade_detail;
    }

    @Override
    public final void initData() {
        Bundle outgoingBundle = new Bundle();
        outgoingBundle.putString("order_id", Router.getInstance().getExtraString(this.getIntent(), "order_id"));
        outgoingBundle.putString("ordernumber", Router.getInstance().getExtraString(this.getIntent(), "ordernumber"));
        // If there are no extras or no trade_mode key, the mode is 0, so the detail fragment is
        // shown.
        onResult(this.getIntent().getExtras() != null ? this.getIntent().getExtras().getInt("trade_mode", GameTradeDetailFragment.defaultFlag) : GameTradeDetailFragment.defaultFlag, outgoingBundle);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is replaced before initData so the new extras are read. Fragments are added
        // rather than replaced, so each new intent stacks another fragment and another back stack
        // entry.
        this.setIntent(intent);
        this.initData();
    }

    @Override
    public final void onResult(int resultMode, Bundle incomingBundle) {
        // Only modes 0 and 3 add a fragment; any other mode does nothing.
        switch (resultMode) {
            case 0:
                // 交易详情
                setStatusBarColor(Color.WHITE);
                navigator.applyAnimations(FragmentNavigator.NO_ANIMATION)
                        .add(R.id.trade_detail_container, GameTradeDetailFragment.class, incomingBundle, "交易详情")
                        .setReorderingAllowed(true)
                        .addToBackStack("交易详情")
                        .commitAllowingStateLoss();
                break;
            case 3:
                // 实名认证
                navigator.addFragment(R.id.trade_detail_container, RealNameAuthFragment.class, incomingBundle, "实名认证")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .setReorderingAllowed(true)
                        .addToBackStack("实名认证")
                        .commitAllowingStateLoss();
                break;
        }
    }

    @Override
    public final void onDestroy() {
        // Fragments are removed before the superclass teardown runs.
        navigator.removeAllFragments();
        super.onDestroy();
    }
}
