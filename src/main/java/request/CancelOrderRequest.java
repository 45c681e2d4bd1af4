package request;

import androidx.lifecycle.LifecycleOwner;

import app.request.CancelBuyOrderLoader;

/**
 * Cancels a buy order (the screens' name for {@link CancelBuyOrderLoader}).
 */
public final class CancelOrderRequest extends CancelBuyOrderLoader {

    public CancelOrderRequest(LifecycleOwner owner, int orderId, int position) {
        super(owner, orderId, position);
    }
}
