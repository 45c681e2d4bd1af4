/*
 * Fetches the recommended server list for a game type and returns either the today or the lastday
 * list as GameEvent objects. createSource picks the token or non-token function from login state
 * and sends a page size of 20. convert checks that the code is 1, then uses todayOnly to pick one
 * of two arrays in data, so one instance serves only one of the two lists. An empty chosen list
 * throws -202.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.GameListApi;
import app.channel.ChannelManager;
import app.error.ApiException;
import app.model2.GameEvent;
import app.resource.BaseTaskObservable;
import util.DimensionUtils;
import com.android.basis.helper.JSONHelper;
import com.module.platform.data.db.AccountHelper;
import io.reactivex.rxjava3.core.Observable;
import java.util.List;
import network2.ApiClient;
import network2.ApiResponse;

public final class ServerListLoader extends BaseTaskObservable {

    public final int gameType;
    public final int pageSize;
    public final boolean todayOnly;

    public ServerListLoader(final int gameType, final LifecycleOwner owner,final boolean todayOnly) {
        super(owner);
        this.gameType = gameType;
        // The page size is fixed at 20 for every instance because the constructor takes no value
        // for it.
        this.pageSize = 20;
        this.todayOnly = todayOnly;
    }

    @Override
    public Observable<ApiResponse<String>> createSource() {
        final String promoteId = ChannelManager.getInstance().getPromoteId();
        String type = AccountHelper.getInstance().isLoggedIn() ? "getServerListAppToken" : "getServerListApp";
        final Observable<ApiResponse<String>> observable = ApiClient.getInstance().createService(true, true, GameListApi.class).getServerList(type, "recommend", promoteId, gameType, pageSize);
        return DimensionUtils.withFallback(7, observable);
    }

    @Override
    public Object convert(Object result) throws ApiException {
        final ApiResponse<String> apiResponse = (ApiResponse<String>) result;
        if (apiResponse.getCode() != 1) {
            throw ApiException.builder(apiResponse.getCode(), apiResponse.getMsg());
        }
        final String data = apiResponse.getData();
        // For example, todayOnly true reads data.todayserverList and false reads
        // data.lastdayserverList; the other array is ignored.
        final String key = todayOnly ? "todayserverList" : "lastdayserverList";
        final String listJson = JSONHelper.getString(data, key);
        final List<GameEvent> list = JSONHelper.toList(GameEvent.class, listJson);

        if (list.isEmpty())
            throw ApiException.builder(-202, apiResponse.getMsg());

        return list;
    }
}
