/*
 * Hosts a PrivacyPolicyFragment under a toolbar and passes the launching intent's extras straight
 * through. The "title" extra becomes the toolbar title, and the same bundle becomes the fragment's
 * arguments, which can carry the page URL.
 */
package com.xt3011.gameapp.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.android.basis.base.BaseActivity;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.FragmentNavigator;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ActivityPrivacyPolicyBinding;

/**
 * 隐私政策界面
 */
public class PrivacyPolicyActivity extends BaseActivity< ActivityPrivacyPolicyBinding > {

    public final FragmentNavigator fragmentNavigator;

    public PrivacyPolicyActivity() {
        // The navigator is bound at construction, before onCreate, so it is ready when initData
        // runs.
        this.fragmentNavigator = FragmentNavigator.fromActivity(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    public void initData() {
        setToolbar(binding.toolbar);
        Intent intent = getIntent();
        // Falls back to an empty bundle, so a launch without extras gives a null title and no URL
        // instead of a null-pointer failure.
        Bundle bundle = FormatUtils.defaultIfNull(intent.getExtras(), Bundle.EMPTY);
        binding.toolbar.setTitle(bundle.getString("title"));
        FragmentTransaction transaction = fragmentNavigator.replaceFragment(
                binding.container.getId(), PrivacyPolicyFragment.class,
                bundle, "PrivacyPolicyFragment"
        );
        // Committing with state loss allowed avoids an exception if the state has already been
        // saved.
        transaction.commitAllowingStateLoss();
    }
}
