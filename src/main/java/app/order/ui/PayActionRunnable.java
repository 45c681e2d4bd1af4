/*
 * Carries out the follow-up actions of the trade pay screen, one per index, either by showing the
 * pay method dialog or by routing to an account screen. Every route branch sets requireLogin
 * before start(), so each account screen is opened with that flag.
 */
package app.order.ui;

import com.xt3011.gameapp.account.MobileActivity;
import com.xt3011.gameapp.account.ModifyPasswordActivity;
import com.xt3011.gameapp.account.RealNameAuthActivity;
import com.xt3011.gameapp.order.TradeOrderNowPayFragment;
import com.xt3011.gameapp.payment.PaymentHelper;

import app.route.RouteBuilder;
import app.route.RouteHelper;

/**
 * Index selects the action. 0 asks for another pay method (the "more methods" row), 2 opens
 * MobileActivity and 3 opens the password screen. 1 and any other index open RealNameAuthActivity.
 */
public final class PayActionRunnable implements Runnable {

    public final int index;
    public final TradeOrderNowPayFragment fragment;

    public PayActionRunnable(TradeOrderNowPayFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (index) {
            case 0:
                // The dialog is shown on the fragment's child fragment manager, and the chosen
                // method comes back through the static onMoreMethodSelected with the same
                // fragment.
                PaymentHelper.getDefault().showPaymentMethodSelectDialog(fragment.getChildFragmentManager(),
                        method -> TradeOrderNowPayFragment.onMoreMethodSelected(fragment, method));
                break;
            case 1: {
                RouteBuilder builder = RouteHelper.getInstance().createRoute(fragment.requireContext(), RealNameAuthActivity.class);
                builder.requireLogin = true;
                builder.start();
                break;
            }
            case 2: {
                RouteBuilder builder = RouteHelper.getInstance().createRoute(fragment.requireContext(), MobileActivity.class);
                builder.requireLogin = true;
                builder.start();
                break;
            }
            case 3: {
                RouteBuilder builder = RouteHelper.getInstance().createRoute(fragment.requireContext(), ModifyPasswordActivity.class);
                // The extra is put into the bundle before start(); index 3 is the only branch that
                // adds one.
                builder.extras.putInt("modify_password_type", 2);
                builder.requireLogin = true;
                builder.start();
                break;
            }
            default: {
                RouteBuilder builder = RouteHelper.getInstance().createRoute(fragment.requireContext(), RealNameAuthActivity.class);
                builder.requireLogin = true;
                builder.start();
                break;
            }
        }
    }
}
