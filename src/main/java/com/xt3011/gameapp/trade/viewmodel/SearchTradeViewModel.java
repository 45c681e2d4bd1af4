/*
 * Runs a paged trade search. Each search call asks the PageTracker for the page that matches the
 * load type. It then starts a GameTradeListLoader for that keyword and page, which delivers into
 * searchResult. The tracker is kept between calls, so successive searches share its page state.
 */
package com.xt3011.gameapp.trade.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.arch.model.BaseViewModel;
import com.android.basis.helper.PageTracker;
import com.android.network.request.ResultLiveData;
import com.module.platform.data.model.GameTradeList;

import viewstate.host.LoadType;

import repository.ViewCallback;

import java.util.List;

import app.request.GameTradeListLoader;

public class SearchTradeViewModel extends BaseViewModel {

    public PageTracker paramMapper;
    public ViewCallback repository;

    public ResultLiveData<List<GameTradeList>> searchResult;

    public SearchTradeViewModel(@NonNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        this.paramMapper = new PageTracker();
        this.repository = new ViewCallback();
        this.searchResult = new ResultLiveData<>();
    }

    /**
     * The page is computed by updatePage before the loader is built. The keyword is passed through
     * as given, and the loader is tied to the owner's lifecycle.
     */
    public final void search(LoadType loadType, String keyword) {
        new GameTradeListLoader(getLifecycleOwner(), keyword, this.paramMapper.updatePage(loadType)).execute(this.searchResult);
    }

    /**
     * Nulls the tracker and result, so search must not run after this.
     */
    @Override
    public final void onCleared() {
        this.paramMapper = null;
        this.repository = null;
        this.searchResult = null;
        super.onCleared();
    }
}
