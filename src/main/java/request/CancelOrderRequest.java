package request;

import androidx.lifecycle.LifecycleOwner;

import app.request.ValuePairLoader2;

/**
 * Cancels a buy order (the screens' name for {@link ValuePairLoader2}).
 */
public final class CancelOrderRequest extends ValuePairLoader2 {

    public CancelOrderRequest(LifecycleOwner owner, int orderId, int position) {
        super(owner, orderId, position);
    }
}
