/*
 * Hosts the settings screens in one container. The launching intent's "setting_mode" extra chooses
 * the first fragment, and onResult, also reachable through the ResultCallback interface, adds
 * further fragments on top of the back stack. Each added fragment gets a tag that is also its
 * back-stack name. updateTitle copies a fragment's tag into the toolbar title. The navigator's
 * resumed listener is set only after the first fragment has been added.
 */
package com.xt3011.gameapp.setting;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.basis.base.BaseActivity;
import com.android.basis.helper.FragmentNavigator;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.common.PrivacyPolicyFragment;
import com.xt3011.gameapp.databinding.ActivitySettingBinding;

import app.order.ui.AdapterUpdateAction;

import release.callback.ResultCallback;

public class SettingActivity
        extends BaseActivity<ActivitySettingBinding>
        implements ResultCallback {

    public final FragmentNavigator navigator;
    public SettingActivity() {
        // Created in the constructor so the navigator exists before initData or any later onResult
        // call.
        navigator = FragmentNavigator.fromActivity(this);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    public final void initData() {
        setToolbar(binding.toolbar);
        {
            //  获取设置模式标识
            int settingMode = getIntent()
                    .getIntExtra(
                            "setting_mode",
                            0);
            // Without the extra, mode 0 adds the main settings list, so the first screen also sits
            // on the back stack; it receives an empty bundle as arguments.
            onResult(settingMode, Bundle.EMPTY);
        }
        //  设置Action
        navigator.setResumedListener(new AdapterUpdateAction(this, 0xB));
    }

    @Override
    public final void onResult(int settingMode, Bundle fragmentArgs) {
        final FragmentNavigator navigator = this.navigator;
        // Modes 2 and 3 both add PrivacyPolicyFragment and differ only in tag and arguments; a
        // mode outside 0 to 3 matches no case and adds nothing.
        switch (settingMode) {
            case 1:
                // commitAllowingStateLoss lets the transaction run even after the activity has
                // saved its state, but the change is lost if that state is restored.
                navigator.addFragment(R.id.setting_container, AboutFragment.class, fragmentArgs, "关于3011")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .addToBackStack("关于3011")
                        .setReorderingAllowed(true)
                        .commitAllowingStateLoss();
                break;
            case 2:
                navigator.addFragment(R.id.setting_container, PrivacyPolicyFragment.class, fragmentArgs, "3011游戏隐私政策")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .setReorderingAllowed(true)
                        .addToBackStack("3011游戏隐私政策")
                        .commitAllowingStateLoss();
                break;
            case 3:
                navigator.addFragment(R.id.setting_container, PrivacyPolicyFragment.class, fragmentArgs, "3011游戏数据共享情况")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .setReorderingAllowed(true)
                        .addToBackStack("3011游戏数据共享情况")
                        .commitAllowingStateLoss();
                break;
            case 0:
                // Mode 0 ignores fragmentArgs and always gives the settings list an empty bundle.
                navigator.addFragment(R.id.setting_container, SettingFragment.class, Bundle.EMPTY, "设置")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .addToBackStack("设置")
                        .setReorderingAllowed(true)
                        .commitAllowingStateLoss();
                break;
        }
    }

    public static void updateTitle(SettingActivity activity, Fragment item) {
        final String tag = item.getTag();
        // The toolbar shows the fragment's tag string; a fragment added without a tag yields null
        // here.
        activity.binding.toolbar.setTitle(tag);
    }
}
