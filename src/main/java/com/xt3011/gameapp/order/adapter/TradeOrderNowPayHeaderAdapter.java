/*
 * Binds each TradeOrderPayBody into the now-pay header layout through data binding, without
 * setting any view by hand.
 */
package com.xt3011.gameapp.order.adapter;

import inflater.BindingInflater;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.module.platform.data.model.TradeOrderPayBody;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemTradeOrderNowPayHeaderBinding;

public class TradeOrderNowPayHeaderAdapter extends
        QuickListAdapter<TradeOrderPayBody, ItemTradeOrderNowPayHeaderBinding> {
    public TradeOrderNowPayHeaderAdapter() {
        super(new TradeOrderPayBody());
    }

    @Override public final ItemTradeOrderNowPayHeaderBinding createBinding(int viewType, ViewGroup parent) {
        // The same header layout is inflated for any viewType.
        return BindingInflater.inflate(R.layout.item_trade_order_now_pay_header, parent);
    }

    @Override public final void onBindItem(
            @NonNull ItemTradeOrderNowPayHeaderBinding binding,
            int position, @NonNull TradeOrderPayBody model
    ) {
        // Everything shown comes from the payBody variable, since this bind sets nothing else.
        binding.setPayBody(model);
    }
}
