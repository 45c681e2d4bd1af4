/*
 * Holds the splash ad result. loadAd passes adLiveData to a ShopInfoLoader built with this view
 * model's lifecycle owner, and the welcome screen observes adLiveData for the outcome.
 */
package com.xt3011.gameapp.main.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.arch.model.BaseViewModel;
import com.android.network.request.ResultLiveData;

import app.model2.BannerItem;

import app.request.ShopInfoLoader;

/**
 * 启动页面
 */
public class WelcomeViewModel extends BaseViewModel {

    public ResultLiveData<BannerItem> adLiveData = new ResultLiveData<>();

    public WelcomeViewModel(@NonNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public void loadAd() {
        LifecycleOwner lifecycleOwner = getLifecycleOwner();
        new ShopInfoLoader(lifecycleOwner)
                .load(adLiveData);
    }

    @Override
    public void onCleared() {
        // Once cleared, adLiveData is null, so loadAd must not run after this point.
        adLiveData = null;
        super.onCleared();
    }
}
