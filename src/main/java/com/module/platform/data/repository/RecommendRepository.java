/*
 * Fetches home-page recommendation data from RecommendApiService and turns each response into
 * model objects, with one static factory per endpoint. Each factory returns a RequestObservable.
 * Its request() picks a token or non-token action from AccountHelper's login state and usually
 * adds the channel promote id. It also uses onErrorReturn to turn any stream error into a
 * ResultBody carrying the exception's code and message, or -202. Its transform() treats code 1
 * plus well-formed data as success and throws ResponseException otherwise. Banner,
 * daily-recommend, common-list and custom-module results are saved to RecommendDataSourceHelper on
 * success and cleared on failure, so that store follows the latest request.
 */
package com.module.platform.data.repository;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.TextHelper;
import com.android.network.request.RequestObservable;
import com.android.network.request.exception.ResponseException;
import app.channel.ChannelManager;
import com.module.platform.data.api.ClientRequest;
import com.module.platform.data.api.ResultBody;
import com.module.platform.data.api.service.RecommendApiService;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.db.RecommendDataSourceHelper;
import com.module.platform.data.model.BannerDataSource;
import com.module.platform.data.model.FeaturedCustomModule;
import com.module.platform.data.model.FeaturedDailyRecommend;
import app.model2.AllGameItem;
import app.model2.RecommendGameList;
import app.model2.GameSummary;
import com.module.platform.data.model.RecommendTodayReleaseGameList;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds only static factories; each call builds a new RequestObservable, so requests share nothing
 * except the singletons read inside request().
 */
public class RecommendRepository {

    /**
     * 广告轮播图
     */
    public static RequestObservable<ResultBody<String>, List<BannerDataSource>> getBanner(LifecycleOwner lifecycleOwner, int gameType) {
        // Banners are fetched per game type; unlike most factories here, the service is created
        // without the auth flag, and only the action name depends on the login state.
        return new RequestObservable<ResultBody<String>, List<BannerDataSource>>(lifecycleOwner) {

            @Override
            protected Observable<ResultBody<String>> request() {
                final String action = AccountHelper.getDefault().isAuthToken() ? "gameTypeBannerToken" : "gameTypeBanner";
                return ClientRequest.getClient().create(RecommendApiService.class).getBanner(action, gameType)
                        .onErrorReturn(throwable -> {
                            // Clearing in the error handler drops stored banners when the request
                            // itself fails, instead of leaving the old ones; the substituted body
                            // then reaches transform like any server reply.
                            RecommendDataSourceHelper.getDefault().clearBanner();
                            // Server errors keep their own code and message; any other throwable,
                            // such as an I/O failure, becomes code -202 with its message, so
                            // transform always receives a ResultBody.
                            return throwable instanceof ResponseException ?
                                    ResultBody.builder(((ResponseException) throwable).getCode(), ((ResponseException) throwable).getMsg()) :
                                    ResultBody.builder(-202, throwable.getMessage());
                        });
            }

            @Override
            protected List<BannerDataSource> transform(ResultBody<String> response) throws ResponseException {
                // Success needs both code 1 and a JSON array in data; for example, code 1 with an
                // object in data still clears the store and throws with the server code and
                // message.
                if (response.getCode() != 1 || !JSONHelper.isJsonArray(response.getData())) {
                    RecommendDataSourceHelper.getDefault().clearBanner();
                    throw ResponseException.builder(response.getCode(), response.getMsg());
                }
                final List<BannerDataSource> banners = JSONHelper.fromJsonToArray(response.getData(), BannerDataSource.class);
                // The parsed list is saved before it is returned, so RecommendDataSourceHelper
                // holds the same banners the caller receives.
                RecommendDataSourceHelper.getDefault().saveBanner(banners);
                return banners;
            }
        };
    }

