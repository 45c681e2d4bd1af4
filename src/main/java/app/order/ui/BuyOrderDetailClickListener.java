/*
 * Handles the two buttons of a buy-order detail screen. Index 0 cancels the order through a
 * loader, and any other index asks the fragment's listener to open the pay step for the same
 * order. fragment.orderDetail is read on each click, so it must be set before the first click or
 * the field access throws.
 */
package app.order.ui;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.request.CancelBuyOrderLoader;

import com.module.platform.data.model.TradeOrderPayBody;
import com.xt3011.gameapp.order.TradeBuyOrderDetailFragment;
import com.xt3011.gameapp.order.TradeOrderNowPayFragment;
import com.xt3011.gameapp.order.viewmodel.TradeOrderViewModel;

public final class BuyOrderDetailClickListener implements View.OnClickListener {

    public final int index;
    public final TradeBuyOrderDetailFragment fragment;

    public BuyOrderDetailClickListener(TradeBuyOrderDetailFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                TradeOrderViewModel viewModel = fragment.viewModel;
                LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
                // The loader runs under the view model's lifecycle owner and posts its outcome
                // into viewModel.messageResult.
                new CancelBuyOrderLoader(lifecycleOwner, fragment.orderDetail.id, 0).load(viewModel.messageResult);
                break;
            default:
                if (fragment.listener != null)
                    fragment.listener.onResult(5, TradeOrderNowPayFragment.toBundle(new TradeOrderPayBody(fragment.orderDetail.id, fragment.orderDetail.orderNumber, fragment.orderDetail.orderNo, fragment.orderDetail.title, fragment.orderDetail.gameIcon, fragment.orderDetail.price)));
                break;
        }
    }
}
