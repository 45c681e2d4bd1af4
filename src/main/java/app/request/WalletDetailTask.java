/*
 * Calls ParkingApi.getUserInfo and deserializes the whole data object of the reply into a
 * WalletDetail.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.ParkingApi;

import com.android.basis.helper.JSONHelper;
import com.module.platform.data.model.WalletDetail;

import app.error.ApiException;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

import app.resource.BaseTaskObservable;

public final  class WalletDetailTask extends BaseTaskObservable {

    public WalletDetailTask(LifecycleOwner lifecycle) {
        super(lifecycle);
    }

    @Override
    public Observable<ApiResponse<WalletDetail>> createSource() {
        // The request takes no parameters, so the constructor needs only the lifecycle owner.
        return ApiClient.getInstance().createService(true, true, ParkingApi.class).getUserInfo();
    }

    @Override
    public Object parseResponse(Object o) throws ApiException {
        ApiResponse<String> response = (ApiResponse<String>) o;
        // Data that is not valid JSON throws an ApiException carrying the server code and message.
        // No separate code-1 check is made.
        if (!JSONHelper.isValidJson(response.getData()))
            throw ApiException.builder(response.getCode(), response.getMsg());
        return JSONHelper.fromJson(response.getData(), WalletDetail.class);
    }
}