    /**
     * 获取新人福利显示状态
     */
    public static RequestObservable<ResultBody<Integer>, Integer> getNewWelfareShowState(LifecycleOwner lifecycleOwner) {
        // Reduces the welfare response to a single state number; unlike the banner call, nothing
        // is saved or cleared here.
        return new RequestObservable<ResultBody<Integer>, Integer>(lifecycleOwner) {

            @Override
            protected Observable<ResultBody<Integer>> request() {
                return ClientRequest.getClient().create(RecommendApiService.class).getNewWelfareShowState()
                        .onErrorReturn(throwable -> throwable instanceof ResponseException ?
                                ResultBody.builder(((ResponseException) throwable).getCode(), ((ResponseException) throwable).getMsg()) :
                                ResultBody.builder(-202, throwable.getMessage()));
            }

            @Override
            protected Integer transform(ResultBody<Integer> response) throws ResponseException {
                // Data must be a JSON object; any other code or shape is reported with the server
                // code and message.
                if (response.getCode() != 1 || !JSONHelper.isJsonObject(response.getData())) {
                    throw ResponseException.builder(response.getCode(), response.getMsg());
                }
                final String isReceive = JSONHelper.getValue(response.getData(), "is_receive");
                // A missing or empty is_receive falls back to 2; otherwise its text is parsed, so
                // "1" yields 1 and "0" yields 0.
                return TextHelper.isNotEmpty(isReceive) ? Integer.parseInt(isReceive) : 2;
            }
        };
    }

    /**
     * 今日推荐游戏
     */
    public static RequestObservable<ResultBody<String>, FeaturedDailyRecommend> getFeaturedDailyRecommend(LifecycleOwner lifecycleOwner) {
        // Loads the daily recommendation block as one object and keeps a copy in
        // RecommendDataSourceHelper.
        return new RequestObservable<ResultBody<String>, FeaturedDailyRecommend>(lifecycleOwner) {

            @Override
            protected Observable<ResultBody<String>> request() {
                final boolean isAuthToken = AccountHelper.getDefault().isAuthToken();
                final String action = isAuthToken ? "push_day_token" : "push_day";
                final Map<String, String> params = new HashMap<>();
                params.put("promote_id", ChannelManager.getInstance().getPromoteId());
                // The login flag is passed to create() as well as choosing push_day_token or
                // push_day, so both the client setup and the action follow the login state at
                // request time.
                return ClientRequest.getClient().create(isAuthToken, RecommendApiService.class).getGameList(action, params)
                        .onErrorReturn(throwable -> {
                            RecommendDataSourceHelper.getDefault().clearDailyRecommend();
                            return throwable instanceof ResponseException ?
                                    ResultBody.builder(((ResponseException) throwable).getCode(), ((ResponseException) throwable).getMsg()) :
                                    ResultBody.builder(-202, throwable.getMessage());
                        });
            }

            @Override
            protected FeaturedDailyRecommend transform(ResultBody<String> response) throws ResponseException {
                // A JSON object is required because the whole payload is mapped onto a single
                // FeaturedDailyRecommend.
                if (response.getCode() != 1 || !JSONHelper.isJsonObject(response.getData())) {
                    RecommendDataSourceHelper.getDefault().clearDailyRecommend();
                    throw ResponseException.builder(response.getCode(), response.getMsg());
                }
                final FeaturedDailyRecommend dailyRecommend = JSONHelper.fromJson(response.getData(), FeaturedDailyRecommend.class);
                // Saved only on success; every failure path instead calls clearDailyRecommend.
                RecommendDataSourceHelper.getDefault().save(dailyRecommend);
                return dailyRecommend;
            }
        };
    }

