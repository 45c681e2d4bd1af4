/*
 * Opens one of four recommended-game list fragments inside a single container, chosen by a mode
 * number from the launching intent. initData reads the title and mode from the extras, puts the
 * title on the toolbar and hands the mode and the whole extras bundle to onResult. onResult then
 * replaces the container with the matching fragment and adds that step to the back stack under the
 * title. A listener set in initView copies each resumed fragment's tag back into the toolbar
 * title, so the title follows whichever fragment is showing.
 */
package com.xt3011.gameapp.recommend;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.android.basis.base.BaseActivity;
import com.android.basis.helper.FragmentNavigator;
import com.android.basis.helper.FormatUtils;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ActivityRecommendGameListBinding;

import release.callback.ResultCallback;

public class RecommendGameListActivity extends BaseActivity<ActivityRecommendGameListBinding>
        implements ResultCallback {

    /**
     * Fallback when the intent has no "game_list_mode"; it selects RecommendOtherGameListFragment.
     */
    public static final int defaultMode = 0;

    public final FragmentNavigator navigator = FragmentNavigator.fromActivity(this);

    @Override
    public int getLayoutResId() {
        return R.layout.activity_recommend_game_list;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Without extras, an empty bundle stands in, so the reads below return their defaults: an
        // empty title and mode 0.
        extras = FormatUtils.defaultIfNull(extras, Bundle.EMPTY);

        binding.toolbar
                .setTitle(extras.getString("game_list_title", ""));

        int mode = extras.getInt("game_list_mode", defaultMode);
        // Calling onResult directly reuses the same switch that other callers of this
        // ResultCallback go through.
        onResult(mode, extras);
    }

    @Override
    public void onResult(int mode, Bundle bundle) {
        // The title is read back from the toolbar, so initData must set it before calling onResult.
        String title = binding.toolbar
                .getTitle()
                .toString();
        // Mode 1 shows today's releases, 2 the today open-server list, 3 the WeChat mini games and 0
        // the other recommended games. Any other value leaves the container untouched. The whole
        // bundle is passed on as the fragment's arguments.
        switch(mode) {
            case 1:
                // The title goes to the navigator and also names the back-stack entry, so going
                // back pops one screen at a time; commitAllowingStateLoss lets the switch go
                // through even after the activity's state has been saved.
                navigator.replaceFragment(
                        R.id.recommend_game_list_container,
                        TodayReleaseGameListFragment.class,
                        bundle,
                        title)
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .setReorderingAllowed(true)
                        .addToBackStack(title)
                        .commitAllowingStateLoss();
                break;
            case 2:
                navigator.replaceFragment(
                        R.id.recommend_game_list_container,
                        TodayOpenServiceGameListFragment.class,
                        bundle,
                        title)
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .setReorderingAllowed(true)
                        .addToBackStack(title)
                        .commitAllowingStateLoss();
                break;
            case 3:
                navigator.replaceFragment(
                        R.id.recommend_game_list_container,
                        WxMiniGameListFragment.class,
                        bundle,
                        title)
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .setReorderingAllowed(true)
                        .addToBackStack(title)
                        .commitAllowingStateLoss();
                break;
            case 0:
                navigator.replaceFragment(
                        R.id.recommend_game_list_container,
                        RecommendOtherGameListFragment.class,
                        bundle,
                        title)
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .setReorderingAllowed(true)
                        .addToBackStack(title)
                        .commitAllowingStateLoss();
                break;
        }
    }

    @Override
    public void initView() {
        setToolbar(binding.toolbar);
        // Resetting the title on resume keeps the toolbar right after a back-stack pop brings an
        // earlier fragment forward.
        navigator.setResumedListener(fragment -> binding.toolbar.setTitle(fragment.getTag()));
    }
}
