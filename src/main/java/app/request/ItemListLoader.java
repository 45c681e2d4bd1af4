/*
 * Requests items for one category id and returns the GameCoupon list found under the data's "list"
 * field. A code other than 1 throws with the server's code and message. A code of 1 with an empty
 * list throws with -202 and the server message, so a returned list is never empty.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.BuyGameApi;
import app.error.ApiException;
import app.model2.GameCoupon;
import app.resource.BaseTaskObservable;
import util.DimensionUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import network2.ApiClient;
import network2.ApiResponse;

/**
 * 按分类请求列表数据
 */
public final class ItemListLoader extends BaseTaskObservable {
    public final int categoryId;

    public ItemListLoader(LifecycleOwner lifecycleOwner, int categoryId) {
        super(lifecycleOwner);
        this.categoryId = categoryId;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        // The category id is the only argument sent with this request.
        return DimensionUtils.wrap(9, ApiClient.getInstance().createService(true, true, BuyGameApi.class).buyGame(categoryId));
    }

    @Override
    public final Object parseResponse(Object o) throws ApiException {
        ApiResponse<String> rawResponse = (ApiResponse<String>) o;
        if (rawResponse.getCode() != 1) {
            throw ApiException.builder(rawResponse.getCode(), rawResponse.getMsg());
        }

        List<GameCoupon> dataList = DimensionUtils.parseList(rawResponse, "list", GameCoupon.class);
        if (dataList.isEmpty()) {
            throw ApiException.builder(-202, rawResponse.getMsg());
        }
        return dataList;
    }
}
