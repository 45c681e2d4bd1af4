/*
 * Hosts the account release flow in one container and switches between a release fragment and a
 * selector fragment. initData reads an action type from the launch extras and hands it, with the
 * whole bundle, to onResult, which is also the ResultCallback entry point. A target of 4 adds the
 * selector on top of the current fragment; any other value replaces the container with the release
 * fragment. A resumed listener set in initView hides the keyboard, then sets the status bar and
 * soft-input mode for whichever fragment comes to the front.
 */
package com.xt3011.gameapp.release;

import static android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
import static android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
import static android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.android.basis.base.BaseActivity;
import com.android.basis.helper.FragmentNavigator;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.WindowUtils;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ActivityGameAccountReleaseBinding;

import release.callback.ResultCallback;

public class GameAccountReleaseActivity extends BaseActivity<ActivityGameAccountReleaseBinding> implements ResultCallback {

    public final FragmentNavigator fragmentNavigator = FragmentNavigator.fromActivity(this);

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_game_account_release;
    }

    @Override
    public final void initData() {
        // With no extras the empty bundle is used, so getInt returns the default 1 and the release
        // fragment opens.
        Bundle bundle = FormatUtils.defaultIfNull(getIntent().getExtras(), Bundle.EMPTY);
        int target = bundle.getInt("game_release_action_type", 1);
        onResult(target, bundle);

    }

    @Override
    public final void initView() {
        // 页面切换时按当前页面调整状态栏与软键盘模式
        fragmentNavigator.setResumedListener(fragment -> {
            WindowUtils.hideSoftInput(binding.getRoot());
            // The release page resizes its layout for the keyboard; every other page pans instead.
            // Both keep the keyboard hidden on entry.
            if (fragment instanceof GameAccountReleaseFragment) {
                setStatusBarColor(Color.WHITE);
                setAppearanceLightStatusBars(false);
                getWindow().setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE | SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                // Returning here keeps the release page's settings from being overwritten by the
                // defaults below.
                return;
            }

            // Reached for any other resumed fragment, the selector included: transparent status
            // bar with light appearance turned on.
            setAppearanceLightStatusBars(true);
            setStatusBarColor(Color.TRANSPARENT);
            getWindow().setSoftInputMode(SOFT_INPUT_ADJUST_PAN | SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        });
    }

    @Override
    public final void onResult(int target, Bundle extras) {

        // Every value except 4 lands here, including the default 1 and unknown codes.
        if (target != 4) {
            // Any fragment with this tag is removed first, so only one fragment holds the tag
            // after the replace.
            fragmentNavigator.removeFragment("GameAccountReleaseFragment");
            // Replace clears the container and pushes the change under the same tag. Committing
            // with state loss allowed lets the switch run even after the activity's state is
            // saved.
            fragmentNavigator.replaceFragment(
                    binding.container.getId(), GameAccountReleaseFragment.class,
                    extras, "GameAccountReleaseFragment")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .setReorderingAllowed(true)
                    .addToBackStack("GameAccountReleaseFragment")
                    .commitAllowingStateLoss();
        } else {

            fragmentNavigator.removeFragment("GameAccountSelectorFragment");
            // Add, unlike replace, leaves the release fragment underneath, so popping this
            // back-stack entry shows it again.
            fragmentNavigator.addFragment(
                    binding.container.getId(), GameAccountSelectorFragment.class,
                    extras, "GameAccountSelectorFragment")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .setReorderingAllowed(true)
                    .addToBackStack("GameAccountSelectorFragment")
                    .commitAllowingStateLoss();
        }
    }
}
