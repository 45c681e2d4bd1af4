/*
 * Holds three result streams, for coupon lists, consumption-record lists and single coupon-claim
 * replies. A request object fills each stream by loading into the matching ResultLiveData. The two
 * list loads share one PageTracker, which turns the LoadType into the page value given to the
 * request. onCleared drops every reference before the superclass runs.
 */
package com.xt3011.gameapp.card.viewmodel;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.arch.model.BaseViewModel;
import com.android.basis.helper.PageTracker;
import com.android.network.request.ResultLiveData;
import com.module.platform.data.model.CouponBody;

import app.model2.BalanceRecord;

import app.request.CouponListRequest;
import app.request.MessageListRequest;
import app.request.VoucherListRequest;

import java.util.List;

import vkey.settings.ActionCallback;

import viewstate.host.LoadType;

public class CardVoucherViewModel extends BaseViewModel {

    /**
     * Both list loads call updatePage on this one instance, so coupon and card paging go through
     * the same tracker state.
     */
    public PageTracker helper = new PageTracker();
    public ActionCallback repository = new ActionCallback();
    public ResultLiveData<Pair<Integer, List<CouponBody>>> couponResult = new ResultLiveData<>();
    public ResultLiveData<List<String>> voucherCodes = new ResultLiveData<>();
    public ResultLiveData<Pair<Integer, List<BalanceRecord>>> cardResult = new ResultLiveData<>();

    public CardVoucherViewModel(@NonNull LifecycleOwner owner) {
        super(owner);
    }

    /**
     * 获取兑换券列表
     */
    public final void loadCouponList(LoadType loadType, int current) {
        // The request gets the lifecycle owner, the caller's current value and the page from
        // updatePage, and posts its result to couponResult.
        new CouponListRequest(getLifecycleOwner(), current, helper.updatePage(loadType)).load(couponResult);
    }

    /**
     * 加载消费记录列表
     */
    public final void loadCardList(LoadType loadType, int current) {
        new VoucherListRequest(getLifecycleOwner(), current, helper.updatePage(loadType)).load(cardResult);
    }


    /**
     * 领取优惠券. The server's message and result code arrive in voucherCodes.
     */
    public final void loadVoucherCode(int couponId) {
        // Not paged: only the coupon id goes to the request, and the reply lands in voucherCodes.
        new MessageListRequest(getLifecycleOwner(), couponId).load(voucherCodes);
    }

    @Override
    public final void onCleared() {
        // The load methods use these fields, so they must not be called after onCleared has nulled
        // them.
        helper = null;
        repository = null;
        couponResult = null;
        voucherCodes = null;
        cardResult = null;
        super.onCleared();
    }
}
