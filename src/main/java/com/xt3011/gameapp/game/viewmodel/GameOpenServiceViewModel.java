/*
 * Requests server-time data for a game: openService builds a ServerTimeLoader for the game id, and
 * the loader publishes a GameMeterResponse into serviceResult. There is no page tracker here, so
 * each call builds a fresh loader from only the lifecycle owner and the id.
 */
package com.xt3011.gameapp.game.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.arch.model.BaseViewModel;
import com.android.network.request.ResultLiveData;

import vkey.settings.ActionCallback;

import java.util.Objects;

import app.model2.GameMeterResponse;

import app.request.ServerTimeLoader;

public class GameOpenServiceViewModel extends BaseViewModel {

    @Nullable
    public ActionCallback serviceRepository;

    @Nullable
    public ResultLiveData<GameMeterResponse> serviceResult;

    public GameOpenServiceViewModel(@NonNull LifecycleOwner ownerProducer) {
        super(ownerProducer);
        this.serviceRepository = new ActionCallback();
        this.serviceResult = new ResultLiveData<>();
    }

    /**
     * The null check makes a call after onCleared fail with NullPointerException before a loader
     * exists. The method returns nothing; its only output is what the loader posts to
     * serviceResult.
     */
    public final void openService(int gameID) {
        Objects.requireNonNull(serviceRepository);
        ServerTimeLoader loader = new ServerTimeLoader(
            getLifecycleOwner(),
            gameID
        );
        loader.load(serviceResult);
    }

    @Override
    public final void onCleared() {
        serviceRepository = null;
        serviceResult = null;
        super.onCleared();
    }
}
