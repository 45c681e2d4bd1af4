/*
 * Holds two result streams for a game's information page, one of GameNews and one of GameActivity.
 * Both are created on construction and released in onCleared, and this class starts no load of its
 * own.
 */
package com.xt3011.gameapp.game.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.arch.model.BaseViewModel;
import com.android.network.request.ResultLiveData;

import app.model2.GameActivity;
import app.model2.GameNews;

public class GameInformationViewModel extends BaseViewModel {

    @Nullable
    public ResultLiveData<GameNews> articleList;

    @Nullable
    public ResultLiveData<GameActivity> bannerList;

    public GameInformationViewModel(@NonNull LifecycleOwner ownerProducer) {
        super(ownerProducer);
        this.articleList = new ResultLiveData<>();
        this.bannerList = new ResultLiveData<>();
    }

    /**
     * After this both fields are null, so observers must be attached before clearing.
     */
    @Override
    public final void onCleared() {
        articleList = null;
        bannerList = null;
        super.onCleared();
    }
}
