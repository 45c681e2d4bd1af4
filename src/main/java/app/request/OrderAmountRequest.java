/*
 * Queries the unspent transaction amount for an order type and returns the orderamount field
 * parsed by FormatUtils.parseNumber.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.TransactionApi;
import app.error.ApiException;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.JSONHelper;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

public final class OrderAmountRequest extends BaseTaskObservable {

    public final int orderType;

    public OrderAmountRequest(LifecycleOwner owner, int orderType) {
        super(owner);
        this.orderType = orderType;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        return ApiClient.getInstance().createService(true, true, TransactionApi.class).getUnspendTransaction(orderType);
    }

    @Override
    public final Object convert(Object o) throws ApiException {
        ApiResponse success = (ApiResponse) o;
        // The code is not checked. Any response whose data is a JSON object is accepted, and any
        // other throws its own code and message.
        if(!JSONHelper.isJsonObject(success.getData())) {
            throw ApiException.builder(success.getCode(), success.getMsg());
        }
        // What an absent or non-numeric orderamount yields is left to FormatUtils.parseNumber.
        return FormatUtils.parseNumber(JSONHelper.getString(success.getData(), "orderamount"));
    }
}
