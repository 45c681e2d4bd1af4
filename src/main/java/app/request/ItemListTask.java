/*
 * Loads a list of WxGame entries for the given list type via OpenServerApi.getWxCpsGames.
 * parseResponse pulls the "list" key out of the data. It returns that list parsed only when the
 * code is 1 and the text is non-blank.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.OpenServerApi;

import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.TextHelper;

import app.error.ApiException;

import io.reactivex.rxjava3.core.Observable;

import logging.Logger;

import app.model2.WxGame;

import network2.ApiClient;
import network2.ApiResponse;

import app.resource.BaseTaskObservable;

import util.DimensionUtils;

public final class ItemListTask extends BaseTaskObservable {
    public final int listType;

    public ItemListTask(LifecycleOwner lifecycle, int type) {
        super(lifecycle);
        this.listType = type;
    }

    @Override
    public Observable<ApiResponse<String>> createSource() {
        OpenServerApi svc = ApiClient.getInstance().createService(true, true, OpenServerApi.class);
        Observable<ApiResponse<String>> source = svc.getWxCpsGames(this.listType);
        return DimensionUtils.mapError(17, source);
    }

    @Override
    public Object parseResponse(Object o) throws ApiException {
        ApiResponse<String> response = (ApiResponse<String>) o;
        String data = response.getData();
        String tag = "wxALL";
        // Null or blank data is replaced by an empty string before the key lookup and the debug
        // log.
        if (!TextHelper.isNotBlank(data)) {
            data = "";
        }
        String list = JSONHelper.getString(data, "list");
        Logger.debug(tag + list);

        if (response.getCode() == 1 && TextHelper.isNotBlank(list)) {
            // Unlike the other list tasks, an empty parsed list is returned as it is rather than
            // turned into a -202 error.
            return JSONHelper.toList(WxGame.class, list);
        }
        throw ApiException.builder(response.getCode(), response.getMsg());
    }
}
