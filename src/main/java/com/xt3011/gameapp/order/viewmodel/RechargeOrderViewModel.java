/*
 * Loads a paged list of recharge orders and the details of a single order, each into its own
 * ResultLiveData for the screen to observe. loadRechargeOrders gets the page number from the
 * PageTracker for the load type and runs a RechargeOrderLoader into orders. loadRechargeDetail
 * runs an OrderInfoLoader for one sid into detail.
 */
package com.xt3011.gameapp.order.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.model2.OrderDetailSummary;
import app.model2.OrderSummary;
import viewstate.host.LoadType;
import app.pay.AuthRepository;
import app.request.OrderInfoLoader;
import app.request.RechargeOrderLoader;

import com.android.basis.arch.model.BaseViewModel;
import com.android.basis.helper.PageTracker;
import com.android.network.request.ResultLiveData;

import java.util.List;

public class RechargeOrderViewModel extends BaseViewModel {

    public PageTracker helper = new PageTracker();
    public AuthRepository repository = new AuthRepository();
    public ResultLiveData<List<OrderDetailSummary>> orders = new ResultLiveData<>();
    public ResultLiveData<OrderSummary> detail = new ResultLiveData<>();

    public RechargeOrderViewModel(@NonNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public final void loadRechargeOrders(LoadType type) {
        LifecycleOwner lifecycleOwner = getLifecycleOwner();
        int page = helper.updatePage(type);
        // Only the lifecycle owner and page are passed; no page size is given here.
        new RechargeOrderLoader(lifecycleOwner, page).execute(orders);
    }

    public final void loadRechargeDetail(String sid) {
        new OrderInfoLoader(getLifecycleOwner(), sid).execute(detail);
    }

    @Override
    public final void onCleared() {
        // After clearing, all fields are null, so neither load method may run after onCleared.
        helper = null;
        repository = null;
        orders = null;
        detail = null;
        super.onCleared();
    }
}
