/*
 * Hosts the password pages of the account area in one fragment container and picks the first page
 * from the "modify_password_type" int extra. onResult is the single router: each view type adds
 * its fragment with slide animations, a back-stack entry and a tag equal to its title string, and
 * updateTitle copies a fragment's tag to the toolbar. A launch for the payment password goes
 * through the mobile verification page first. When verification completes, onMobileVerifyCompleted
 * removes that page and routes to the payment page with the bundle it was given.
 */
package com.xt3011.gameapp.account;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.xt3011.gameapp.account.callback.OnMobileChangedCallback;
import app.dispatch.ConsumerDispatcher;
import com.android.basis.base.BaseActivity;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.FragmentNavigator;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ActivityModifyPasswordBinding;
import release.callback.ResultCallback;

public class ModifyPasswordActivity extends BaseActivity<ActivityModifyPasswordBinding>
        implements ResultCallback, OnMobileChangedCallback {

    //  维护Fragment导航管理器
    public final FragmentNavigator navigator;

    public ModifyPasswordActivity() {
        this.navigator = FragmentNavigator.fromActivity(this);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public final void initData() {
        // Missing extras fall back to an empty bundle, so a plain launch reads the default type 0
        // and opens the general modify-password page.
        Bundle bundle = FormatUtils.defaultIfNull(getIntent().getExtras(), Bundle.EMPTY);

        final int operType;
        // Case 2 is the payment-password type, but it does not open that page directly: it opens
        // mobile verification with a fresh bundle marked "modPaycode", so other launch extras are
        // not passed on. Every other value, for example 1, goes straight to onResult with the
        // launch bundle, and a value outside 0 to 3 matches no branch there and opens nothing.
        switch (operType = bundle.getInt(ACTION_MODIFY_PASSWORD_TYPE, ViewType.TYPE_MODIFY_PASSWORD)) {
            case 2:
                Bundle temp = new Bundle();
                temp.putString("mobile_verify_type", "modPaycode");
                onResult(ViewType.TYPE_VERIFY_MOBILE, temp);
                break;
            default:
                onResult(operType, bundle);
                break;
        }
    }

    @Override
    public final void initView() {
        //  初始化导航栏
        setToolbar(binding.toolbar);

        //  处理Fragment切换
        navigator.setResumedListener(new ConsumerDispatcher(this, 7));
    }

    @Override
    public final void onResult(int viewType, Bundle data) {
        // Each branch adds rather than replaces, so earlier pages stay under the new one and Back
        // pops one entry at a time; commitAllowingStateLoss lets a route run after state is saved,
        // at the cost of that transaction not being restored.
        switch (viewType) {
            case ViewType.TYPE_MODIFY_PASSWORD -> {
                navigator.applyAnimations(FragmentNavigator.SLIDE_ANIMATIONS)
                        .add(R.id.modify_password_container, ModifyPasswordFragment.class,
                                data, TITLE_MODIFY_PASSWORD)
                        .addToBackStack(TITLE_MODIFY_PASSWORD)
                        .setReorderingAllowed(true)
                        .commitAllowingStateLoss();
            }
            case ViewType.TYPE_MODIFY_LOGIN_PASSWORD -> {
                navigator.applyAnimations(FragmentNavigator.SLIDE_ANIMATIONS)
                        .add(R.id.modify_password_container, ModifyLoginPasswordFragment.class,
                                data, TITLE_MODIFY_LOGIN_PASSWORD)
                        .addToBackStack(TITLE_MODIFY_LOGIN_PASSWORD)
                        .setReorderingAllowed(true)
                        .commitAllowingStateLoss();
            }
            case ViewType.TYPE_MODIFY_PAYMENT_PASSWORD -> {
                navigator.applyAnimations(FragmentNavigator.SLIDE_ANIMATIONS)
                        .add(R.id.modify_password_container, ModifyPaymentPasswordFragment.class,
                                data, TITLE_MODIFY_PAYMENT_PASSWORD)
                        .addToBackStack(TITLE_MODIFY_PAYMENT_PASSWORD)
                        .setReorderingAllowed(true)
                        .commitAllowingStateLoss();
            }
            //  验证手机号
            case ViewType.TYPE_VERIFY_MOBILE -> {
                // Only this route also sets an open transition on top of the slide animations, and
                // its tag TITLE_MOBILE_VERIFY is what onMobileVerifyCompleted uses to remove it.
                navigator.applyAnimations(FragmentNavigator.SLIDE_ANIMATIONS)
                        .add(R.id.modify_password_container, MobileVerifyFragment.class,
                                data, TITLE_MOBILE_VERIFY)
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .addToBackStack(TITLE_MOBILE_VERIFY)
                        .setReorderingAllowed(true)
                        .commitAllowingStateLoss();
            }
        }
    }

    //  更新Toolbar标题
    public static void updateTitle(ModifyPasswordActivity activity, Fragment fragment) {
        // The tag is the title constant passed to add in onResult, so a fragment routed there
        // shows its page title; an untagged fragment passes a null title.
        activity.binding.toolbar.setTitle(fragment.getTag());
    }

    //  手机号验证完成后，移除验证页并进入设置支付密码
    @Override
    public final void onMobileVerifyCompleted(Bundle bundle) {
        // The verification page is removed by the tag it was added with, and the verification
        // result bundle then becomes the payment fragment's arguments, where it reads the mobile
        // number, SMS code and verify token.
        navigator.removeFragment(TITLE_MOBILE_VERIFY);
        onResult(ViewType.TYPE_MODIFY_PAYMENT_PASSWORD, bundle);
    }

    @Override
    public final void onDestroy() {
        // Fragments are cleared through the navigator before the base class teardown runs.
        navigator.removeAllFragments();
        super.onDestroy();
    }

    //  记录启动行为
    private static final String ACTION_MODIFY_PASSWORD_TYPE = "modify_password_type";

    //  修改密码
    private static final String TITLE_MODIFY_PASSWORD = "修改密码";

    //  修改登录密码
    private static final String TITLE_MODIFY_LOGIN_PASSWORD = "修改登录密码";

    //  修改支付密码
    private static final String TITLE_MODIFY_PAYMENT_PASSWORD = "设置支付密码";

    //  手机号验证
    private static final String TITLE_MOBILE_VERIFY = "手机号验证";

    /**
     * These are the values onResult switches on; 2 is also the literal case in initData that sends
     * payment launches through verification.
     */
    private static class ViewType {

        //  修改密码
        public static final int TYPE_MODIFY_PASSWORD = 0;

        //  修改登录密码
        public static final int TYPE_MODIFY_LOGIN_PASSWORD = 1;

        //  修改支付密码
        public static final int TYPE_MODIFY_PAYMENT_PASSWORD = 2;

        //  手机号验证
        public static final int TYPE_VERIFY_MOBILE = 3;
    }
}
