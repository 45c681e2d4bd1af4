/*
 * Routes mobile login clicks by action code. Code 0 toggles the agreement, codes 1 and 2 ask the
 * host callback to show the password-login or register screen, and code 3 starts phone login. Any
 * other code runs the fragment's login-click handler with the clicked view.
 */
package app.auth.listener;

import android.view.View;

import app.model2.LoginScreen;
import release.callback.ResultCallback;

import com.xt3011.gameapp.auth.MobileLoginFragment;

public final class MobileLoginClickListener implements View.OnClickListener {

    // selects which fragment action this instance runs
    public final int action;
    public final MobileLoginFragment fragment;

    public MobileLoginClickListener(MobileLoginFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                MobileLoginFragment.toggleAgreement(fragment);
                return;
            }
            case 1: {
                final MobileLoginFragment fragment = this.fragment;
                // A screen switch is sent as the LoginScreen ordinal plus the fragment's own
                // arguments, so the next screen gets the same arguments. With no callback set, the
                // click does nothing.
                ResultCallback callback = fragment.callback;
                if (callback != null) {
                    callback.onResult(
                            LoginScreen.PASSWORD_LOGIN.ordinal(),
                            fragment.getArguments()
                    );
                }
                return;
            }
            case 2: {
                final MobileLoginFragment fragment = this.fragment;
                ResultCallback callback = fragment.callback;
                if (callback != null) {
                    callback.onResult(
                            LoginScreen.REGISTER.ordinal(),
                            fragment.getArguments()
                    );
                }
                return;
            }
            case 3: {
                MobileLoginFragment.loginByPhone(fragment);
                return;
            }
            default: {
                MobileLoginFragment.onLoginClick(fragment, v);
                return;
            }
        }
    }


}
