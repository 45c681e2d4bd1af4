/*
 * createSource builds the cancel request for orderId, and transform turns its response into a Pair
 * of the caller's position and the server message.
 */
package app.request;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import app.api.OrderApi;
import app.resource.BaseTaskObservable;
import io.reactivex.rxjava3.core.Observable;
import network2.ApiClient;
import network2.ApiResponse;

/**
 * Cancels a buy order (Transaction/setLowerbuy) and hands back the given list position with the
 * server's message.
 */
public class CancelBuyOrderLoader extends BaseTaskObservable {
    public final int orderId;
    /**
     * Not sent to the server; it is only echoed back in the result pair.
     */
    public final int position;

    public CancelBuyOrderLoader(LifecycleOwner owner, int orderId, int position) {
        super(owner);
        this.orderId = orderId;
        this.position = position;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        return ApiClient.getInstance().createService(true, true, OrderApi.class).setLowerBuy(orderId);
    }

    @Override
    public final Object transform(Object data) {
        ApiResponse<String> v = (ApiResponse<String>) data;
        // The message is returned with no check of the response code.
        String title = v.getMsg();
        return Pair.create(position, title);
    }

}
