package app.request;

import androidx.lifecycle.LifecycleOwner;

/**
 * Binds the Alipay account the wallet withdraws to (the screens' name for {@link OrderStatusRequest}).
 */
public final class BindAlipayRequest extends OrderStatusRequest {

    public BindAlipayRequest(LifecycleOwner owner, String account, String name) {
        super(owner, account, name);
    }
}
