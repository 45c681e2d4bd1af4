/*
 * Hosts the phone-number flow in one container. onResult picks the page by id: 0 for bind, 1 for
 * verifying the bound number and 2 for the bind result. The starting id comes from the mobile_mode
 * extra but falls back to 0 whenever no number is bound. The OnMobileChangedCallback methods move
 * between steps: modify opens verify, verify completion opens bind, and bind completion shows a
 * toast and finishes.
 */
package com.xt3011.gameapp.account;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.dispatch.ConsumerDispatcher;
import com.xt3011.gameapp.account.callback.OnMobileChangedCallback;
import app.snackbar.CustomSnackBar;

import com.android.basis.base.BaseActivity;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.FragmentNavigator;
import com.module.platform.data.db.AccountHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ActivityMobileBinding;

import release.callback.ResultCallback;

public class MobileActivity extends BaseActivity<ActivityMobileBinding> implements ResultCallback, OnMobileChangedCallback {
    public final FragmentNavigator navigator = FragmentNavigator.fromActivity(this);

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_mobile;
    }

    @Override
    public final void initData() {
        // Missing extras become Bundle.EMPTY, so the mode defaults to 0 and the first fragment
        // gets empty arguments.
        Bundle bundle = FormatUtils.defaultIfNull(getIntent().getExtras(), Bundle.EMPTY);
        final int mobileMode = bundle.getInt("mobile_mode", 0);
        // For example, mobile_mode 2 with no bound number yields 0, the bind page; with a bound
        // number it yields 2, the bind-result page.
        onResult(AccountHelper.getInstance().isMobileBound() ? mobileMode : 0, bundle);
    }

    @Override
    public final void initView() {
        setToolbar(binding.toolbar);

        navigator.setResumedListener(new ConsumerDispatcher(this, 4));
    }

    @Override
    public final void onResult(int callbackId, Bundle resultData) {
        String fragmentTag;
        switch (callbackId) {
            case 2: {
                // Only id 2 adds instead of replacing, so the current fragment stays in the
                // container underneath it.
                navigator.addFragment(R.id.mobile_container,
                                MobileBindResultFragment.class,
                                resultData, (fragmentTag = "绑定手机号"))
                        .setReorderingAllowed(true)
                        .addToBackStack(fragmentTag)
                        .commitAllowingStateLoss();
                break;
            }
            case 1: {
                navigator.replaceFragment(R.id.mobile_container,
                                MobileVerifyFragment.class,
                                resultData, (fragmentTag = "验证已绑定手机号"))
                        .setReorderingAllowed(true)
                        .addToBackStack(fragmentTag)
                        .commitAllowingStateLoss();
                break;
            }
            case 0: {
                navigator.replaceFragment(R.id.mobile_container,
                                MobileBindFragment.class,
                                resultData, (fragmentTag = "绑定手机号"))
                        .setReorderingAllowed(true)
                        .addToBackStack(fragmentTag)
                        .commitAllowingStateLoss();
                break;
            }
        }
    }

    @Override
    public final void onMobileVerifyCompleted(Bundle bundle) {
        // This transition and onModifyMobile share one tag, which updateTitle would show as the
        // toolbar title through both verify and rebind.
        navigator.applyAnimations(FragmentNavigator.SLIDE_ANIMATIONS)
                .replace(R.id.mobile_container,
                        MobileBindFragment.class,
                        bundle, "更换手机号")
                .setReorderingAllowed(true)
                .addToBackStack("更换手机号")
                .commitAllowingStateLoss();
    }

    @Override
    public final void onDestroy() {
        navigator.removeAllFragments();
        super.onDestroy();
    }

    @Override
    public final void onMobileBindCompleted(Bundle bundle) {
        CustomSnackBar.makeToast(this, "手机号绑定成功").show();
        // Finishing right after the toast ends the flow, so the back-stack pages are never
        // returned to.
        finish();
    }

    @Override
    public final void onModifyMobile(Bundle bundle) {
        navigator.applyAnimations(FragmentNavigator.SLIDE_ANIMATIONS)
                .replace(R.id.mobile_container,
                        MobileVerifyFragment.class,
                        bundle, "更换手机号")
                .setReorderingAllowed(true)
                .addToBackStack("更换手机号")
                .commitAllowingStateLoss();
    }

    public static void updateTitle(MobileActivity activity, Fragment fragment) {
        activity.binding.toolbar.setTitle(fragment.getTag());
    }
}
