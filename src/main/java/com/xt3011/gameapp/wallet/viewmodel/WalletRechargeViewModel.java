/*
 * Holds the state for a wallet recharge screen: an AuthRepository plus two result streams, one for
 * wallet detail and one for a triple of strings, and no code in this class fills either stream.
 */
package com.xt3011.gameapp.wallet.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.arch.model.BaseViewModel;
import com.android.network.request.ResultLiveData;
import com.module.platform.data.model.WalletDetail;

import app.model2.TripleResult;

import app.pay.AuthRepository;

public class WalletRechargeViewModel extends BaseViewModel {

    public AuthRepository authRepository = new AuthRepository();
    public ResultLiveData<WalletDetail> walletDetail = new ResultLiveData<>();
    public ResultLiveData<TripleResult<String, String, String>> result = new ResultLiveData<>();

    public WalletRechargeViewModel(@NonNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public final void onCleared() {
        // These fields are nulled before the superclass clear runs, so any observer that reads
        // them after clearing gets null.
        this.walletDetail = null;
        this.authRepository = null;
        this.result = null;

        super.onCleared();
    }
}
