/*
 * createSource asks SearchApi for the recommend list with the channel's promote id and a fixed 1.
 * parseResponse reads the list field of the response data, parses it as SearchResult entries and
 * returns what getNonEmptyNames makes of them.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import com.android.basis.helper.JSONHelper;
import com.module.platform.data.model.SearchResult;

import app.api.SearchApi;
import app.channel.ChannelManager;
import app.error.ApiException;
import app.resource.BaseTaskObservable;
import util.DimensionUtils;
import network2.ApiClient;
import network2.ApiResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 拉取搜索页推荐列表，并交由 {@link SearchResult#getNonEmptyNames} 处理。
 */
public final class SearchLoader extends BaseTaskObservable {

    public SearchLoader(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        // The promote id is read on every createSource call, so a channel change applies to the
        // next request.
        String promoteId = ChannelManager.getInstance().getPromoteId();
        return DimensionUtils.wrapString(29, ApiClient.getInstance().createService(true, true, SearchApi.class)
                .getGameList("recommend", promoteId, 1));
    }

    @Override
    public final Object parseResponse(Object o) throws ApiException {
        ApiResponse it = (ApiResponse) o;
        // Success is judged by whether data is valid JSON, not by the response code; invalid data
        // throws with the server's code and message.
        if (!JSONHelper.isValidJson(it.getData())) {
            throw ApiException.builder(it.getCode(), it.getMsg());
        }

        // The list field is parsed as an array of SearchResult before it is passed on.
        ArrayList<SearchResult> source = JSONHelper.parseArray(SearchResult.class, JSONHelper.getString(it.getData(), "list"));
        return SearchResult.getNonEmptyNames(source);
    }
}
