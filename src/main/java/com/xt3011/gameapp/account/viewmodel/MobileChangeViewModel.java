/*
 * Bundles a ViewCallback and four result holders: a code string, an account, a string-and-integer
 * pair and a message. It creates them in the constructor and nulls them in onCleared, and starts
 * no requests itself, so callers must fill and observe the holders before the view model is
 * cleared.
 */
package com.xt3011.gameapp.account.viewmodel;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.arch.model.BaseViewModel;
import com.android.network.request.ResultLiveData;
import com.module.platform.data.model.Account;

import repository.ViewCallback;

public class MobileChangeViewModel extends BaseViewModel {

    public ViewCallback repository;

    public ResultLiveData<String> codeResult;

    public ResultLiveData<Account> accountResult;

    public ResultLiveData<Pair<String, Integer>> pairResult;

    public ResultLiveData<String> messageResult;

    public MobileChangeViewModel(@NonNull LifecycleOwner owner) {
        super(owner);
        repository = new ViewCallback();
        codeResult = new ResultLiveData<>();
        accountResult = new ResultLiveData<>();
        pairResult = new ResultLiveData<>();
        messageResult = new ResultLiveData<>();
    }

    @Override
    public final void onCleared() {
        this.repository = null;
        this.codeResult = null;
        this.accountResult = null;
        this.pairResult = null;
        this.messageResult = null;
        super.onCleared();
    }
}
