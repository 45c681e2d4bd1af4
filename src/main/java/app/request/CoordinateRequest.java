package app.request;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;

import app.api.ParkingApi;
import app.resource.BaseTaskObservable;
import network2.ApiClient;
import network2.ApiResponse;

/**
 * Sends a wallet withdrawal: the amount, its service charge and the pay password.
 */
public final class CoordinateRequest extends BaseTaskObservable {
    public final double amount;

    public final double serviceCharge;

    public final String payPassword;

    public CoordinateRequest(LifecycleOwner owner, double amount, double serviceCharge, String payPassword) {
        super(owner);
        this.amount = amount;
        this.serviceCharge = serviceCharge;
        this.payPassword = payPassword;
    }

    @Override
    public Observable<ApiResponse<String>> createSource() {
        // The amount, service charge and password are sent exactly as given, with no range check
        // here.
        return ApiClient.getInstance().createService(true, true, ParkingApi.class)
                .cashOrder(this.amount, this.serviceCharge, this.payPassword);
    }

    @Override
    public String convert(Object object) {
        ApiResponse<?> apiResponse = (ApiResponse<?>) object;
        return apiResponse.getMsg();
    }
}
