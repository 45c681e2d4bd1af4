/*
 * Drives the wallet screen by starting loaders that post into its result streams: loadWalletDetail
 * hands the repository and lifecycle owner to a WalletDetailLoader, and loadMoneyRecords runs a
 * TypedListTask for the page chosen by the tracker. The page tracker is state shared between
 * successive loadMoneyRecords calls. Both load methods must run before onCleared, since clearing
 * nulls the repository, the tracker and the target streams they use.
 */
package com.xt3011.gameapp.wallet.viewmodel;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.arch.model.BaseViewModel;
import com.android.basis.helper.PageTracker;
import com.android.network.request.ResultLiveData;
import com.module.platform.data.model.WalletDetail;

import app.pay.AuthRepository;

import app.model2.MoneyRecord;

import app.request.WalletDetailLoader;
import app.request.TypedListTask;

import network2.ApiResponse;

import viewstate.host.LoadType;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Wallet screen state: wallet detail, paged money records, the withdrawal and Alipay binding
 * results. All are created per instance and released in onCleared.
 */
public class WalletViewModel extends BaseViewModel {

    /**
     * Kept across calls, so each loadMoneyRecords call sees whatever page state the previous call
     * left behind.
     */
    public PageTracker pageTracker;
    public AuthRepository authRepository;
    public AtomicReference<WalletDetail> walletDetail;
    public final ResultLiveData<WalletDetail> withdrawalResult;
    public ResultLiveData<List<MoneyRecord>> moneyRecordsLiveData;
    public ResultLiveData<Pair<ApiResponse<WalletDetail>, ApiResponse<List<MoneyRecord>>>> combinedLiveData;
    public ResultLiveData<WalletDetail> walletDetailResult;
    public ResultLiveData<String> withdrawalLiveData;
    public ResultLiveData<String> bindResult;

    public WalletViewModel(@NonNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        this.pageTracker = new PageTracker();
        this.authRepository = new AuthRepository();
        this.walletDetail = new AtomicReference<>();
        this.withdrawalResult = new ResultLiveData<>();
        this.moneyRecordsLiveData = new ResultLiveData<>();
        this.combinedLiveData = new ResultLiveData<>();
        this.walletDetailResult = new ResultLiveData<>();
        this.withdrawalLiveData = new ResultLiveData<>();
        this.bindResult = new ResultLiveData<>();
    }

    /**
     * The loader delivers its result to combinedLiveData as a pair of responses, not to
     * walletDetailResult.
     */
    public final void loadWalletDetail() {
        // A new loader is built for each call, and the repository and lifecycle owner are read at
        // call time, so after onCleared the repository passed in is null.
        new WalletDetailLoader(
                this.authRepository,
                this.getLifecycleOwner()
        ).load(this.combinedLiveData);
    }

    public final void loadMoneyRecords(
            final LoadType loadType,
            final String deviceId
    ) {
        // updatePage runs before the task is built, so the tracker's state moves with every call,
        // even if the request later fails.
        new TypedListTask(
                this.getLifecycleOwner(),
                this.pageTracker.updatePage(loadType),
                deviceId
        ).execute(this.moneyRecordsLiveData);
    }

    /**
     * withdrawalResult is final, so it is the one stream still non-null after clearing.
     */
    @Override
    public final void onCleared() {
        // After this point only withdrawalResult and the superclass state remain usable.
        this.pageTracker = null;
        this.authRepository = null;
        this.walletDetail = null;
        this.moneyRecordsLiveData = null;
        this.combinedLiveData = null;
        this.walletDetailResult = null;
        this.withdrawalLiveData = null;
        this.bindResult = null;

        super.onCleared();
    }
}
