/*
 * Hosts the real-name authentication flow in one container. It opens either the authentication
 * form or the personal information page, depending on whether the stored account has its flag set.
 * onResult routes by view type: it replaces the container's fragment, adds a back-stack entry and
 * tags the fragment with its title, which updateTitle copies to the toolbar.
 */
package com.xt3011.gameapp.account;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.basis.base.BaseActivity;
import com.android.basis.helper.FragmentNavigator;
import com.module.platform.data.db.AccountHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ActivityRealNameAuthBinding;
import app.dispatch.ConsumerDispatcher;
import release.callback.ResultCallback;

public class RealNameAuthActivity extends BaseActivity<ActivityRealNameAuthBinding>
        implements ResultCallback {

    //  维护Fragment导航管理器
    public final FragmentNavigator navigator;

    public RealNameAuthActivity() {
        // Built in the constructor, so it exists before initData and initView use it; onDestroy
        // clears its fragments.
        this.navigator = FragmentNavigator.fromActivity(this);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_real_name_auth;
    }

    /**
     * The first page gets an empty bundle as arguments; isAccountFlagSet returning true picks the
     * result page, and false picks the form.
     */
    @Override
    public final void initData() {
        //  是否已实名认证
        onResult(AccountHelper.getInstance().isAccountFlagSet() ?
            AuthViewType.TYPE_AUTH_RESULT : AuthViewType.TYPE_AUTH, Bundle.EMPTY);
    }

    @Override
    public final void initView() {
        //  初始化导航栏
        setToolbar(binding.toolbar);

        //  处理Fragment切换
        navigator.setResumedListener(new ConsumerDispatcher(this, 9));
    }

    @Override
    public final void onResult(int viewType, Bundle data) {
        // Replace swaps out whatever is in the container, while the back-stack entry still lets
        // Back undo it; a view type other than 1 or 2 opens nothing.
        switch (viewType) {
            case AuthViewType.TYPE_AUTH -> {
                navigator.replaceFragment(R.id.real_name_auth_container, RealNameAuthFragment.class,
                                data, "实名认证")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .addToBackStack("实名认证")
                        .setReorderingAllowed(true)
                        .commitAllowingStateLoss();
            }
            case AuthViewType.TYPE_AUTH_RESULT -> {
                navigator.replaceFragment(R.id.real_name_auth_container, RealNameAuthResultFragment.class,
                                data, "个人信息")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .addToBackStack("个人信息")
                        .setReorderingAllowed(true)
                        .commitAllowingStateLoss();
            }
        }
    }

    //  更新Toolbar标题
    public static void updateTitle(RealNameAuthActivity activity, Fragment fragment) {
        // The tag is the title given in onResult, so each routed page shows its own title.
        activity.binding.toolbar.setTitle(fragment.getTag());
    }

    @Override
    public final void onDestroy() {
        navigator.removeAllFragments();
        super.onDestroy();
    }

    /**
     * These are the values onResult switches on; they start at 1, not 0.
     */
    private static class AuthViewType {

        //  实名认证
        public static final int TYPE_AUTH = 1;

        //  实名认证结果
        public static final int TYPE_AUTH_RESULT = 2;
    }
}
