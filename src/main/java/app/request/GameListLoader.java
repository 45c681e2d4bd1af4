/*
 * Loads one page of the full game list, choosing the action name by login state and sending the
 * channel's promote id, the page and the page size. A response counts as a success only when its
 * code is 1 and its data is a JSON array. That array is then parsed into AllGameItem objects.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.OpenServerApi;
import app.error.ApiException;
import app.model2.AllGameItem;
import app.resource.BaseTaskObservable;
import util.DimensionUtils;
import com.android.basis.helper.JSONHelper;
import com.module.platform.data.db.AccountHelper;

import app.channel.ChannelManager;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import network2.ApiClient;
import network2.ApiResponse;

/**
 * 游戏列表数据
 */
public final class GameListLoader extends BaseTaskObservable {
    public final int page;
    public final int pageSize;

    public GameListLoader(LifecycleOwner owner, int page, int pageSize) {
        super(owner);
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public final Observable<ApiResponse<List<AllGameItem>>> createSource() {
        boolean hasToken = AccountHelper.getInstance().isLoggedIn();
        String promoteId = ChannelManager.getInstance().getPromoteId();
        // Logged-in users get "GameAllToken" and others get "Gameall". The choice is made each
        // time createSource runs, so it follows the login state at that moment.
        String action = hasToken ? "GameAllToken" : "Gameall";
        return DimensionUtils.wrap(26, ApiClient.getInstance().createService(true, true, OpenServerApi.class).getOpenServers(action, page, promoteId, pageSize));
    }

    @Override
    public final Object parseResponse(Object o) throws ApiException {
        ApiResponse<String> rawResponse = (ApiResponse<String>) o;
        // Either check failing throws with the server's own code and message. For example, code 1
        // with data "{}" still fails, because the data is not an array.
        if (rawResponse.getCode() != 1 || !JSONHelper.isJsonArray(rawResponse.getData())) {
            throw ApiException.builder(rawResponse.getCode(), rawResponse.getMsg());
        }

        return JSONHelper.parseList(AllGameItem.class, rawResponse.getData());
    }
}
