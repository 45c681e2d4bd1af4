/*
 * Serves two password-setting buttons. Action 0 calls the fragment's submitPassword and any other
 * action calls submitPasswordChange, each a static method taking the fragment.
 */
package app.auth.listener;

import android.view.View;

import com.xt3011.gameapp.auth.SettingPasswordFragment;

public final class SettingPasswordClickListener implements View.OnClickListener {

    // selects which fragment action this instance runs
    public final int action;
    public final SettingPasswordFragment fragment;

    public SettingPasswordClickListener(SettingPasswordFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Example: action 2 takes the default branch and submits the password change.
        switch (action) {
            case 0: {
                SettingPasswordFragment.submitPassword(fragment);
                return;
            }
            default: {
                SettingPasswordFragment.submitPasswordChange(fragment);
                return;
            }
        }
    }

}
