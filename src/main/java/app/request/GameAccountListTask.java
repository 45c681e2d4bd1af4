/*
 * Lists tradable game accounts for one game id via MiscApi.getTransactionPgame and returns a List
 * of TradeGameAccount. createSource sends the id as a string under "game_id". parseResponse throws
 * unless the code is 1 and the parsed list is non-empty.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.MiscApi;

import com.android.basis.helper.JSONHelper;
import com.module.platform.data.model.TradeGameAccount;

import app.error.ApiException;

import io.reactivex.rxjava3.core.Observable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import network2.ApiClient;
import network2.ApiResponse;

import app.resource.BaseTaskObservable;

import util.DimensionUtils;

public final  class GameAccountListTask extends BaseTaskObservable {
    public final int gameId;

    public GameAccountListTask(LifecycleOwner lifecycle, int gid) {
        super(lifecycle);
        this.gameId = gid;
    }

    @Override
    public Observable<ApiResponse<String>> createSource() {
        MiscApi svc = ApiClient.getInstance().createService(true, true, MiscApi.class);
        // GameSearchTask calls the same getTransactionPgame method with a "game_name" key instead.
        // The key placed in this map is what sets the two requests apart.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("game_id", String.valueOf(this.gameId));
        return DimensionUtils.mapFailure(10, svc.getTransactionPgame(map));
    }

    @Override
    public Object parseResponse(Object o) throws ApiException {
        ApiResponse<String> response = (ApiResponse<String>) o;
        if (response.getCode() != 1) {
            throw ApiException.builder(response.getCode(), response.getMsg());
        }
        List<TradeGameAccount> list = JSONHelper.toList(TradeGameAccount.class, response.getData());
        if (list.isEmpty()) {
            // A code-1 reply with no entries becomes -202 with the server message instead of an
            // empty list.
            throw ApiException.builder(-202, response.getMsg());
        }
        return list;
    }
}