    /**
     * 首页-获取常规游戏数据
     */
    public static RequestObservable<ResultBody<String>, RecommendGameList> getCommonGameList(LifecycleOwner lifecycleOwner, int type) {
        // Fetches the home-page list for one module type; the same type is sent in the request and
        // used when saving or clearing the stored list.
        return new RequestObservable<ResultBody<String>, RecommendGameList>(lifecycleOwner) {

            @Override
            protected Observable<ResultBody<String>> request() {
                final boolean isAuthToken = AccountHelper.getDefault().isAuthToken();
                final String action = isAuthToken ? "customGameToken" : "customGame";

                final Map<String, String> params = new HashMap<>();
                // is_home is fixed to 1 for this home-page call, while getGameList below uses the
                // same actions with an id and paging arguments instead.
                params.put("is_home", "1");
                params.put("type", String.valueOf(type));
                params.put("promote_id", ChannelManager.getInstance().getPromoteId());

                return ClientRequest.getClient().create(isAuthToken, RecommendApiService.class).getGameList(action, params)
                        .onErrorReturn(throwable -> {
                            // Clearing is keyed by the same type that is sent and later saved on
                            // the result.
                            RecommendDataSourceHelper.getDefault().clearCommonGameList(type);
                            return throwable instanceof ResponseException ?
                                    ResultBody.builder(((ResponseException) throwable).getCode(), ((ResponseException) throwable).getMsg()) :
                                    ResultBody.builder(-202, throwable.getMessage());
                        });
            }

            @Override
            protected RecommendGameList transform(ResultBody<String> response) throws ResponseException {
                if (response.getCode() != 1 || !JSONHelper.isJsonObject(response.getData())) {
                    RecommendDataSourceHelper.getDefault().clearCommonGameList(type);
                    throw ResponseException.builder(response.getCode(), response.getMsg());
                }
                // Data holds a list array and an optional custom object; for example,
                // {"custom":{"id":7},"list":[...]} with type 3 gives id 7, type 3 and the parsed
                // games.
                final String listJsonStr = JSONHelper.getValue(response.getData(), "list");
                final JSONObject customJsonObj = JSONHelper.getJSONObject(response.getData(), "custom");
                // Without a custom object the id is 0, and optInt also yields 0 when custom has no
                // id field.
                final int customModuleId = customJsonObj != null ? customJsonObj.optInt("id") : 0;
                final List<RecommendGameList.RecommendGame> games = JSONHelper.fromJsonToArray(listJsonStr, RecommendGameList.RecommendGame.class);
                final RecommendGameList commonGame = new RecommendGameList();
                commonGame.id = customModuleId;
                commonGame.type = type;
                commonGame.gameList = games;
                // The assembled object, not the raw response, is what gets saved, so the stored
                // entry carries the module id and type set just above.
                RecommendDataSourceHelper.getDefault().save(commonGame);
                return commonGame;
            }
        };
    }

    /**
     * 获取精选自定义模块列表
     */
    public static RequestObservable<ResultBody<String>, List<FeaturedCustomModule>> getFeaturedCustomModuleList(LifecycleOwner lifecycleOwner) {
        // Returns every custom featured module in one call and saves the whole list.
        return new RequestObservable<ResultBody<String>, List<FeaturedCustomModule>>(lifecycleOwner) {

            @Override
            protected Observable<ResultBody<String>> request() {
                final boolean isAuthToken = AccountHelper.getDefault().isAuthToken();
                final String action = isAuthToken ? "customGameAllToken" : "customGameAll";

                final Map<String, String> params = new HashMap<>();
                params.put("promote_id", ChannelManager.getInstance().getPromoteId());

                // Same promote-id parameter and login-dependent client as the daily recommendation
                // call; only the action differs.
                return ClientRequest.getClient().create(isAuthToken, RecommendApiService.class).getGameList(action, params)
                        .onErrorReturn(throwable -> {
                            RecommendDataSourceHelper.getDefault().clearCustomModule();
                            return throwable instanceof ResponseException ?
                                    ResultBody.builder(((ResponseException) throwable).getCode(), ((ResponseException) throwable).getMsg()) :
                                    ResultBody.builder(-202, throwable.getMessage());
                        });
            }

            @Override
            protected List<FeaturedCustomModule> transform(ResultBody<String> response) throws ResponseException {
                if (response.getCode() != 1 || !JSONHelper.isJsonObject(response.getData())) {
                    RecommendDataSourceHelper.getDefault().clearCustomModule();
                    throw ResponseException.builder(response.getCode(), response.getMsg());
                }
                // Only data.list is parsed; other fields of the object are ignored.
                final List<FeaturedCustomModule> games = JSONHelper.fromJsonToArray(JSONHelper.getValue(response.getData(), "list"), FeaturedCustomModule.class);
                RecommendDataSourceHelper.getDefault().save(games);
                return games;
            }
        };
    }

