package app.request;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;

import app.api.ParkingApi;
import app.resource.BaseTaskObservable;
import network2.ApiClient;
import network2.ApiResponse;

/**
 * 发送坐标
 */
public final class CoordinateRequest extends BaseTaskObservable {
    public final double latitude;

    public final double longitude;

    public final String label;

    public CoordinateRequest(LifecycleOwner owner, double latitude, double longitude, String label) {
        super(owner);
        this.latitude = latitude;
        this.longitude = longitude;
        this.label = label;
    }

    @Override
    public Observable<ApiResponse<String>> createSource() {
        // Coordinates and label are sent exactly as given, with no range check here.
        return ApiClient.getInstance().createService(true, true, ParkingApi.class)
                .cashOrder(this.latitude, this.longitude, this.label);
    }

    @Override
    public String convert(Object object) {
        ApiResponse<?> apiResponse = (ApiResponse<?>) object;
        return apiResponse.getMsg();
    }
}
