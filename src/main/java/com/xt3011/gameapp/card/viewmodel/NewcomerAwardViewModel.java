/*
 * Exposes two result streams for the newcomer gift screen: a coupon list paired with a string, and
 * a triple of two integers and a string. It has no load methods of its own, and onCleared nulls
 * both streams before the superclass runs.
 */
package com.xt3011.gameapp.card.viewmodel;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.arch.model.BaseViewModel;
import com.android.network.request.ResultLiveData;

import java.util.List;

import app.model2.Coupon;
import app.model2.TripleResult;

/**
 * 新人有礼
 */
public class NewcomerAwardViewModel extends BaseViewModel {
    public ResultLiveData<Pair<List<Coupon>, String>> awardResult = new ResultLiveData<>();
    public ResultLiveData<TripleResult<Integer, Integer, String>> rewardResult = new ResultLiveData<>();

    public NewcomerAwardViewModel(@NonNull LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public final void onCleared() {
        awardResult = null;
        rewardResult = null;
        super.onCleared();
    }
}
