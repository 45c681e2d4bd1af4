/*
 * One click handler serves two forget-password buttons, picked by the action code given at
 * construction. Code 0 reads the entered mobile number and, only if the fragment accepts it as a
 * valid phone, starts an SMS send task whose result goes to the view model's sendCodeResult. Any
 * other code passes the click and its view to the fragment's verification submit.
 */
package app.auth.listener;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.request.SmsSendTask;

import com.xt3011.gameapp.auth.ForgetPasswordFragment;
import com.xt3011.gameapp.auth.viewmodel.AuthViewModel;

public final class ForgetPasswordClickListener implements View.OnClickListener {

    // selects which fragment action this instance runs
    public final int action;
    public final ForgetPasswordFragment fragment;

    public ForgetPasswordClickListener(ForgetPasswordFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                final ForgetPasswordFragment fragment = this.fragment;
                final String mobile = fragment.getMobile();
                // An invalid number returns here, so no send task is created.
                if (fragment.isValidPhone(mobile)) {
                    AuthViewModel authViewModel = fragment.authViewModel;
                    LifecycleOwner lifecycleOwner = authViewModel.getLifecycleOwner();
                    // The task is bound to the view model's lifecycle owner and tagged with the
                    // literal purpose string; execute hands it the sendCodeResult holder.
                    new SmsSendTask(lifecycleOwner, mobile, "forgetcode")
                            .execute(authViewModel.sendCodeResult);
                }
                return;
            }
            default: {
                ForgetPasswordFragment.submitVerification(fragment, v);
                return;
            }
        }
    }

}
