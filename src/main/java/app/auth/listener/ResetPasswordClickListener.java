/*
 * Serves two reset-password buttons. Action 0 submits the new password and any other action
 * submits the confirm password, each through a static fragment method that takes the fragment.
 */
package app.auth.listener;

import android.view.View;

import com.xt3011.gameapp.auth.ResetPasswordFragment;

public final class ResetPasswordClickListener implements View.OnClickListener {

    // selects which fragment action this instance runs
    public final int action;
    public final ResetPasswordFragment fragment;

    public ResetPasswordClickListener(ResetPasswordFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Example: action 1, or any other nonzero code, reaches submitConfirmPassword.
        switch (action) {
            case 0: {
                ResetPasswordFragment.submitNewPassword(fragment);
                return;
            }
            default: {
                ResetPasswordFragment.submitConfirmPassword(fragment);
                return;
            }
        }
    }

}
