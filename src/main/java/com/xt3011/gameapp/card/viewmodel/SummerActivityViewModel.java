/*
 * Holds two result streams, each a coupon list paired with a string. It also offers a static check
 * of whether every coupon's receive flag equals 1. Both streams are nulled on clearing.
 */
package com.xt3011.gameapp.card.viewmodel;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.arch.model.BaseViewModel;
import com.android.network.request.ResultLiveData;

import java.util.List;

import app.model2.Coupon;

public class SummerActivityViewModel extends BaseViewModel {
    public ResultLiveData<Pair<List<Coupon>, String>> activityResult = new ResultLiveData<>();
    public ResultLiveData<Pair<List<Coupon>, String>> exchangeResult = new ResultLiveData<>();

    public SummerActivityViewModel(@NonNull LifecycleOwner owner) {
        super(owner);
    }

    /**
     * Returns true for an empty list, and false at the first coupon whose getReceive() is anything
     * other than 1; flags [1, 1, 0] give false, [1, 1] give true.
     */
    public static boolean isAllCompleted(@NonNull List<Coupon> coupons) {
        for (Coupon coupon : coupons) {
            if(coupon.getReceive() != 1)
                return false;
        }

        return true;
    }

    @Override
    public final void onCleared() {
        activityResult = null;
        exchangeResult = null;
        super.onCleared();
    }
}
