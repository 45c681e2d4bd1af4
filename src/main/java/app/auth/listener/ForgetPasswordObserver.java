/*
 * Observes lifecycle data for the forget-password fragment and forwards each value to one of two
 * static fragment handlers. Action 0 goes to the send-code state handler, and every other action
 * goes to the reset-code state handler.
 */
package app.auth.listener;

import androidx.lifecycle.Observer;

import app.resource.Resource;

import com.xt3011.gameapp.auth.ForgetPasswordFragment;

public final class ForgetPasswordObserver implements Observer {

    // selects which fragment action this instance runs
    public final int action;

    public final ForgetPasswordFragment fragment;

    public ForgetPasswordObserver(ForgetPasswordFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (action) {
            case 0: {
                ForgetPasswordFragment.handleSendCodeState(
                        fragment,
                        (Resource) obj
                );
                return;
            }
            default: {
                ForgetPasswordFragment.handleResetCodeState(
                        fragment,
                        (Resource) obj
                );
                return;
            }
        }
    }
    
}
