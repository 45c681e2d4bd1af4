/*
 * Loads a game's coupon list page by page. loadCoupons asks the PageTracker for the page for the
 * given load type and hands it, with the id, to a CouponListLoader that publishes into couponList.
 * couponPair, typed as an Integer paired with a list of strings, is created and cleared here but
 * not filled by this class. onCleared nulls every field, so later loads throw
 * NullPointerException.
 */
package com.xt3011.gameapp.game.viewmodel;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.arch.model.BaseViewModel;
import com.android.basis.helper.PageTracker;
import com.android.network.request.ResultLiveData;
import com.module.platform.data.model.GameCouponList;

import vkey.settings.ActionCallback;

import viewstate.host.LoadType;

import java.util.List;
import java.util.Objects;

import app.request.CouponListLoader;

public class GameCouponViewModel extends BaseViewModel {

    @Nullable
    public PageTracker couponSource;

    @Nullable
    public ActionCallback couponRepository;

    @Nullable
    public ResultLiveData<List<GameCouponList>> couponList;

    @Nullable
    public ResultLiveData<Pair<Integer, List<String>>> couponPair;

    public GameCouponViewModel(@NonNull LifecycleOwner ownerProducer) {
        super(ownerProducer);
        this.couponSource = new PageTracker();
        this.couponRepository = new ActionCallback();
        this.couponList = new ResultLiveData<>();
        this.couponPair = new ResultLiveData<>();
    }

    /**
     * The id goes to the loader unchanged. Both null checks run first, so a call after onCleared
     * fails before a loader is created.
     */
    public final void loadCoupons(LoadType loadType, int id) {
        Objects.requireNonNull(couponRepository);
        Objects.requireNonNull(couponSource);
        CouponListLoader loader = new CouponListLoader(
            getLifecycleOwner(),
            id,
            couponSource.updatePage(loadType)
        );
        loader.load(couponList);
    }

    @Override
    public final void onCleared() {
        couponSource = null;
        couponRepository = null;
        couponList = null;
        couponPair = null;
        super.onCleared();
    }
}
