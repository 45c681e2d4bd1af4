/*
 * Holds state for the trade detail screen. loadDetail fetches one product's detail together with a
 * page of trade listings into detailResult. loadWallet fetches wallet detail into walletResult.
 * Paging for loadDetail goes through a PageTracker that keeps its state across calls. onCleared
 * nulls every result field except the final walletDetail.
 */
package com.xt3011.gameapp.trade.viewmodel;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.arch.model.BaseViewModel;
import com.android.basis.helper.PageTracker;
import com.android.network.request.ResultLiveData;
import com.module.platform.data.model.GameTradeList;
import com.module.platform.data.model.TradeDetail;
import com.module.platform.data.model.WalletDetail;

import viewstate.host.LoadType;

import repository.ViewCallback;

import java.util.List;

import app.pay.AuthRepository;

import network2.ApiResponse;

import app.request.TradeDetailLoader;
import app.request.WalletDetailTask;

public class TradeDetailViewModel extends BaseViewModel {

    public PageTracker paramMapper;
    public ViewCallback repository;
    public AuthRepository walletRepository;
    public ResultLiveData<WalletDetail> walletResult;
    /**
     * Declared final, so it is not released in onCleared like the other results.
     */
    public final ResultLiveData<WalletDetail> walletDetail;

    public ResultLiveData<List<GameTradeList>> tradeListResult;
    /**
     * First part is the detail response, second the listings response; observers receive both from
     * one emission.
     */
    public ResultLiveData<Pair<ApiResponse<TradeDetail>, ApiResponse<List<GameTradeList>>>> detailResult;
    public ResultLiveData<Pair<String, String>> stringPairResult;
    public ResultLiveData<Pair<String, String>> altStringPairResult;
    public ResultLiveData<String> stringResult;

    public TradeDetailViewModel(@NonNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        this.paramMapper = new PageTracker();
        this.repository = new ViewCallback();
        this.walletRepository = new AuthRepository();
        this.walletResult = new ResultLiveData<>();
        this.walletDetail = new ResultLiveData<>();

        this.tradeListResult = new ResultLiveData<>();
        this.detailResult = new ResultLiveData<>();
        this.stringPairResult = new ResultLiveData<>();
        this.altStringPairResult = new ResultLiveData<>();
        this.stringResult = new ResultLiveData<>();
    }

    public final void loadDetail(LoadType loadType, String productId) {
        // The page comes from the tracker for the given load type, and productId is passed through
        // unchanged. Both loads share the same repository instance.
        new TradeDetailLoader(this.repository, getLifecycleOwner(), productId, this.paramMapper.updatePage(loadType)).execute(this.detailResult);
    }

    public final void loadWallet() {
        // Only the lifecycle owner is passed in; neither repository field is handed to this task.
        new WalletDetailTask(getLifecycleOwner()).execute(this.walletResult);
    }

    @Override
    public final void onCleared() {
        this.paramMapper = null;
        this.repository = null;
        this.walletRepository = null;
        this.walletResult = null;
        this.tradeListResult = null;

        this.detailResult = null;
        this.stringPairResult = null;
        this.altStringPairResult = null;
        this.stringResult = null;
        super.onCleared();
    }
}
