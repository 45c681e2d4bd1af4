/*
 * Holds one GameNews result stream for a game strategy list, created with the view model and
 * nulled in onCleared before the base class clears; it starts no load itself.
 */
package com.xt3011.gameapp.game.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.arch.model.BaseViewModel;
import com.android.network.request.ResultLiveData;

import app.model2.GameNews;

public class GameStrategyViewModel extends BaseViewModel {

    @Nullable
    public ResultLiveData<GameNews> strategyList;

    public GameStrategyViewModel(@NonNull LifecycleOwner ownerProducer) {
        super(ownerProducer);
        this.strategyList = new ResultLiveData<>();
    }

    @Override
    public final void onCleared() {
        strategyList = null;
        super.onCleared();
    }
}
