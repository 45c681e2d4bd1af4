/*
 * Runnable that carries out one follow-up action for a GameTradeDetailFragment, chosen by the type
 * set at construction. Type 0 routes to ModifyPasswordActivity, type 1 calls back into the
 * fragment's ensurePhoneBoundThenBuy, and any other value routes to MobileActivity. Both routes
 * are built from requireContext, so run must happen while the fragment is attached, or it throws
 * IllegalStateException.
 */
package app.trade.listener;

import com.xt3011.gameapp.account.MobileActivity;
import com.xt3011.gameapp.account.ModifyPasswordActivity;
import com.xt3011.gameapp.trade.GameTradeDetailFragment;

import app.route.RouteBuilder;
import app.route.RouteHelper;

public final class TradeDetailActionRunnable implements Runnable {

    /** 0 opens the password screen, 1 continues the buy flow, other values open the phone binding screen. */
    public final int type;
    public final GameTradeDetailFragment fragment;

    public TradeDetailActionRunnable(GameTradeDetailFragment fragment, int type) {

        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {

        switch (type) {

            case 0: {

                final RouteBuilder builder = RouteHelper.getInstance().getRoute(
                        fragment.requireContext(),
                        ModifyPasswordActivity.class);

                // The value goes into the builder's extras bundle before start, so it travels with
                // the launch.
                builder.extras.putInt("modify_password_type", 2);

                builder.requireLogin = true;
                builder.start();
            }
            break;
            case 1: {
                fragment.ensurePhoneBoundThenBuy();
            }
            break;
            default: {

                final RouteBuilder builder = RouteHelper.getInstance().getRoute(
                        fragment.requireContext(),
                        MobileActivity.class);

                // This route, like the password route, sets requireLogin before calling start.
                builder.requireLogin = true;
                builder.start();
            }
            break;
        }
    }
}
