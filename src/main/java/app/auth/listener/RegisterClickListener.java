/*
 * Maps register screen clicks to fragment actions by code. Codes 0 and 1 call the password and
 * username change handlers, and 2 toggles the agreement. Code 3 asks the activity listener to show
 * the mobile login screen. Any other code submits registration with the clicked view.
 */
package app.auth.listener;

import android.view.View;

import app.model2.LoginScreen;
import release.callback.ResultCallback;

import com.xt3011.gameapp.auth.RegisterFragment;

public final class RegisterClickListener implements View.OnClickListener {

    // selects which fragment action this instance runs
    public final int action;
    public final RegisterFragment fragment;

    public RegisterClickListener(RegisterFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                RegisterFragment.onPasswordChanged(fragment);
                return;
            }
            case 1: {
                RegisterFragment.onUsernameChanged(fragment);
                return;
            }
            case 2: {
                RegisterFragment.toggleAgreement(fragment);
                return;
            }
            case 3: {
                final RegisterFragment fragment = this.fragment;
                // In this fragment the callback field is named activityListener. A null listener
                // makes the click a no-op.
                ResultCallback callback = fragment.activityListener;
                if (callback != null) {
                    callback.onResult(
                            LoginScreen.MOBILE_LOGIN.ordinal(),
                            fragment.getArguments()
                    );
                }
                return;
            }
            default: {
                RegisterFragment.onRegisterClick(fragment, v);
                return;
            }
        }
    }

}
