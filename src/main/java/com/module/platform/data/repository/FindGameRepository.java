/*
 * Fetches the game-discovery data: ranking banners, ranking lists, the newest-game list, game
 * categories, games in a category and open-server lists. Every method is static and returns a
 * RequestObservable whose request() picks the endpoint action and whose transform() parses a JSON
 * array from the body. Most list methods read the promote id from ChannelManager and switch to a
 * token-carrying action when AccountHelper reports an auth token, so guests and signed-in users
 * send different actions. An empty parsed list becomes a ResponseException, mostly with code -202,
 * so callers handle "no data" on the error path.
 */
package com.module.platform.data.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.TextHelper;
import com.android.network.request.RequestObservable;
import com.android.network.request.exception.ResponseException;
import app.channel.ChannelManager;
import com.module.platform.data.api.ClientRequest;
import com.module.platform.data.api.ResultBody;
import com.module.platform.data.api.service.FindGameApiService;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.BannerDataSource;
import com.module.platform.data.model.CategoryGameList;
import app.model2.GameItem;
import app.model2.GameEvent;
import com.module.platform.data.model.RankingGameList;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现游戏界面数据交互 Repository
 */
public final class FindGameRepository {

    //排行榜 Banner
    public static RequestObservable<ResultBody<String>, List<BannerDataSource>> getRankingBanner(@NonNull LifecycleOwner lifecycleOwner) {
        // The banner request has no onErrorReturn, so a transport failure ends the stream as an
        // error. The fixed argument 2 is passed to getRankingBanner as is.
        return new RequestObservable<ResultBody<String>, List<BannerDataSource>>(lifecycleOwner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                return ClientRequest.getClient().create(FindGameApiService.class)
                        .getRankingBanner(2);
            }

            @Override
            protected List<BannerDataSource> transform(ResultBody<String> resultBody) throws ResponseException {
                // Code 1 is the only success. An empty array after that fails with -202 and the
                // server's message.
                if (resultBody.getCode() != 1)
                    throw ResponseException.builder(resultBody.getCode(), resultBody.getMsg());
                List<BannerDataSource> mBanners = JSONHelper.fromJsonToArray(resultBody.getData(), BannerDataSource.class);
                if (mBanners.isEmpty()) throw ResponseException.builder(-202, resultBody.getMsg());
                return mBanners;
            }
        };
    }
    //排行榜列表
    public static RequestObservable<ResultBody<String>, List<RankingGameList>> getRankingGameList(@NonNull LifecycleOwner lifecycleOwner,
                                                                                                  int type,int page) {
        return new RequestObservable<ResultBody<String>, List<RankingGameList>>(lifecycleOwner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // The action depends on login state: "gameListToken" when AccountHelper has an
                // auth token, otherwise "gameList". Both this and promoteId are read each time
                // request() runs.
                String promoteId = ChannelManager.getInstance().getPromoteId();
                String action = AccountHelper.getDefault().isAuthToken() ? "gameListToken" : "gameList";
                return ClientRequest.getClient().create(FindGameApiService.class)
                        .getRankingGameList(action,type, promoteId,page)
                        .onErrorReturn(throwable -> {
                            if (throwable instanceof ResponseException) {
                                ResponseException exception = (ResponseException) throwable;
                                return ResultBody.builder(exception.getCode(), exception.getMsg());
                            }
                            return ResultBody.builder(-202, throwable.getMessage());
                        });
            }

            @Override
            protected List<RankingGameList> transform(ResultBody<String> resultBody) throws ResponseException {
                if (resultBody.getCode() != 1)
                    throw ResponseException.builder(resultBody.getCode(), resultBody.getMsg());
                // The array sits under data.list, not directly in data as in the banner and
                // category responses.
                String lists = JSONHelper.getValue(resultBody.getData(), "list");
                List<RankingGameList> mRankingList = JSONHelper.fromJsonToArray(lists, RankingGameList.class);
                if (mRankingList.isEmpty()) throw ResponseException.builder(-202, resultBody.getMsg());
                return mRankingList;
            }
        };
    }
    //最新开服降价列表
    public static RequestObservable<ResultBody<String>, List<RankingGameList>> getNewGameRankingList(@NonNull LifecycleOwner lifecycleOwner,
                                                                                                  int page) {
        return new RequestObservable<ResultBody<String>, List<RankingGameList>>(lifecycleOwner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                String promoteId = ChannelManager.getInstance().getPromoteId();
                // Same login-based switch as the ranking list, here between "gameListOrderToken"
                // and "gameListOrder". The type argument is always 3, so this method takes no type
                // of its own.
                String action = AccountHelper.getDefault().isAuthToken() ? "gameListOrderToken" : "gameListOrder";
                return ClientRequest.getClient().create(FindGameApiService.class)
                        .getNewGameRankingList(action,3, promoteId,page)
                        .onErrorReturn(throwable -> {
                            if (throwable instanceof ResponseException) {
                                ResponseException exception = (ResponseException) throwable;
                                return ResultBody.builder(exception.getCode(), exception.getMsg());
                            }
                            return ResultBody.builder(-202, throwable.getMessage());
                        });
            }

            @Override
            protected List<RankingGameList> transform(ResultBody<String> resultBody) throws ResponseException {
                if (resultBody.getCode() != 1)
                    throw ResponseException.builder(resultBody.getCode(), resultBody.getMsg());
                String lists = JSONHelper.getValue(resultBody.getData(), "list");
                List<RankingGameList> mRankingList = JSONHelper.fromJsonToArray(lists, RankingGameList.class);
                if (mRankingList.isEmpty()) throw ResponseException.builder(-202, resultBody.getMsg());
                return mRankingList;
            }
        };
    }

    //游戏分类
    public static RequestObservable<ResultBody<String>, List<GameItem>> getGameCategory(@NonNull LifecycleOwner lifecycleOwner,
                                                                                            int page, int limit, String type) {
        // Unlike the token-switching methods, categories are fetched without a promote id or a
        // login-based action.
        return new RequestObservable<ResultBody<String>, List<GameItem>>(lifecycleOwner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                Map<String, String> map = new HashMap<>();
                // page 0 and an empty type are left out of the form map, while limit is always
                // sent. For example, page 0, type "" and limit 10 send only limit=10, while page
                // 2, type "5" and limit 10 send page, game_type and limit.
                if (page != 0) map.put("page", String.valueOf(page));
                if (TextHelper.isNotEmpty(type)) map.put("game_type", type);
                map.put("limit",String.valueOf(limit));
                // This is the only method in this class that uses create(false, ...); the others
                // use the single-argument create.
                return ClientRequest.getClient().create(false, FindGameApiService.class)
                        .getGameCategory(map)
                        .onErrorReturn(throwable -> {
                            if (throwable instanceof ResponseException) {
                                ResponseException exception = (ResponseException) throwable;
                                return ResultBody.builder(exception.getCode(), exception.getMsg());
                            }
                            return ResultBody.builder(-202, throwable.getMessage());
                        });
            }

            @Override
            protected List<GameItem> transform(ResultBody<String> resultBody) throws ResponseException {
                if (resultBody.getCode() != 1)
                    throw ResponseException.builder(resultBody.getCode(), resultBody.getMsg());
                // The category array is read straight from data, with no list wrapper.
                List<GameItem> mGameCategories = JSONHelper.fromJsonToArray(resultBody.getData(), GameItem.class);
                if (mGameCategories.isEmpty()) throw ResponseException.builder(-202, resultBody.getMsg());
                return mGameCategories;
            }
        };
    }

    //分类游戏内容（通过分类索引index查找内容）
    public static RequestObservable<ResultBody<String>,List<CategoryGameList>> getCategoryGameList(@NonNull LifecycleOwner lifecycleOwner,
                                                                                                        int type,
                                                                                                        int page){
        return new RequestObservable<ResultBody<String>, List<CategoryGameList>>(lifecycleOwner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                String promoteId = ChannelManager.getInstance().getPromoteId();
                String action = AccountHelper.getDefault().isAuthToken() ? "gameListToken" : "gameList";
                return ClientRequest.getClient().create(FindGameApiService.class)
                        .getCategoryGameList(action, type, promoteId,page)
                        .onErrorReturn(throwable -> {
                            if (throwable instanceof ResponseException) {
                                ResponseException exception = (ResponseException) throwable;
                                return ResultBody.builder(exception.getCode(), exception.getMsg());
                            }
                            return ResultBody.builder(-202, throwable.getMessage());
                        });
            }

            @Override
            protected List<CategoryGameList> transform(ResultBody<String> resultBody) throws ResponseException {
                // Unlike the other methods, the code is not checked first: data.list is parsed
                // whatever the code. Only an empty result fails, and it carries the server's own
                // code and message instead of -202.
                String lists = JSONHelper.getValue(resultBody.getData(), "list");
                List<CategoryGameList> mCategoryGameList = JSONHelper.fromJsonToArray(lists, CategoryGameList.class);
                if (mCategoryGameList.isEmpty()) throw ResponseException.builder(resultBody.getCode(), resultBody.getMsg());
                return mCategoryGameList;
            }
        };
    }

    //开服
    //todayOpenService 今日开服列表
    public static RequestObservable<ResultBody<String>, List<GameEvent>> getOpenServiceGameList(@NonNull LifecycleOwner lifecycleOwner,
                                                                                                              boolean todayOpenService, int page, int pagesize) {
        return new RequestObservable<ResultBody<String>, List<GameEvent>>(lifecycleOwner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // The todayOpenService flag is not sent. Both variants make the same "recommend"
                // request with page and pagesize, and the action switches between
                // "getServerListAppToken" and "getServerListApp" by login state.
                String promoteId = ChannelManager.getInstance().getPromoteId();
                String action = AccountHelper.getDefault().isAuthToken() ? "getServerListAppToken" : "getServerListApp";
                return ClientRequest.getClient().create(FindGameApiService.class)
                        .getOpenServiceGameList(action,"recommend",promoteId,page,pagesize)
                        .onErrorReturn(throwable -> {
                            if (throwable instanceof ResponseException) {
                                ResponseException exception = (ResponseException) throwable;
                                return ResultBody.builder(exception.getCode(), exception.getMsg());
                            }
                            return ResultBody.builder(-202, throwable.getMessage());
                        });
            }

            @Override
            protected List<GameEvent> transform(ResultBody<String> resultBody) throws ResponseException {
                if (resultBody.getCode() != 1)
                    throw ResponseException.builder(resultBody.getCode(), resultBody.getMsg());
                // true reads data.todayserverList and false reads data.lastdayserverList. An empty
                // chosen list fails with -202 even if the other list has entries.
                String lists = JSONHelper.getValue(resultBody.getData(), todayOpenService ? "todayserverList" : "lastdayserverList");
                List<GameEvent> mOpenServiceList = JSONHelper.fromJsonToArray(lists, GameEvent.class);
                if (mOpenServiceList.isEmpty()) throw ResponseException.builder(-202, resultBody.getMsg());
                return mOpenServiceList;
            }
        };
    }
}
