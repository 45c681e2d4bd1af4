/*
 * Hosts the sign-in flow, swapping fragments in auth_container through a FragmentNavigator.
 * initData turns the launching intent into a start screen and a bundle of extras for the shown
 * fragment, and onNewIntent repeats this for a reused activity. Fragments ask for later screens
 * through onResult with a LoginScreen ordinal, and navigateTo either replaces the current fragment
 * or adds one on the back stack. onFragmentResumed keeps the toolbar title, elevation and
 * customer-service menu item in step with the shown fragment. When an access key is present, back
 * reports failure to the caller before finishing.
 */
package com.xt3011.gameapp.auth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.basis.base.BaseActivity;
import com.android.basis.helper.AppUtils;
import com.android.basis.helper.FragmentNavigator;
import com.android.basis.helper.TextHelper;
import com.google.android.material.appbar.MaterialToolbar;
import com.module.platform.data.db.AccountHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.common.PrivacyPolicyFragment;
import com.xt3011.gameapp.databinding.ActivityAuthBinding;
import com.xt3011.gameapp.service.CustomerServiceActivity;

import app.dispatch.ConsumerDispatcher;
import app.model2.LoginScreen;
import app.route.RouteHelper;
import app.router.Router;
import app.snackbar.CustomSnackBar;

import release.callback.ResultCallback;

public class AuthActivity extends BaseActivity<ActivityAuthBinding> implements ResultCallback {

    public String accessKey;
    public String userPackageName;
    /**
     * Built in the constructor from this activity and used for every fragment change; onDestroy
     * removes all fragments it holds.
     */
    public final FragmentNavigator navigator;
    /**
     * Written by onFragmentResumed and read by onPrepareOptionsMenu to decide whether the
     * customer-service item is visible.
     */
    public boolean forgetPasswordShown;

