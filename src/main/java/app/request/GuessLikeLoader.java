/*
 * Fetches recommendations, using "guessLikeToken" when logged in and "guessLike" otherwise, and
 * parses the whole data string as a list of SearchResult. No response code is checked. Only an
 * empty parsed list becomes an ApiException, with code -202 and the message "暂无数据".
 */
package app.request;

import app.api.SearchApi;
import app.error.ApiException;
import app.resource.BaseTaskObservable;
import util.DimensionUtils;
import com.android.basis.helper.JSONHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.SearchResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import network2.ApiClient;
import network2.ApiResponse;

/**
 * 猜你喜欢
 */
public final class GuessLikeLoader extends BaseTaskObservable {

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        String action = AccountHelper.getInstance().isLoggedIn() ? "guessLikeToken" : "guessLike";
        return DimensionUtils.wrap(28, ApiClient.getInstance().createService(true, true, SearchApi.class).getRecommendSearch(action));
    }

    @Override
    public final Object parseResponse(Object o) throws ApiException {
        // The data string is parsed directly as an array, with no "list" key lookup as in the
        // paged loaders.
        List<SearchResult> gameList = JSONHelper.parseList(SearchResult.class, ((ApiResponse<String>) o).getData());
        if (gameList.isEmpty()) {
            throw ApiException.builder(-202, "暂无数据");
        }
        return gameList;
    }
}