    /**
     * 全量数据（今日开服 + 全部游戏）
     */
    public static RequestObservable<Pair<ResultBody<List<GameSummary>>,
            ResultBody<List<AllGameItem>>>, Pair<ResultBody<List<GameSummary>>,
            ResultBody<List<AllGameItem>>>> getGameListAllData(LifecycleOwner lifecycleOwner, int type, int pageNo) {
        // Combines today's open-server list and a page of all games into one result, so both
        // sections come from a single subscription.
        return new RequestObservable<Pair<ResultBody<List<GameSummary>>,
                ResultBody<List<AllGameItem>>>, Pair<ResultBody<List<GameSummary>>,
                ResultBody<List<AllGameItem>>>>(lifecycleOwner) {

            @Override
            protected Observable<Pair<ResultBody<List<GameSummary>>,
                    ResultBody<List<AllGameItem>>>> request() {
                final boolean isAuthToken = AccountHelper.getDefault().isAuthToken();
                final String promoteId = ChannelManager.getInstance().getPromoteId();

                // These actions differ from the ones getTodayOpenServiceGameList uses, and this
                // call sends no page number.
                final String todayOpenServiceGameListAction = isAuthToken ? "RuleTabToken" : "Ruletab";
                final Observable<ResultBody<List<GameSummary>>> todayOpenServiceGameListObservable = ClientRequest.getClient()
                        .create(RecommendApiService.class)
                        .getTodayOpenServiceGameList(todayOpenServiceGameListAction, type, promoteId)
                        .onErrorReturn(throwable -> throwable instanceof ResponseException ?
                                ResultBody.builder(((ResponseException) throwable).getCode(), ((ResponseException) throwable).getMsg()) :
                                ResultBody.builder(-202, throwable.getMessage()));

                final String allGameListAction = isAuthToken ? "GameAllToken" : "Gameall";
                final Observable<ResultBody<List<AllGameItem>>> allGameListObservable = ClientRequest.getClient()
                        .create(RecommendApiService.class)
                        .getAllGameList(allGameListAction, type, promoteId, pageNo)
                        .onErrorReturn(throwable -> throwable instanceof ResponseException ?
                                ResultBody.builder(((ResponseException) throwable).getCode(), ((ResponseException) throwable).getMsg()) :
                                ResultBody.builder(-202, throwable.getMessage()));

                // zip pairs one item from each stream; because both streams already turn errors
                // into bodies, a failure on one side still produces a pair, with the error code in
                // that side's body.
                return Observable.zip(todayOpenServiceGameListObservable, allGameListObservable, Pair::create);
            }

            @Override
            protected Pair<ResultBody<List<GameSummary>>,
                    ResultBody<List<AllGameItem>>> transform(Pair<ResultBody<List<GameSummary>>,
                    ResultBody<List<AllGameItem>>> response) {

                // Each side is parsed on its own and transform never throws, so the caller must
                // check each body's code; failed bodies pass through unchanged.
                final ResultBody<List<GameSummary>> todayOpenServiceGameListResultBody = analysisTodayOpenServiceGameList(response.first);
                final ResultBody<List<AllGameItem>> allGameListResponse = analysisAllGameList(response.second);
                return Pair.create(todayOpenServiceGameListResultBody, allGameListResponse);
            }
        };
    }

    /**
     * 解析 - 今日开服游戏列表
     */
    public static ResultBody<List<GameSummary>> analysisTodayOpenServiceGameList(ResultBody<List<GameSummary>> resultBody) {
        // Mutates and returns the same body: only code 1 with a JSON array in data gets a parsed
        // result set, and any other case leaves the result as it was, so callers inspect the code
        // instead of catching an exception.
        if (resultBody.getCode() == 1) {
            if (JSONHelper.isJsonArray(resultBody.getData())) {
                final List<GameSummary> array = JSONHelper.fromJsonToArray(resultBody.getData(), GameSummary.class);
                resultBody.setResult(array);
            }
        }
        return resultBody;
    }

