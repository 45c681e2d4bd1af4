/*
 * Fetches search data from SearchApiService: suggested games, keyword labels and keyword results.
 * Each factory returns a RequestObservable whose request() turns stream errors into a ResultBody
 * with the exception's code and message, or -202. Its transform() parses the data and throws
 * ResponseException on failure. Nothing is stored here, and two of the three factories are built
 * without a lifecycle owner.
 */
package com.module.platform.data.repository;

import androidx.lifecycle.LifecycleOwner;

import com.android.basis.helper.JSONHelper;
import com.android.network.request.RequestObservable;
import com.android.network.request.exception.ResponseException;
import app.channel.ChannelManager;
import com.module.platform.data.api.ClientRequest;
import com.module.platform.data.api.ResultBody;
import com.module.platform.data.api.service.SearchApiService;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.SearchResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

public class SearchRepository {

    /**
     * 获取搜索推荐游戏列表
     */
    public static RequestObservable<ResultBody<String>, List<SearchResult>> getSearchRecommendGameList() {
        // Built with the no-argument RequestObservable constructor, so no lifecycle owner is
        // supplied; the action follows the login state.
        return new RequestObservable<ResultBody<String>, List<SearchResult>>() {

            @Override
            protected Observable<ResultBody<String>> request() {
                final String action = AccountHelper.getDefault().isAuthToken() ? "guessLikeToken" : "guessLike";
                return ClientRequest.getClient().create(SearchApiService.class).getSearchRecommendGameList(action)
                        .onErrorReturn(throwable -> throwable instanceof ResponseException ?
                                ResultBody.builder(((ResponseException) throwable).getCode(), ((ResponseException) throwable).getMsg()) :
                                ResultBody.builder(-202, throwable.getMessage()));
            }

            @Override
            protected List<SearchResult> transform(ResultBody<String> response) throws ResponseException {
                // The code is checked before parsing. Any non-empty list parsed from the data is accepted,
                // and an empty one fails with -202 and "暂无数据".
                if (response.getCode() != 1) {
                    throw ResponseException.builder(response.getCode(), response.getMsg());
                }
                final List<SearchResult> games = JSONHelper.fromJsonToArray(response.getData(), SearchResult.class);
                if (!games.isEmpty()) {
                    return games;
                }
                throw ResponseException.builder(-202, "暂无数据");
            }
        };
    }

    /**
     * 获取搜索关键字标签列表
     */
    public static RequestObservable<ResultBody<String>, List<String>> getSearchRecommendLabelList(LifecycleOwner lifecycleOwner) {
        // Labels use the fixed recommend action, the promote id and a fixed 1, whatever the login
        // state.
        return new RequestObservable<ResultBody<String>, List<String>>(lifecycleOwner) {

            @Override
            protected Observable<ResultBody<String>> request() {
                final String promoteId = ChannelManager.getInstance().getPromoteId();
                return ClientRequest.getClient().create(SearchApiService.class).getSearchRecommendLabelList("recommend", promoteId, 1)
                        .onErrorReturn(throwable -> throwable instanceof ResponseException ?
                                ResultBody.builder(((ResponseException) throwable).getCode(), ((ResponseException) throwable).getMsg()) :
                                ResultBody.builder(-202, throwable.getMessage()));
            }

            @Override
            protected List<String> transform(ResultBody<String> response) throws ResponseException {
                // No code check: only the shape of data decides, so data that is a JSON object is
                // parsed even when the code is not 1.
                if (!JSONHelper.isJsonObject(response.getData())) {
                    throw ResponseException.builder(response.getCode(), response.getMsg());
                }
                final List<SearchResult> result = JSONHelper.fromJsonToArray(JSONHelper.getValue(response.getData(), "list"), SearchResult.class);
                // A copy of the parsed list is passed to SearchResult.getNonEmptyNames, and its
                // result is returned as the label strings.
                return SearchResult.getNonEmptyNames(new ArrayList<>(result));
            }
        };
    }

    /**
     * 根据关键字搜索相关游戏
     */
    public static RequestObservable<ResultBody<String>, List<SearchResult>> getSearchResult(String keywords, int pageNo) {
        // Keyword search with no lifecycle owner; keywords and page number go to the service
        // unchanged.
        return new RequestObservable<ResultBody<String>, List<SearchResult>>() {

            @Override
            protected Observable<ResultBody<String>> request() {
                final String promoteId = ChannelManager.getInstance().getPromoteId();
                final boolean isAuthToken = AccountHelper.getDefault().isAuthToken();
                final String action = isAuthToken ? "gameListToken" : "gameList";
                return ClientRequest.getClient().create(SearchApiService.class).getSearchResult(action, keywords, promoteId, pageNo)
                        .onErrorReturn(throwable -> throwable instanceof ResponseException ?
                                ResultBody.builder(((ResponseException) throwable).getCode(), ((ResponseException) throwable).getMsg()) :
                                ResultBody.builder(-202, throwable.getMessage()));
            }

            @Override
            protected List<SearchResult> transform(ResultBody<String> response) throws ResponseException {
                if (response.getCode() != 1) {
                    throw ResponseException.builder(response.getCode(), response.getMsg());
                }
                // Results sit under data.list; an empty parse becomes -202 with the server message
                // instead of an empty list.
                final List<SearchResult> games = JSONHelper.fromJsonToArray(JSONHelper.getValue(response.getData(), "list"), SearchResult.class);
                if (!games.isEmpty()) {
                    return games;
                }
                throw ResponseException.builder(-202, response.getMsg());
            }
        };
    }
}
