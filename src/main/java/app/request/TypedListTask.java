/*
 * Fetches one page of MoneyRecord entries for a type string through ParkingApi.getParkingList.
 * parseResponse throws an ApiException for any code other than 1 and for an empty list. Otherwise
 * it returns the records parsed from the "list" key.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.ParkingApi;

import app.error.ApiException;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import app.model2.MoneyRecord;

import network2.ApiClient;
import network2.ApiResponse;

import app.resource.BaseTaskObservable;

import util.DimensionUtils;

public final  class TypedListTask extends BaseTaskObservable {
    public final int page;
    public final String type;

    public TypedListTask(LifecycleOwner lifecycle, int page, String type) {
        super(lifecycle);
        // page and type reach getParkingList unchanged, and nothing checks their range or content.
        this.page = page;
        this.type = type;
    }

    @Override
    public Observable<ApiResponse<List<MoneyRecord>>> createSource() {
        ParkingApi svc = ApiClient.getInstance().createService(true, true, ParkingApi.class);
        // Errors from this request are handled by ErrorResponseMapper with type 7 instead of the
        // DimensionUtils helpers the other tasks use.
        return svc.getParkingList(this.page, this.type).onErrorReturn(new ErrorResponseMapper(7));
    }

    @Override
    public Object parseResponse(Object o) throws ApiException {
        // The raw ApiResponse cast leaves the data type to parseList.
        ApiResponse response = (ApiResponse) o;
        if (response.getCode() != 1) {
            throw ApiException.builder(response.getCode(), response.getMsg());
        }
        List<MoneyRecord> l = DimensionUtils.parseList(response, "list", MoneyRecord.class);
        // A code-1 reply with no records becomes -202 with the server message.
        if (l.isEmpty()) {
            throw ApiException.builder(-202, response.getMsg());
        }
        return l;
    }
}
