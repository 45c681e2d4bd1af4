/*
 * Loads a game's gift boxes page by page into giftBoxList. loadGiftBoxes takes the page for the
 * load type from giftSource and passes it, with the game id, to a GiftBoxLoader. One tracker
 * instance lives for the whole view model, so every call goes through the same paging state.
 * onCleared nulls all three fields.
 */
package com.xt3011.gameapp.game.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.arch.model.BaseViewModel;
import com.android.basis.helper.PageTracker;
import com.android.network.request.ResultLiveData;
import com.module.platform.data.model.GiftBoxList;

import vkey.settings.ActionCallback;

import viewstate.host.LoadType;

import java.util.List;
import java.util.Objects;

import app.request.GiftBoxLoader;

public class GameGiftViewModel extends BaseViewModel {

    @Nullable
    public PageTracker giftSource;

    @Nullable
    public ActionCallback giftRepository;

    @Nullable
    public ResultLiveData<List<GiftBoxList>> giftBoxList;

    public GameGiftViewModel(@NonNull LifecycleOwner ownerProducer) {
        super(ownerProducer);
        this.giftSource = new PageTracker();
        this.giftRepository = new ActionCallback();
        this.giftBoxList = new ResultLiveData<>();
    }

    /**
     * Throws NullPointerException if called after onCleared, before any loader exists. Otherwise
     * the loader publishes its result into giftBoxList.
     */
    public final void loadGiftBoxes(LoadType loadType, int gameID) {
        Objects.requireNonNull(giftRepository);
        Objects.requireNonNull(giftSource);

        GiftBoxLoader loader = new GiftBoxLoader(
            getLifecycleOwner(),
            gameID,
            giftSource.updatePage(loadType)
        );

        loader.load(giftBoxList);
    }

    @Override
    public final void onCleared() {
        giftSource = null;
        giftRepository = null;
        giftBoxList = null;
        super.onCleared();
    }
}
