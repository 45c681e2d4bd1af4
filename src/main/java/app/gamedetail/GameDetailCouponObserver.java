/*
 * Forwards coupon LiveData updates to the coupon fragment's static handlers. Type 0 goes to
 * onCouponsLoaded and every other type to onReceiveResult, with each value cast to Resource. The
 * fragment is passed explicitly because both handlers are static.
 */
package app.gamedetail;

import androidx.lifecycle.Observer;

import com.xt3011.gameapp.game.GameDetailCouponFragment;
import app.resource.Resource;

public final class GameDetailCouponObserver implements Observer {
    public final int type;
    public final GameDetailCouponFragment fragment;

    public GameDetailCouponObserver(GameDetailCouponFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                GameDetailCouponFragment.onCouponsLoaded(
                        this.fragment,
                        (Resource) obj
                );
                break;
            default:
                GameDetailCouponFragment.onReceiveResult(
                        this.fragment,
                        (Resource) obj
                );
                break;
        }
    }
}