    public AuthActivity() {
        this.navigator = FragmentNavigator.fromActivity(this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initData, which reads getIntent(); otherwise the old extras
        // would be used again.
        setIntent(intent);
        initData();
    }

    // Adjusts the toolbar and options menu to the fragment now shown
    public static void onFragmentResumed(AuthActivity authActivity, Fragment fragment) {
        if (fragment instanceof PrivacyPolicyFragment) {
            authActivity.getToolbar().setElevation(4.0f);
        } else {
            authActivity.getToolbar().setElevation(0.0f);
        }

        authActivity.forgetPasswordShown = (fragment instanceof ForgetPasswordFragment);
        // These three screens show no title. Any other fragment's tag becomes the title, which is
        // why navigateTo passes readable tags, and the menu is invalidated so onPrepareOptionsMenu
        // reads the new flag.
        if ((fragment instanceof MobileLoginFragment) || (fragment instanceof SettingPasswordFragment) || (fragment instanceof AccountLoginFragment)) {
            authActivity.getToolbar().setTitle("");
        } else {
            authActivity.getToolbar().setTitle(fragment.getTag());
            authActivity.invalidateOptionsMenu();
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_auth;
    }

    @Override
    public final void initData() {
        String modeText = getIntent().getStringExtra("auth_mode");
        // auth_mode must be the exact name of a LoginScreen constant, since valueOf throws
        // IllegalArgumentException for anything else; without the extra the default is
        // MOBILE_LOGIN.
        LoginScreen targetScreen = modeText != null ? LoginScreen.valueOf(modeText) : LoginScreen.MOBILE_LOGIN;
        accessKey = Router.getExtraString(getIntent(), "accesskey");
        userPackageName = Router.getExtraString(getIntent(), "user_package_name");
        Intent intent = getIntent();
        String type = Router.getExtraString(intent, "type");
        int gameId = intent != null && intent.hasExtra("game_id") ? intent.getIntExtra("game_id", 0) : 0;
        String orderId = Router.getExtraString(intent, "order_id");
        String orderNumber = Router.getExtraString(intent, "ordernumber");
        int tabState = intent != null && intent.hasExtra("tabstate") ? intent.getIntExtra("tabstate", 0) : 0;

        // One bundle goes to whichever fragment is shown, so every screen gets all seven extras
        // even if it uses only some.
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("game_id", gameId);
        bundle.putString("accesskey", accessKey);
        bundle.putString("user_package_name", userPackageName);
        bundle.putString("order_id", orderId);
        bundle.putString("ordernumber", orderNumber);
        bundle.putInt("tabstate", tabState);

        // With no access key, the requested screen is shown. With one, the request is ignored:
        // PLATFORM_AUTH is shown when an account is logged in, MOBILE_LOGIN otherwise.
        if (TextHelper.isBlank(accessKey)) {
            navigateTo(targetScreen, bundle);
        } else {
            LoginScreen loginScreen = AccountHelper.getInstance().isLoggedIn() ? LoginScreen.PLATFORM_AUTH : LoginScreen.MOBILE_LOGIN;
            navigateTo(loginScreen, bundle);
        }
    }

    @Override
    public final void initView() {
        setToolbar(getToolbar());
        navigator.setResumedListener(new ConsumerDispatcher(this, 10));
    }

    public final MaterialToolbar getToolbar() {
        return binding.toolbar;
    }

    @Override
    public final void onResult(int code, Bundle bundle) {
        // code is a LoginScreen ordinal; for example, REGISTER.ordinal() from AccountLoginFragment
        // gives REGISTER and a RegisterFragment replace, and a code outside the enum's range
        // throws ArrayIndexOutOfBoundsException.
        navigateTo(LoginScreen.values()[code], bundle);
    }

    @Override
    public final void onBackPressed() {
        // 【平台授权-授权】，自定义返回流程(回调授权失败)
        if (!TextHelper.isBlank(accessKey)) {
            try {
                // A web caller is sent back by opening its URL with empty token, game_id and
                // game_icon parameters appended; any other value is treated as a package name.
                if (userPackageName.startsWith("http://") || userPackageName.startsWith("https://")) {
                    String callbackUrl = userPackageName.concat("&" + "token=&" + "game_id=&" + "game_icon=");
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(callbackUrl));
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(webIntent);
                } else {
                    // An app caller gets a broadcast carrying its package and code 101, then its
                    // launch intent is started; any exception in either path only shows an
                    // authorization-failed toast.
                    Intent errorIntent = new Intent("com.xt3011.gameapp.authorization");
                    errorIntent.putExtra("app_pkg", userPackageName);
                    sendBroadcast(errorIntent.putExtra("code", 101));
                    Intent launchIntent = AppUtils.getContext().getPackageManager()
                            .getLaunchIntentForPackage(userPackageName);
                    if (null != launchIntent) {
                        launchIntent.setPackage(null);
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    startActivity(launchIntent);
                }
            } catch (Exception e) {
                CustomSnackBar.makeToast(this, "授权失败!").show();
            }
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        navigator.removeAllFragments();
        super.onDestroy();
    }

    public final void navigateTo(@NonNull LoginScreen loginScreen, Bundle bundle) {
        switch (loginScreen) {
            case MOBILE_LOGIN:
                // Replaced screens are not added to the back stack, so back does not return to the
                // screen they replaced.
                navigator.replaceFragment(R.id.auth_container, MobileLoginFragment.class, bundle, "MobileLoginFragment")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .commitAllowingStateLoss();
                break;
            case FORGET_PASSWORD:
                // Added screens go on the back stack under the same name as their tag, so back
                // pops them and shows the fragment beneath.
                navigator.addFragment(R.id.auth_container, ForgetPasswordFragment.class, bundle, "手机号验证")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .addToBackStack("手机号验证")
                        .setReorderingAllowed(true)
                        .commitAllowingStateLoss();
                break;
            case RESET_PASSWORD:
                navigator.addFragment(R.id.auth_container, ResetPasswordFragment.class, bundle, "设置密码")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .setReorderingAllowed(true)
                        .addToBackStack("设置密码")
                        .commitAllowingStateLoss();
                // Removes the verification screen by its tag once the reset screen is added, so
                // this tag must equal the one used for FORGET_PASSWORD.
                navigator.removeFragment("手机号验证");
                break;
            case REGISTER:
                navigator.replaceFragment(R.id.auth_container, RegisterFragment.class, bundle, "账号注册")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .commitAllowingStateLoss();
                break;
            case PASSWORD_LOGIN:
                navigator.replaceFragment(R.id.auth_container, AccountLoginFragment.class, bundle, "AccountLoginFragment")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .commitAllowingStateLoss();
                break;
            case SETTING_PASSWORD:
                navigator.replaceFragment(R.id.auth_container, SettingPasswordFragment.class, bundle, "SettingPasswordFragment")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .commitAllowingStateLoss();
                break;
            case PLATFORM_AUTH:
                navigator.replaceFragment(R.id.auth_container, PlatformAuthFragment.class, bundle, getString(R.string.platform_auth_title))
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .commitAllowingStateLoss();
                break;
            case PRIVACY_POLICY:
                navigator.addFragment(R.id.auth_container, PrivacyPolicyFragment.class, bundle, "用户协议&隐私保护政策")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .addToBackStack("用户协议&隐私保护政策")
                        .setReorderingAllowed(true)
                        .commitAllowingStateLoss();
                break;
            default: break;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_action, menu);
        MenuItem item = menu.findItem(R.id.single_action);
        item.setIcon(R.drawable.icon_customer_service);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onPrepareOptionsMenu(@NonNull Menu menu) {
        MenuItem item = menu.findItem(R.id.single_action);
        // The item is visible only while a ForgetPasswordFragment was the last fragment passed to
        // onFragmentResumed.
        item.setVisible(forgetPasswordShown);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.single_action) {
            RouteHelper.getInstance().createRoute(this, CustomerServiceActivity.class).start();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
