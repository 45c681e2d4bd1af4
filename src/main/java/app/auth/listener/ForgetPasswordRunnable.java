/*
 * Wraps two deferred forget-password actions as a Runnable that can be posted and run later.
 * Action 0 calls the fragment's onBackStack, and any other action resets the send-code button.
 */
package app.auth.listener;

import com.xt3011.gameapp.auth.ForgetPasswordFragment;

public final class ForgetPasswordRunnable implements Runnable {

    // selects which fragment action this instance runs
    public final int action;
    public final ForgetPasswordFragment fragment;

    public ForgetPasswordRunnable(ForgetPasswordFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Example: new ForgetPasswordRunnable(f, 5).run() takes the default branch and resets the
        // button.
        switch (action) {
            case 0: {
                fragment.onBackStack();
                return;
            }
            default: {
                ForgetPasswordFragment.resetSendCodeButton(fragment);
                return;
            }
        }
    }

}
