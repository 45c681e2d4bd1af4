/*
 * Fetches one page of game summaries from OpenServerApi.getOpenServerPage and returns them as a
 * List of GameSummary. createSource reads the channel promote id and the login state each time it
 * runs. parseResponse accepts only code 1 with non-blank data and throws an ApiException
 * otherwise.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.OpenServerApi;

import app.channel.ChannelManager;

import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.TextHelper;
import com.module.platform.data.db.AccountHelper;

import app.error.ApiException;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import app.model2.GameSummary;

import network2.ApiClient;
import network2.ApiResponse;

import app.resource.BaseTaskObservable;

import util.DimensionUtils;

public final  class AllListTask extends BaseTaskObservable {
    public final int page;
    public final int size;

    @Override
    public Observable<ApiResponse<String>> createSource() {
        String promoteId = ChannelManager.getInstance().getPromoteId();
        // The method name depends on the login state when the source is built: "ListAllToken" when
        // logged in, "Listall" otherwise. A source built before login keeps the logged-out name.
        String mType = AccountHelper.getInstance().isLoggedIn() ? "ListAllToken" : "Listall";
        OpenServerApi svc = ApiClient.getInstance().createService(true, true, OpenServerApi.class);
        return DimensionUtils.mapError(18, svc.getOpenServerPage(mType, this.page, promoteId, this.size));
    }

    public AllListTask(LifecycleOwner lifecycle, int page, int size) {
        super(lifecycle);
        this.page = page;
        this.size = size;
    }

    @Override
    public Object parseResponse(Object o) throws ApiException {
        ApiResponse<String> response = (ApiResponse<String>) o;
        if (response.getCode() == 1 && response.getData() != null && TextHelper.isNotBlank(response.getData())) {
            List<GameSummary> list = JSONHelper.toList(GameSummary.class, response.getData());
            if (!list.isEmpty()) {
                return list;
            }
            // A code-1 reply whose list parses but is empty still fails. It fails with -202 and
            // the server message instead of the server code.
            throw ApiException.builder(-202, response.getMsg());
        }
        throw ApiException.builder(response.getCode(), response.getMsg());
    }
}
