/*
 * Hosts the account screens in one container. The launching intent's account_mode extra picks the
 * first page, and later requests arrive through onResult: id 0 shows the profile details and id 1
 * shows the nickname editor. Each page is committed under a title tag, which updateTitle copies
 * into the toolbar.
 */
package com.xt3011.gameapp.account;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import release.callback.ResultCallback;
import app.dispatch.ConsumerDispatcher;

import com.android.basis.base.BaseActivity;
import com.android.basis.helper.FragmentNavigator;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ActivityAccountBinding;

public class AccountActivity extends BaseActivity<ActivityAccountBinding> implements ResultCallback {
    public final FragmentNavigator navigator = FragmentNavigator.fromActivity(this);

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_account;
    }

    @Override
    public final void initData() {
        setToolbar(binding.toolbar);

        navigator.setResumedListener(new ConsumerDispatcher(this, 3));
        // The first screen goes through onResult. A missing extra gives id 0, the detail page, and
        // the whole extras Bundle becomes that fragment's arguments.
        onResult(getIntent().getIntExtra("account_mode", 0), getIntent().getExtras());
    }

    @Override
    public final void onResult(int callbackId, Bundle resultData) {
        String fragmentTag;
        switch (callbackId) {
            case 1: {
                // Added on top with slide animations, so the detail page stays underneath and Back
                // returns to it. Ids other than 0 and 1 do nothing.
                navigator.applyAnimations(FragmentNavigator.SLIDE_ANIMATIONS)
                        .add(R.id.account_container,
                                ModifyNicknameFragment.class,
                                resultData, (fragmentTag = "修改昵称"))
                        .addToBackStack(fragmentTag)
                        .setReorderingAllowed(true).commitAllowingStateLoss();
                break;
            }
            case 0: {
                // Replace rather than add, so the container ends up holding only the detail page.
                navigator.replaceFragment(R.id.account_container,
                                AccountDetailFragment.class,
                                resultData, (fragmentTag = "个人资料"))
                        .addToBackStack(fragmentTag)
                        .setReorderingAllowed(true).commitAllowingStateLoss();
                break;
            }
        }
    }

    @Override
    public final void onDestroy() {
        navigator.removeAllFragments();
        super.onDestroy();
    }

    public static void updateTitle(AccountActivity activity, Fragment fragment) {
        activity.binding.toolbar.setTitle(fragment.getTag());
    }
}
