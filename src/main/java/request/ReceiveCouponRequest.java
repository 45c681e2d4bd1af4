package request;

import androidx.lifecycle.LifecycleOwner;

import app.request.GameRecordLoader;

/**
 * Receives a coupon (the screens' name for {@link GameRecordLoader}).
 */
public final class ReceiveCouponRequest extends GameRecordLoader {

    public ReceiveCouponRequest(LifecycleOwner owner, int couponId, int position) {
        super(owner, couponId, position);
    }
}
