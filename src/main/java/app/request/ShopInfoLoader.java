/*
 * Requests the splash record through ErrorResponses.returnOnError and parses the whole data object
 * into one BannerItem. Data that is not a JSON object throws an ApiException with the server's
 * code and message.
 */
package app.request;

import androidx.activity.result.ErrorResponses;
import androidx.lifecycle.LifecycleOwner;

import app.api.MiscApi;
import app.error.ApiException;
import app.model2.BannerItem;
import app.resource.BaseTaskObservable;
import com.android.basis.helper.JSONHelper;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

/**
 * 获取 BannerItem 数据
 */
public final class ShopInfoLoader extends BaseTaskObservable {

    public ShopInfoLoader(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        return ErrorResponses.returnOnError(16, ApiClient.getInstance().createService(true, true, MiscApi.class).getSplashRecord());
    }

    @Override
    public final Object parseResponse(Object o) throws ApiException {
        ApiResponse<String> rawResponse = (ApiResponse<String>) o;
        if (!JSONHelper.isJsonObject(rawResponse.getData())) {
            throw ApiException.builder(rawResponse.getCode(), rawResponse.getMsg());
        }
        // Unlike the account loaders, no key is read first; the data object itself maps to
        // BannerItem.
        return JSONHelper.parseObject(rawResponse.getData(), BannerItem.class);
    }
}
