/*
 * Loads one page of trade orders, optionally filtered by buy status. createSource builds the query
 * map and passes the OrderApi observable through DimensionUtils.wrap. convert accepts only code 1
 * and a non-empty list of TradeOrder, and reports anything else as an ApiException.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.OrderApi;
import app.error.ApiException;
import app.model2.TradeOrder;
import app.resource.BaseTaskObservable;
import util.DimensionUtils;

import com.android.basis.helper.JSONHelper;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network2.ApiClient;
import network2.ApiResponse;

/**
 * 获取所有申请交易的数据
 */
public final class OrderListRequest extends BaseTaskObservable<ApiResponse<String>, List<TradeOrder>> {

    private final int page;
    private final int buyStatus;

    /**
     * @param owner 维护的生命周期
     * @param buyStatus 请求的类型：0=>所有类型的交易记录
     * @param page 页码
     */
    public OrderListRequest(LifecycleOwner owner, int page, int buyStatus) {
        super(owner);
        this.page = page;
        this.buyStatus = buyStatus;
    }

    @Override
    public Observable<ApiResponse<String>> createSource() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(this.page));
        // A buyStatus of 0 leaves "buy_status" out, so no filter is sent. For example, page 2 with
        // status 0 sends {page:"2"}, and page 2 with status 3 sends {page:"2", buy_status:"3"}.
        if (this.buyStatus != 0)
            map.put("buy_status", String.valueOf(this.buyStatus));
        return DimensionUtils.wrap(
                12
                , ApiClient.getInstance()
                .createService(true, true, OrderApi.class)
                .getPayOrderBuyList(map));
    }

    @Override
    public List<TradeOrder> convert(ApiResponse<String> response) throws ApiException {
        // Only code 1 counts as success; any other code is rethrown with the server's code and
        // message.
        if (response.getCode() != 1) {
            throw ApiException.builder(response.getCode(), response.getMessage());
        }
        List<TradeOrder> orders = JSONHelper.parseList(TradeOrder.class, response.getData());
        // An empty page is turned into error -202 "暂无数据", so callers see "no data" as a failure
        // rather than an empty list.
        if (orders.isEmpty()) {
            throw ApiException.builder(-202, "暂无数据");
        }
        return orders;
    }
}
