/*
 * Loads the mini-game list and mirrors it into the recommend-data cache. createSource sends an
 * empty form and uses the login state only as the service's second flag. convert clears the cache
 * and throws on a bad reply. Otherwise it logs the data, builds a RecommendWxMiniList from "list"
 * and the optional "custom" id, then clears the cache and inserts that single entry.
 */
package app.request;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import app.api.OpenServerApi;
import app.error.ApiException;
import app.model2.RecommendWxMiniList;
import network2.ApiClient;
import network2.ApiResponse;
import app.resource.BaseTaskObservable;
import util.DimensionUtils;

import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.TextHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.db.RecommendDataSourceHelper;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class WxMiniGameListRequest extends BaseTaskObservable {

    public WxMiniGameListRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        boolean isUserScene = AccountHelper.getInstance().isLoggedIn();
        // Left empty, so the form carries no fields of its own.
        HashMap<String, String> params = new HashMap<>();
        return DimensionUtils.trackInBackground(22, ApiClient.getInstance()
                .createService(true, isUserScene, OpenServerApi.class)
                .getWxCpsGamesByForm(params));
    }

    @Override
    public final Object convert(Object response) throws ApiException {
        ApiResponse apiResponse = (ApiResponse) response;
        if (apiResponse.getCode() != 1 || !JSONHelper.isValidJson(apiResponse.getData())) {
            RecommendDataSourceHelper helper = RecommendDataSourceHelper.getInstance();
            helper.recommendDataDao().clear();
            throw ApiException.builder(apiResponse.getCode(), apiResponse.getMsg());
        }
        // Every successful load logs the full data string at debug level under the tag "Shadow".
        Log.d("Shadow", "RecommendRepository:getWxMiniGameList:" + apiResponse.getData().toString());
        String jsonData = JSONHelper.getString(apiResponse.getData(), "list");
        JSONObject jsonObject = null;
        String data = apiResponse.getData();
        if (!TextHelper.isBlank(data)) {
            try {
                jsonObject = new JSONObject(data).optJSONObject("custom");
            } catch (JSONException ignored) {
            }
        }
        // As in RecommendListRequest, the id stays 0 when "custom" is missing, is not an object,
        // or the data fails to parse.
        int id = 0;
        if (jsonObject != null) {
            id = jsonObject.optInt("id");
        }
        ArrayList<RecommendWxMiniList.WxMiniGame> wxMiniGames = JSONHelper.parseArray(RecommendWxMiniList.WxMiniGame.class, jsonData);
        RecommendWxMiniList recommendWxMiniList = new RecommendWxMiniList();
        recommendWxMiniList.id = id;
        recommendWxMiniList.gameList = wxMiniGames;
        RecommendDataSourceHelper helper = RecommendDataSourceHelper.getInstance();
        // Unlike RecommendListRequest, which deletes by id, this clears the whole table, so
        // afterwards it holds only this list.
        helper.recommendDataDao().clear();
        helper.recommendDataDao().insert(recommendWxMiniList);
        return recommendWxMiniList;
    }
}
