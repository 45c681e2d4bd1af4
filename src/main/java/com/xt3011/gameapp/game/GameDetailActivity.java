/*
 * Hosts the game detail screen. A GameDetailFragment fills the container using the intent's game
 * id, and further screens are stacked on top through showFragment. Child fragments reach the
 * activity as a ResultCallback: onResult maps request codes 1 to 8 to a fragment class and title,
 * and passes the given bundle on as that fragment's arguments. updateTitle sets the toolbar
 * according to the fragment shown, and a new intent replays initData so that the container's
 * fragment is replaced for the new game.
 */
package com.xt3011.gameapp.game;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import release.callback.ResultCallback;
import app.dispatch.ConsumerDispatcher;
import app.router.Router;

import com.android.basis.base.BaseActivity;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FragmentNavigator;
import com.google.android.material.appbar.MaterialToolbar;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.card.CouponDetailFragment;
import com.xt3011.gameapp.databinding.ActivityGameDetailBinding;
import com.xt3011.gameapp.gift.GiftBoxDetailFragment;

public class GameDetailActivity extends BaseActivity<ActivityGameDetailBinding> implements ResultCallback {
    /**
     * Created at construction, before onCreate, and tied to this activity; every fragment
     * transaction here goes through it.
     */
    public final FragmentNavigator navigator = FragmentNavigator.fromActivity(this);

    public static void updateTitle(GameDetailActivity activity, Fragment fragment) {
        // These four fragment types leave the toolbar as it is.
        if (fragment instanceof GameDetailContentFragment || fragment instanceof GameDetailActivityFragment
                || fragment instanceof GameDetailStrategyFragment || fragment instanceof GameDetailTradeFragment) {
        } else if (fragment instanceof GameDetailFragment) {
            final String value = ((GameDetailFragment) fragment).getGameName();
            activity.binding.toolbar.setTitle(value);
        } else {
            // Any other fragment gets the theme's primary text color and its own tag as the title.
            final int target = ColorUtils.getThemeColor(activity, R.attr.textColorPrimary);
            activity.binding.toolbar.setTitleTextColor(target);
            activity.binding.toolbar.setTitle(fragment.getTag());
        }
    }

    @Nullable
    public final MaterialToolbar getToolbar() {
        // Returns null before the binding has been inflated.
        return binding != null ? binding.toolbar : null;
    }

    public final void showFragment(Class<? extends BaseFragment<?>> fragmentClass, Bundle bundle, String title) {
        // Adds rather than replaces, so the page below stays in the container. The title also
        // names the back-stack entry. commitAllowingStateLoss lets the transaction commit even
        // after state has been saved, though it may then be lost if the activity is restored.
        navigator.addFragment(R.id.game_detail_container, fragmentClass, bundle, title)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .setReorderingAllowed(true)
                .addToBackStack(title)
                .commitAllowingStateLoss();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_game_detail;
    }

    @Override
    public final void initData() {
        Router.getInstance();
        final Intent intent = getIntent();
        // Falls back to 0 when there is no intent or no "game_id" extra.
        final int gameId = intent != null && intent.hasExtra("game_id") ? intent.getIntExtra("game_id", 0) : 0;
        final Bundle bundle = new Bundle();
        bundle.putInt("game_id", gameId);
        navigator.replaceFragment(R.id.game_detail_container, GameDetailFragment.class, bundle, "GameDetailFragment")
                .commitAllowingStateLoss();
    }

    @Override
    public final void initView() {
        setToolbar(binding.toolbar, true, false);
        navigator.setResumedListener(new ConsumerDispatcher(this, 20));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initData, which reads getIntent(); otherwise the old game id
        // would be loaded again.
        setIntent(intent);
        initData();
    }

    @Override
    public final void onDestroy() {
        // Fragments are removed before super.onDestroy tears the activity down.
        navigator.removeAllFragments();
        super.onDestroy();
    }

    @Override
    public final void onResult(int requestCode, Bundle data) {
        // Codes outside 1 to 8 match no case and are ignored.
        switch (requestCode) {
            case 1 -> showFragment(GameOpenServiceListFragment.class, data, "开服表");
            case 2 -> showFragment(GameDetailCouponFragment.class, data, "优惠券领取");
            case 3 -> showFragment(CouponDetailFragment.class, data, "优惠券详情");
            case 4 -> showFragment(GameDetailGiftFragment.class, data, "礼包");
            case 5 -> showFragment(GiftBoxDetailFragment.class, data, "礼包详情");
            case 6 -> showFragment(GameActivityDetailFragment.class, data, "活动详情");
            case 7 -> showFragment(GameDetailReleaseCommentFragment.class, data, "发表评论");
            case 8 -> showFragment(GameCommentListFragment.class, data, "评论");
        }
    }
}
