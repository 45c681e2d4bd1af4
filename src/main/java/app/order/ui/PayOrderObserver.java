/*
 * Feeds four LiveData streams of the now-pay fragment into static handlers: wallet state, wallet
 * detail, submit state and pay result, chosen by index 0, 1, 2 and any other. Each value is cast
 * to Resource, so every observed stream must carry Resource objects.
 */
package app.order.ui;

import androidx.lifecycle.Observer;

import com.xt3011.gameapp.order.TradeOrderNowPayFragment;

import app.resource.Resource;

public final class PayOrderObserver implements Observer {

    public final int index;
    public final TradeOrderNowPayFragment fragment;


    public PayOrderObserver(TradeOrderNowPayFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        switch (index) {
            case 0:
                TradeOrderNowPayFragment.handleWalletState(fragment, (Resource) o);
                break;
            case 1:
                TradeOrderNowPayFragment.handleWalletDetail(fragment, (Resource) o);
                break;
            case 2:
                TradeOrderNowPayFragment.handleSubmitState(fragment, (Resource) o);
                break;
            default:
                TradeOrderNowPayFragment.handlePayResult(fragment, (Resource) o);
                break;
        }
    }
}
