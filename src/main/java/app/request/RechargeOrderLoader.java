/*
 * Requests the first page of spend orders with a caller-chosen page size and parses the
 * "orderList" field into OrderDetailSummary objects. A code other than 1 throws with the server's
 * code and message. An empty list throws with -202 and "暂无充值订单".
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.OrderApi;
import app.error.ApiException;
import app.model2.OrderDetailSummary;
import app.resource.BaseTaskObservable;
import util.DimensionUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import network2.ApiClient;
import network2.ApiResponse;

/**
 * 充值订单请求
 */
public final class RechargeOrderLoader extends BaseTaskObservable {
    public final int page;
    public final int pageSize;

    public RechargeOrderLoader(LifecycleOwner owner, int pageSize) {
        super(owner);
        // The page is fixed at 1, so each instance only ever loads the first page.
        this.page = 1;
        this.pageSize = pageSize;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        return DimensionUtils.wrap(10, ApiClient.getInstance().createService(true, true, OrderApi.class).getSpendOrders(page, pageSize));
    }

    @Override
    public final Object parseResponse(Object o) throws ApiException {
        ApiResponse<String> rawResponse = (ApiResponse<String>) o;
        if (rawResponse.getCode() != 1) {
            throw ApiException.builder(rawResponse.getCode(), rawResponse.getMsg());
        }
        List<OrderDetailSummary> dataList = DimensionUtils.parseList(rawResponse, "orderList", OrderDetailSummary.class);
        if (dataList.isEmpty()) {
            // An empty order list is reported as an error, not as an empty result.
            throw ApiException.builder(-202, "暂无充值订单");
        }
        return dataList;
    }
}
