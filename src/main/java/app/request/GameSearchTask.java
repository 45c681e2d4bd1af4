/*
 * Searches tradable games by name through MiscApi.getTransactionPgame and returns a List of
 * CurrentAccountGameList. createSource sends a "game_name" entry on every request. parseResponse
 * throws an ApiException for any code other than 1 and for a null or empty list.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.MiscApi;

import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.TextHelper;
import com.module.platform.data.model.CurrentAccountGameList;

import app.error.ApiException;

import io.reactivex.rxjava3.core.Observable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import network2.ApiClient;
import network2.ApiResponse;

import app.resource.BaseTaskObservable;

import util.DimensionUtils;

public final  class GameSearchTask extends BaseTaskObservable {
    public final String gameName;

    public GameSearchTask(LifecycleOwner lifecycle, String name) {
        super(lifecycle);
        this.gameName = name;
    }

    @Override
    public Observable<ApiResponse<String>> createSource() {
        MiscApi svc = ApiClient.getInstance().createService(true, true, MiscApi.class);
        Map<String, String> params = new LinkedHashMap<>();
        String value = this.gameName;
        // A null or blank name is sent as an empty string, so the key is present in every request.
        // For example, a null gameName yields game_name="".
        if (!TextHelper.isNotBlank(value)) {
            value = "";
        }
        params.put("game_name", value);
        return DimensionUtils.mapFailure(9, svc.getTransactionPgame(params));
    }

    @Override
    public Object parseResponse(Object o) throws ApiException {
        ApiResponse<String> response = (ApiResponse<String>) o;
        if (response.getCode() != 1) {
            throw ApiException.builder(response.getCode(), response.getMsg());
        }
        List<CurrentAccountGameList> list = JSONHelper.toList(CurrentAccountGameList.class, response.getData());
        // The null check also covers a null result from toList, so a null result and an empty list
        // both map to -202 with the server message.
        if (list == null || list.isEmpty()) {
            throw ApiException.builder(-202, response.getMsg());
        }
        return list;
    }
}
