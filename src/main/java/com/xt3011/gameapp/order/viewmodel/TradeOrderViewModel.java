/*
 * Fetches trade data for a screen: pages of sold orders, pages of trade orders and one trade's
 * details, each written into its own ResultLiveData. The caller passes the page number directly,
 * since no page tracker is kept here. Each list request sends the TradeType's type value as its
 * filter, and every request is tied to the lifecycle owner from the base ViewModel.
 */
package com.xt3011.gameapp.order.viewmodel;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.model2.OrderDetail;
import app.model2.TradeOrder;
import app.model2.TripleResult;
import app.model2.TradeType;
import app.pay.AuthRepository;
import app.request.OrderListRequest;
import app.request.PagedStatusListLoader;
import app.request.TradeDetailTask;

import com.android.basis.arch.model.BaseViewModel;
import com.android.network.request.ResultLiveData;
import com.module.platform.data.model.TradeDetail;

import java.util.List;

public class TradeOrderViewModel extends BaseViewModel {

    public AuthRepository repository = new AuthRepository();
    public ResultLiveData<List<TradeOrder>> orders = new ResultLiveData<>();
    public ResultLiveData<TripleResult<Integer, Integer, String>> statusResult = new ResultLiveData<>();
    public ResultLiveData<Pair<Integer, String>> messageResult = new ResultLiveData<>();
    public ResultLiveData<List<OrderDetail>> soldOrders = new ResultLiveData<>();
    public ResultLiveData<TradeDetail> detail = new ResultLiveData<>();
    public ResultLiveData<Pair<Integer, String>> actionResult = new ResultLiveData<>();

    public TradeOrderViewModel(@NonNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public final void loadSoldOrders(@NonNull TradeType type, int page) {
        // type.type is the value sent as the status filter, and the page goes through unchanged,
        // so the caller keeps count of pages.
        new PagedStatusListLoader(getLifecycleOwner(), page, type.type).execute(soldOrders);
    }

    public final void loadTradeOrders(@NonNull TradeType type, int page) {
        new OrderListRequest(getLifecycleOwner(), page, type.type).execute(orders);
    }

    public final void loadTradeDetail(String sid) {
        // Detail is fetched by sid alone, with no paging or type.
        new TradeDetailTask(getLifecycleOwner(), sid).execute(detail);
    }

    @Override
    public final void onCleared() {
        // Every field is nulled, so any load call after onCleared would find no target to deliver
        // into.
        repository = null;
        orders = null;
        statusResult = null;
        messageResult = null;
        soldOrders = null;
        detail = null;
        actionResult = null;
        super.onCleared();
    }
}
