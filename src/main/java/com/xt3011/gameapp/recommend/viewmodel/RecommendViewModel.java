/*
 * Loads paged game lists for a recommend screen. Each load method asks the single shared
 * PageTracker for a page number from the given LoadType, builds one request from the lifecycle
 * owner, any tab or rule id and that page, and executes it into that method's own result holder.
 * All five loaders advance the same tracker, so paging state is shared by whichever loaders run on
 * one instance. gameListData is never written by this class. onCleared nulls the tracker and every
 * holder, so load calls are valid only before clearing.
 */
package com.xt3011.gameapp.recommend.viewmodel;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.arch.model.BaseViewModel;
import com.android.basis.helper.PageTracker;
import com.android.network.request.ResultLiveData;

import viewstate.host.LoadType;

import java.util.List;

import network2.ApiResponse;

import app.model2.AllGameItem;
import app.model2.RecommendGameList;
import app.model2.GameSummary;
import app.model2.ReleaseGroup;
import app.model2.WxGame;

import app.request.RuleTabZipRequest;
import app.request.NewGameLoader;
import app.request.ItemListTask;
import app.request.AllListTask;
import app.request.CustomGameListRequest;

public class RecommendViewModel extends BaseViewModel {

    /**
     * Page state is shared across every load method below rather than kept per list.
     */
    public PageTracker requestHelper = new PageTracker();

    /**
     * Carries two responses together in a Pair: a summary list and a full game list from the same
     * tab request.
     */
    public ResultLiveData<Pair<ApiResponse<List<GameSummary>>, ApiResponse<List<AllGameItem>>>> pairData = new ResultLiveData<>();

    public ResultLiveData<List<AllGameItem>> gameListData = new ResultLiveData<>();

    public ResultLiveData<List<ReleaseGroup>> bannerListData = new ResultLiveData<>();

    public ResultLiveData<List<WxGame>> gameRankData = new ResultLiveData<>();

    public ResultLiveData<List<GameSummary>> moduleListData = new ResultLiveData<>();

    public ResultLiveData<List<RecommendGameList.RecommendGame>> tabListData = new ResultLiveData<>();

    public RecommendViewModel(@NonNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public final void loadTabList(LoadType pattern, int tabId) {
        LifecycleOwner lifecycleOwner = getLifecycleOwner();
        // Exactly one updatePage call per load, made before the request is built, so the request
        // always carries the page the tracker just produced for this LoadType.
        int page = requestHelper.updatePage(pattern);
        new CustomGameListRequest(lifecycleOwner, tabId, page).execute(tabListData);
    }

    public final void loadPairData(LoadType pattern, int tabId) {
        LifecycleOwner lifecycleOwner = getLifecycleOwner();
        int page = requestHelper.updatePage(pattern);
        // The result is delivered as a single Pair into pairData, not split across separate
        // holders.
        new RuleTabZipRequest(lifecycleOwner, tabId, page).execute(pairData);
    }

    public final void loadBannerList(LoadType pattern) {
        LifecycleOwner lifecycleOwner = getLifecycleOwner();
        int page = requestHelper.updatePage(pattern);
        new NewGameLoader(lifecycleOwner, page).execute(bannerListData);
    }

    public final void loadGameRankList(LoadType pattern) {
        LifecycleOwner lifecycleOwner = getLifecycleOwner();
        int page = requestHelper.updatePage(pattern);
        new ItemListTask(lifecycleOwner, page).execute(gameRankData);
    }

    /**
     * Takes a rule id rather than a tab id, and posts summaries into moduleListData.
     */
    public final void loadModuleList(LoadType pattern, int ruleId) {
        LifecycleOwner lifecycleOwner = getLifecycleOwner();
        int page = requestHelper.updatePage(pattern);
        new AllListTask(lifecycleOwner, ruleId, page).execute(moduleListData);
    }

    @Override
    public final void onCleared() {
        // After this runs, any load method throws a NullPointerException at updatePage, because
        // requestHelper is read first.
        requestHelper = null;

        pairData = null;

        gameListData = null;

        gameRankData = null;

        bannerListData = null;

        moduleListData = null;

        tabListData = null;

        super.onCleared();
    }
}
