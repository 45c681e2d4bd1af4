/*
 * Holds the paging state and the result LiveData for a list of game coupons. Each loadGames call
 * works out the page request from the load type and has a new ItemListLoader publish into games.
 * onCleared drops every reference before the base class clears itself.
 */
package com.xt3011.gameapp.mygame.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.arch.model.BaseViewModel;
import com.android.basis.helper.PageTracker;
import com.android.network.request.ResultLiveData;

import viewstate.host.LoadType;

import repository.ViewCallback;

import java.util.List;

import app.model2.GameCoupon;

import app.request.ItemListLoader;

public class MyGameViewModel extends BaseViewModel {

    public PageTracker pageLoader;
    public ViewCallback gameRepository;
    public ResultLiveData<List<GameCoupon>> games;

    public MyGameViewModel(@NonNull LifecycleOwner owner) {
        super(owner);
        pageLoader = new PageTracker();
        gameRepository = new ViewCallback();
        games = new ResultLiveData<>();
    }

    /**
     * Lets the page tracker turn the load type into the page to fetch. A fresh ItemListLoader,
     * tied to this view model's lifecycle owner, then writes its result into games, so observers
     * of games see every page.
     */
    public final void loadGames(LoadType type) {
        new ItemListLoader(getLifecycleOwner(), pageLoader.updatePage(type)).load(games);
    }

    @Override
    public final void onCleared() {
        pageLoader = null;
        gameRepository = null;
        games = null;
        super.onCleared();
    }
}
