/*
 * Runs one withdrawal-screen action picked by the integer type. Type 0 calls the fragment's
 * onBackStack. Types 1 to 3 open RealNameAuthActivity, MobileActivity and ModifyPasswordActivity,
 * each through RouteHelper with login required. Any other type reports result code 4 with an empty
 * bundle to the fragment's listener, if one is set.
 */
package app.wallet.callback;

import android.os.Bundle;

import com.xt3011.gameapp.account.MobileActivity;
import com.xt3011.gameapp.account.ModifyPasswordActivity;
import com.xt3011.gameapp.account.RealNameAuthActivity;
import com.xt3011.gameapp.wallet.WalletWithdrawalFragment;

import release.callback.ResultCallback;
import app.route.RouteBuilder;
import app.route.RouteHelper;

public final class WithdrawalActionRunnable implements Runnable {
    public final int type;
    public final WalletWithdrawalFragment fragment;

    public WithdrawalActionRunnable(WalletWithdrawalFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                fragment.onBackStack();
                break;

            case 1: {
                // Each route uses requireContext, so run() must execute while the fragment is
                // attached or it throws.
                RouteBuilder builder = RouteHelper.getInstance()
                        .createRoute(fragment.requireContext(), RealNameAuthActivity.class);
                builder.requireLogin = true;
                builder.start();
                break;
            }

            case 2: {
                RouteBuilder builder = RouteHelper.getInstance()
                        .createRoute(fragment.requireContext(), MobileActivity.class);
                builder.requireLogin = true;
                builder.start();
                break;
            }

            case 3: {
                RouteBuilder builder = RouteHelper.getInstance()
                        .createRoute(fragment.requireContext(), ModifyPasswordActivity.class);
                // Only this branch adds an extra, modify_password_type set to 2, before starting
                // the activity.
                builder.extras.putInt("modify_password_type", 2);
                builder.requireLogin = true;
                builder.start();
                break;
            }

            default: {
                ResultCallback listener = fragment.listener;
                // A null listener makes this branch do nothing.
                if (listener != null)
                    listener.onResult(4, Bundle.EMPTY);
                break;
            }
        }
    }
}