    /**
     * 解析 - 所有游戏列表
     */
    public static ResultBody<List<AllGameItem>> analysisAllGameList(ResultBody<List<AllGameItem>> resultBody) {
        // Same rule as the open-server parser, applied to AllGameItem: parsing happens only for
        // code 1 with array data.
        if (resultBody.getCode() == 1) {
            if (JSONHelper.isJsonArray(resultBody.getData())) {
                final List<AllGameItem> array = JSONHelper.fromJsonToArray(resultBody.getData(), AllGameItem.class);
                resultBody.setResult(array);
            }
        }
        return resultBody;
    }

    /**
     * 全部游戏
     */
    public static RequestObservable<ResultBody<List<AllGameItem>>, List<AllGameItem>> getAllGameList(LifecycleOwner lifecycleOwner, int type, int pageNo) {
        // Pages the all-games list alone, with the same actions and arguments as the second half
        // of getGameListAllData, but failures throw ResponseException instead of coming back as
        // bodies.
        return new RequestObservable<ResultBody<List<AllGameItem>>, List<AllGameItem>>(lifecycleOwner) {

            @Override
            protected Observable<ResultBody<List<AllGameItem>>> request() {
                final boolean isAuthToken = AccountHelper.getDefault().isAuthToken();
                final String promoteId = ChannelManager.getInstance().getPromoteId();
                final String action = isAuthToken ? "GameAllToken" : "Gameall";
                return ClientRequest.getClient().create(RecommendApiService.class)
                        .getAllGameList(action, type, promoteId, pageNo)
                        .onErrorReturn(throwable -> throwable instanceof ResponseException ?
                                ResultBody.builder(((ResponseException) throwable).getCode(), ((ResponseException) throwable).getMsg()) :
                                ResultBody.builder(-202, throwable.getMessage()));
            }

            @Override
            protected List<AllGameItem> transform(ResultBody<List<AllGameItem>> response) throws ResponseException {
                // Data must be the array itself; a non-1 code or any other shape throws with the
                // server code and message.
                if (response.getCode() != 1 || !JSONHelper.isJsonArray(response.getData())) {
                    throw ResponseException.builder(response.getCode(), response.getMsg());
                }
                return JSONHelper.fromJsonToArray(response.getData(), AllGameItem.class);
            }
        };
    }

    /**
     * 今日首发游戏列表
     */
    public static RequestObservable<ResultBody<String>, List<RecommendTodayReleaseGameList>> getTodayReleaseGameList(LifecycleOwner lifecycleOwner, int pageNo, int pageSize) {
        // Pages the first-release list; here the items sit under data.list rather than being the
        // data itself.
        return new RequestObservable<ResultBody<String>, List<RecommendTodayReleaseGameList>>(lifecycleOwner) {

            @Override
            protected Observable<ResultBody<String>> request() {
                final String promoteId = ChannelManager.getInstance().getPromoteId();
                final boolean isAuthToken = AccountHelper.getDefault().isAuthToken();
                final String action = isAuthToken ? "new_game_token" : "new_game";
                return ClientRequest.getClient().create(RecommendApiService.class)
                        .getTodayReleaseGameList(action, promoteId, pageNo, pageSize)
                        .onErrorReturn(throwable -> throwable instanceof ResponseException ?
                                ResultBody.builder(((ResponseException) throwable).getCode(), ((ResponseException) throwable).getMsg()) :
                                ResultBody.builder(-202, throwable.getMessage()));
            }

            @Override
            protected List<RecommendTodayReleaseGameList> transform(ResultBody<String> response) throws ResponseException {
                // The list is looked up before the code is checked; null or empty data is swapped
                // for an empty string so the lookup always receives a string.
                final String listJsonStr = JSONHelper.getValue(TextHelper.isNotEmpty(response.getData()) ? response.getData() : "", "list");
                // Failure covers a non-1 code or an empty list, so a code-1 reply without a list
                // is reported with code 1 and the server message.
                if (response.getCode() != 1 || !TextHelper.isNotEmpty(listJsonStr)) {
                    throw ResponseException.builder(response.getCode(), response.getMsg());
                }
                return JSONHelper.fromJsonToArray(listJsonStr, RecommendTodayReleaseGameList.class);
            }
        };
    }

