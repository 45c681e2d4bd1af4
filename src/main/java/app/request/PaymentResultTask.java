/*
 * Submits an order payment through TradeApi.payOrderApp and returns the name and result fields
 * from the reply's data as a pair. It takes no LifecycleOwner and uses the base class's
 * no-argument constructor.
 */
package app.request;

import android.util.Pair;

import app.api.TradeApi;
import app.error.ApiException;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.JSONHelper;

import io.reactivex.rxjava3.core.Observable;

import java.util.LinkedHashMap;
import java.util.Map;

import network2.ApiClient;
import network2.ApiResponse;

public final class PaymentResultTask extends BaseTaskObservable {

    public final String orderNumber, orderNumberNo, payCode, payAmount;

    public PaymentResultTask(String orderNumber, String orderNumberNo, String payCode, String payAmount) {
        super();
        this.orderNumber = orderNumber;
        this.orderNumberNo = orderNumberNo;
        this.payCode = payCode;
        this.payAmount = payAmount;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        // LinkedHashMap keeps the five entries in insertion order: ordernumber, ordernumberno,
        // order_type, paycode, pay_amount; order_type is always the fixed literal shown.
        final Map<String, String> parameters = new LinkedHashMap<>();
        parameters.put("ordernumber", orderNumber);
        parameters.put("ordernumberno", orderNumberNo);
        parameters.put("order_type", "Tarnsaction");
        parameters.put("paycode", payCode);
        parameters.put("pay_amount", payAmount);
        return ApiClient.getInstance().createService(true, true, TradeApi.class)
                .payOrderApp(parameters);
    }

    @Override
    public final Pair<String, String> parse(Object o) throws ApiException {
        final ApiResponse<String> response = (ApiResponse<String>) o;
        // Only the validity of the data is checked, not the response code; invalid data becomes an
        // ApiException with the server code and message.
        if (JSONHelper.isValid(response.getData())) {
            return Pair.create(JSONHelper.getString(response.getData(), "name"),
                    JSONHelper.getString(response.getData(), "result"));
        }
        throw ApiException.builder(response.getCode(), response.getMsg());
    }
}
