/*
 * Starts a parking recharge with a pay type and amount. It returns the ordernumber, name and
 * result fields of the reply, in that order, as a TripleResult.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.ParkingApi;
import app.error.ApiException;
import app.model2.TripleResult;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.JSONHelper;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

public final class OrderResultRequest extends BaseTaskObservable {

    /**
     * Both values are sent as the strings given; nothing here parses or validates the amount.
     */
    public final String payType;
    public final String amount;

    public OrderResultRequest(LifecycleOwner owner, String payType, String amount) {
        super(owner);
        this.payType = payType;
        this.amount = amount;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        return ApiClient.getInstance().createService(true, true, ParkingApi.class).rechargeParking(payType, amount);
    }

    @Override
    public final Object convert(Object o) throws ApiException {
        ApiResponse success = (ApiResponse) o;
        // Only the data shape is checked, so a reply whose data is a JSON object is read as a
        // success whatever its code.
        if(!JSONHelper.isJsonObject(success.getData())) {
            throw ApiException.builder(success.getCode(), success.getMsg());
        }
        String orderNumber = JSONHelper.getString(success.getData(), "ordernumber");
        String name = JSONHelper.getString(success.getData(), "name");
        String result = JSONHelper.getString(success.getData(), "result");
        return new TripleResult<>(orderNumber, name, result);
    }
}