    /**
     * 今日开服游戏列表
     */
    public static RequestObservable<ResultBody<String>, List<GameSummary>> getTodayOpenServiceGameList(LifecycleOwner lifecycleOwner, int type, int pageNo) {
        // Pages the open-server list with the ListAll actions; data is expected to be the array
        // itself.
        return new RequestObservable<ResultBody<String>, List<GameSummary>>(lifecycleOwner) {

            @Override
            protected Observable<ResultBody<String>> request() {
                final String promoteId = ChannelManager.getInstance().getPromoteId();
                final boolean isAuthToken = AccountHelper.getDefault().isAuthToken();
                final String action = isAuthToken ? "ListAllToken" : "Listall";
                return ClientRequest.getClient().create(RecommendApiService.class)
                        .getTodayOpenServiceGameList(action, type, promoteId, pageNo)
                        .onErrorReturn(throwable -> throwable instanceof ResponseException ?
                                ResultBody.builder(((ResponseException) throwable).getCode(), ((ResponseException) throwable).getMsg()) :
                                ResultBody.builder(-202, throwable.getMessage()));
            }

            @Override
            protected List<GameSummary> transform(ResultBody<String> response) throws ResponseException {
                // Null or empty data fails with the server code before any parsing is tried.
                if (response.getCode() != 1 || response.getData() == null || !TextHelper.isNotEmpty(response.getData())) {
                    throw ResponseException.builder(response.getCode(), response.getMsg());
                }
                final List<GameSummary> games = JSONHelper.fromJsonToArray(response.getData(), GameSummary.class);
                if (!games.isEmpty()) {
                    return games;
                }
                // An empty parsed array is reported as -202 with the server message rather than
                // returned as an empty list.
                throw ResponseException.builder(-202, response.getMsg());
            }
        };
    }

    /**
     * 获取常规游戏列表
     */
    public static RequestObservable<ResultBody<String>, List<RecommendGameList.RecommendGame>> getGameList(LifecycleOwner lifecycleOwner, int id, int pageNo, int pageSize) {
        // Pages the games of one custom module, chosen by id, using the same actions as
        // getCommonGameList.
        return new RequestObservable<ResultBody<String>, List<RecommendGameList.RecommendGame>>(lifecycleOwner) {

            @Override
            protected Observable<ResultBody<String>> request() {
                final String promoteId = ChannelManager.getInstance().getPromoteId();
                final boolean isAuthToken = AccountHelper.getDefault().isAuthToken();
                final String action = isAuthToken ? "customGameToken" : "customGame";
                return ClientRequest.getClient().create(RecommendApiService.class)
                        .getGameList(action, id, 1, promoteId, pageNo, pageSize)
                        .onErrorReturn(throwable -> throwable instanceof ResponseException ?
                                ResultBody.builder(((ResponseException) throwable).getCode(), ((ResponseException) throwable).getMsg()) :
                                ResultBody.builder(-202, throwable.getMessage()));
            }

            @Override
            protected List<RecommendGameList.RecommendGame> transform(ResultBody<String> response) throws ResponseException {
                // No code check here: success depends only on data.list parsing to a non-empty
                // list.
                final String listJsonStr = JSONHelper.getValue(response.getData(), "list");
                final List<RecommendGameList.RecommendGame> games = JSONHelper.fromJsonToArray(listJsonStr, RecommendGameList.RecommendGame.class);
                if (!games.isEmpty()) {
                    return games;
                }
                // An empty list throws with the server's own code, so a code-1 reply with no games
                // yields a ResponseException whose code is 1.
                throw ResponseException.builder(response.getCode(), response.getMsg());
            }
        };
    }
}
