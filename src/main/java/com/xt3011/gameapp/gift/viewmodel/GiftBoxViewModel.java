/*
 * Keeps two paged gift-box result streams for a screen. Each load call asks the shared page
 * tracker for the page number that matches the load type, builds a request for the given module
 * and that page, and enqueues it so the result lands in the matching live data. Both loaders take
 * their page numbers from the same tracker. onCleared drops every reference, so no load may be
 * called after it.
 */
package com.xt3011.gameapp.gift.viewmodel;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.arch.model.BaseViewModel;
import com.android.basis.helper.PageTracker;
import com.android.network.request.ResultLiveData;
import com.module.platform.data.model.GiftBoxList;

import viewstate.host.LoadType;

import java.util.List;

import app.pay.AuthRepository;

import app.request.GiftBoxListRequest;
import request.GiftBoxPageRequest;

public class GiftBoxViewModel extends BaseViewModel {

    /* 分页加载帮助类 */
    public PageTracker helper = new PageTracker();
    /* 数据请求服务 */
    public AuthRepository service = new AuthRepository();

    /**
     * Filled by GiftBoxPageRequest with the list paired with an Integer, while giftBoxes below
     * receives the bare list from GiftBoxListRequest.
     */
    public ResultLiveData<Pair<Integer, List<GiftBoxList>>> giftBoxPage;
    public ResultLiveData<List<GiftBoxList>> giftBoxes;

    public GiftBoxViewModel(@NonNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        giftBoxPage = new ResultLiveData<>();
        giftBoxes = new ResultLiveData<>();
    }

    public final void loadGiftBoxPage(LoadType loadType, int moduleId) {
        new GiftBoxPageRequest(
                getLifecycleOwner(), moduleId,
                helper.updatePage(loadType)
        ).enqueue(giftBoxPage);
    }

    public final void loadGiftBoxes(LoadType loadType, int moduleId) {
        new GiftBoxListRequest(
                getLifecycleOwner(), moduleId,
                helper.updatePage(loadType)
        ).enqueue(giftBoxes);
    }

    @Override
    public final void onCleared() {
        // Fields are nulled before super.onCleared runs; a load call after this fails with
        // NullPointerException on helper.
        helper = null;
        service = null;
        giftBoxPage = null;
        giftBoxes = null;
        super.onCleared();
    }
}
