/*
 * Sends the order number to OrderApi.getSpendOrderDetail and parses the orderInfo field of the
 * response data as OrderSummary.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import com.android.basis.helper.JSONHelper;

import app.api.OrderApi;
import app.error.ApiException;
import app.model2.OrderSummary;
import app.resource.BaseTaskObservable;
import network2.ApiClient;
import network2.ApiResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * 按订单号拉取订单详情，解析其中的 {@code orderInfo} 为 {@link OrderSummary}。
 */
public final class OrderInfoLoader extends BaseTaskObservable {

    /**
     * Order number sent to getSpendOrderDetail; it is not checked for null or blank here.
     */
    public final String orderNo;

    public OrderInfoLoader(LifecycleOwner owner, String orderNo) {
        super(owner);
        this.orderNo = orderNo;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        return ApiClient.getInstance().createService(true, true, OrderApi.class).getSpendOrderDetail(orderNo);
    }

    @Override
    public final Object parseResponse(Object o) throws ApiException {
        ApiResponse it = (ApiResponse) o;
        // Only the top-level data must be valid JSON; invalid data throws with the server's code
        // and message, and the response code itself is not checked.
        if (!JSONHelper.isValidJson(it.getData())) {
            throw ApiException.builder(it.getCode(), it.getMsg());
        }
        return JSONHelper.parseObject(JSONHelper.getString(it.getData(), "orderInfo"), OrderSummary.class);
    }
}
