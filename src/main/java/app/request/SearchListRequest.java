/*
 * Searches games by keyword for one page and returns the parsed results. createSource picks a
 * logged-in or anonymous action and adds the channel's promote id. It also maps stream errors to
 * failed responses with ResultMapper kind 0. convert then rejects a non-1 code and an empty list,
 * so network errors and server errors both reach the caller as ApiException.
 */
package app.request;

import app.api.SearchApi;
import app.channel.ChannelManager;
import app.error.ApiException;
import app.resource.BaseTaskObservable;
import util.DimensionUtils;

import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.SearchResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import network2.ApiClient;
import network2.ApiResponse;

/**
 * 获取搜索列表
 */
public final class SearchListRequest extends BaseTaskObservable<ApiResponse<String>, List<SearchResult>> {

    private final String keyword;
    private final int page;

    /**
     * No LifecycleOwner is passed, so the no-argument BaseTaskObservable constructor is used.
     */
    public SearchListRequest(String keyword, int page) {
        super();
        this.keyword = keyword;
        this.page = page;
    }

    @Override
    public Observable<ApiResponse<String>> createSource() {
        String promoteId = ChannelManager.getInstance().getPromoteId();
        // A logged-in user sends the "gameListToken" action; otherwise "gameList" is sent.
        String action = AccountHelper.getInstance().isLoggedIn() ? "gameListToken" : "gameList";
        // Because of onErrorReturn(kind 0), a failure such as an IOException "timeout" becomes
        // ApiResponse.failure(-202, "timeout"), which convert rethrows as ApiException(-202,
        // "timeout").
        return ApiClient.getInstance()
                .createService(true, true, SearchApi.class)
                .getGameByName(action, this.keyword, promoteId, this.page)
                .onErrorReturn(new ResultMapper(0));
    }

    @Override
    public List<SearchResult> convert(ApiResponse<String> response) throws ApiException {
        if (response.getCode() != 1)
            throw ApiException.builder(response.getCode(), response.getMessage());
        // The results are read from the "list" field of the response.
        List<SearchResult> results = DimensionUtils.parseList(response, "list", SearchResult.class);
        // An empty result is error -202, but it keeps the server's message instead of a fixed
        // text.
        if (results.isEmpty())
            throw ApiException.builder(-202, response.getMessage());
        return results;
    }
}
