/*
 * Loads rebate orders one page at a time for a screen bound to the given lifecycle owner.
 * loadRebateOrders turns the load type into a page number through the PageTracker. It then runs a
 * RebateOrderLoader with that page and the caller's page size, and the loader delivers its result
 * into orders for observers.
 */
package com.xt3011.gameapp.order.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import viewstate.host.LoadType;
import app.pay.AuthRepository;
import app.request.RebateOrderLoader;

import com.android.basis.arch.model.BaseViewModel;
import com.android.basis.helper.PageTracker;
import com.android.network.request.ResultLiveData;
import com.module.platform.data.model.RebateOrderList;

import java.util.List;

public class RebateOrderViewModel extends BaseViewModel {

    public PageTracker helper = new PageTracker();
    public AuthRepository repository = new AuthRepository();
    public ResultLiveData<List<RebateOrderList>> orders = new ResultLiveData<>();

    public RebateOrderViewModel(@NonNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public final void loadRebateOrders(LoadType type, int pageLimit) {
        LifecycleOwner lifecycleOwner = getLifecycleOwner();
        int page = helper.updatePage(type);
        new RebateOrderLoader(lifecycleOwner, pageLimit, page).execute(orders);
    }

    @Override
    public final void onCleared() {
        // Fields are nulled on clearing, so loadRebateOrders must not be called after onCleared.
        helper = null;
        repository = null;
        orders = null;
        super.onCleared();
    }
}
