package request;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import app.request.OrderInfoTask;

/**
 * Buys a trade listing: checks the pay password, then places the buy order (the screens' name for {@link OrderInfoTask}).
 */
public final class BuyOrderTask extends OrderInfoTask {

    public BuyOrderTask(LifecycleOwner owner, String payPassword, Context context, String orderNumber) {
        super(owner, payPassword, context, orderNumber);
    }
}
