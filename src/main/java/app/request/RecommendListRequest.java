/*
 * Loads the home recommend list for one type and mirrors it into the recommend-source cache.
 * createSource sends is_home=1, the type and the promote id, using a token scene when logged in,
 * and turns stream errors into a value from TaskLookupMapper(type, 1). convert deletes cached rows
 * for this type and throws on a bad reply. On success it builds a RecommendGameList from "list"
 * plus the optional "custom" id and stores it.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.account.TaskLookupMapper;
import app.api.OpenServerApi;
import app.channel.ChannelManager;
import app.error.ApiException;
import app.model2.RecommendGameList;
import network2.ApiClient;
import network2.ApiResponse;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.TextHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.db.RecommendDataSourceHelper;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecommendListRequest extends BaseTaskObservable {
    public final int type;

    public RecommendListRequest(LifecycleOwner lifecycleOwner, int type) {
        super(lifecycleOwner);
        this.type = type;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        boolean isUserScene = AccountHelper.getInstance().isLoggedIn();
        HashMap<String, String> params = new HashMap<>();
        params.put("is_home", "1");
        params.put("type", String.valueOf(type));
        params.put("promote_id", ChannelManager.getInstance().getPromoteId());
        return ApiClient.getInstance()
                .createService(true, isUserScene, OpenServerApi.class)
                .getGameByParams(isUserScene ? "customGameToken" : "customGame", params)
                .onErrorReturn(new TaskLookupMapper(type, 1));
    }

    @Override
    public final Object convert(Object response) throws ApiException {
        ApiResponse apiResponse = (ApiResponse) response;
        if (apiResponse.getCode() != 1 || !JSONHelper.isValidJson(apiResponse.getData())) {
            // Failure clears rows by type, while success below replaces rows by id.
            RecommendDataSourceHelper.getInstance().recommendSourceDao().deleteByType(type);
            throw ApiException.builder(apiResponse.getCode(), apiResponse.getMsg());
        }
        String jsonData = JSONHelper.getString(apiResponse.getData(), "list");
        JSONObject jsonObject = null;
        String data = apiResponse.getData();
        if (!TextHelper.isBlank(data)) {
            try {
                jsonObject = new JSONObject(data).optJSONObject("custom");
            } catch (JSONException ignored) {
            }
        }
        // "custom" is optional: when it is missing, is not an object, or the data fails to parse,
        // the id stays 0. For example, {"list":[...]} alone gives id 0.
        int id = 0;
        if (jsonObject != null) {
            id = jsonObject.optInt("id");
        }
        ArrayList<RecommendGameList.RecommendGame> recommendGames = JSONHelper.parseArray(RecommendGameList.RecommendGame.class, jsonData);
        RecommendGameList recommendGameList = new RecommendGameList();
        recommendGameList.id = id;
        recommendGameList.type = type;
        recommendGameList.gameList = recommendGames;
        RecommendDataSourceHelper helper = RecommendDataSourceHelper.getInstance();
        // The delete-then-insert is keyed by the parsed id, so a reply without a custom id deletes
        // and inserts under id 0.
        helper.recommendSourceDao().deleteById(recommendGameList.id);
        helper.recommendSourceDao().insert(recommendGameList);
        return recommendGameList;
    }
}
