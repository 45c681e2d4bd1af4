/*
 * Binds trade notice rows by handing each GameTradeNotice to the data-bound item_game_trade_notice
 * layout. The adapter sets nothing else on the row.
 */
package com.xt3011.gameapp.trade.adapter;

import binding.BindingInflater;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.module.platform.data.model.GameTradeNotice;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameTradeNoticeBinding;

public class GameTradeNoticeAdapter extends QuickListAdapter {

    public GameTradeNoticeAdapter() {
        super(new GameTradeNotice());
    }

    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        // getItemViewType returns the same layout id for every position, so the view type passed
        // here is the layout to inflate.
        return BindingInflater.inflate(viewType, parent);
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding binding, int position, @NonNull Object item) {
        ItemGameTradeNoticeBinding mBinding = (ItemGameTradeNoticeBinding) binding;
        GameTradeNotice gameTradeNotice = (GameTradeNotice) item;
        mBinding.setItem(gameTradeNotice);
    }

    @Override
    public final int getItemViewType(int position) {
        return R.layout.item_game_trade_notice;
    }
}
