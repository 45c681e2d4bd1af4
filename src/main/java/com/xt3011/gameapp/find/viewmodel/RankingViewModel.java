/*
 * Holds three result streams: the banner carousel, the new-game ranking and a list of ranking
 * items. refreshRankingGames and loadMoreRankingGames both fill rankingGameList through different
 * tasks, and every load gets its page for the given LoadType from the one shared PageTracker. No
 * method here loads bannerList; RankingNewGameListFragment loads it on reload through a
 * BannerListTask. onCleared drops the tracker and all three streams.
 */
package com.xt3011.gameapp.find.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.arch.model.BaseViewModel;
import com.android.basis.helper.PageTracker;
import com.android.network.request.ResultLiveData;
import com.module.platform.data.model.BannerDataSource;
import com.module.platform.data.model.RankingGameList;

import viewstate.host.LoadType;

import java.util.List;

import app.model2.GameEvent;

import app.request.RankingListTask;
import app.request.GameOrderListTask;
import app.request.ServerListLoader;

public class RankingViewModel extends BaseViewModel {

    @Nullable
    public PageTracker pageTracker = new PageTracker();

    public RankingViewModel(@NonNull LifecycleOwner owner) {
        super(owner);
    }

    /**
     * 轮播数据
     */
    @Nullable
    public ResultLiveData<List<BannerDataSource>> bannerList
            = new ResultLiveData<>();

    /**
     * 新游-排行榜
     */
    @Nullable
    public ResultLiveData<List<RankingGameList>> rankingGameList
            = new ResultLiveData<>();

    @Nullable
    public ResultLiveData<List<GameEvent>> rankingItems
            = new ResultLiveData<>();

    public final void loadRankingItems(LoadType loadType, boolean oriented) {

        LifecycleOwner lifecycleOwner = getLifecycleOwner();
        // oriented is passed unchanged to ServerListLoader, and the result goes into rankingItems.
        new ServerListLoader(pageTracker.updatePage(loadType),
                lifecycleOwner, oriented)
                .load(rankingItems);
    }

    /**
     * 刷新排行榜游戏
     * @param loadType 加载的类型，是刷新、追加、其他等
     */
    public final void refreshRankingGames(LoadType loadType) {

        // RankingNewGameListFragment calls this for its first load, refreshes, next pages and
        // reloads, passing a different LoadType each time.
        new GameOrderListTask(getLifecycleOwner(),
                pageTracker.updatePage(loadType))
                .load(rankingGameList);
    }

    public final void loadMoreRankingGames(LoadType loadType, int type) {

        // Writes into the same rankingGameList as refreshRankingGames, so its observers handle
        // this result the same way; type is passed to RankingListTask along with the page.
        new RankingListTask(getLifecycleOwner(),
                type, pageTracker
                .updatePage(loadType))
                .load(rankingGameList);
    }

    @Override
    public final void onCleared() {

        // Every loader reads pageTracker and writes to one of these streams, so none may run after
        // this.
        pageTracker = null;
        bannerList = null;
        rankingGameList = null;
        rankingItems = null;
        super.onCleared();
    }
}
