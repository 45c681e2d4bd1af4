/*
 * Sends an order number and name to ParkingApi.createAliAccount and returns only the reply
 * message, with no check on code or data.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.ParkingApi;
import app.resource.BaseTaskObservable;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

public class OrderStatusRequest extends BaseTaskObservable {

    public final String orderNumber;
    public final String orderName;

    public OrderStatusRequest(LifecycleOwner owner, String orderNumber, String orderName) {
        super(owner);
        this.orderNumber = orderNumber;
        this.orderName = orderName;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        return ApiClient.getInstance().createService(true, true, ParkingApi.class).createAliAccount(orderNumber, orderName);
    }

    @Override
    public final Object convert(Object o) {
        // Any response, success or failure, yields its message string, so callers must judge the
        // outcome from the text.
        return ((ApiResponse) o).getMsg();
    }
}
