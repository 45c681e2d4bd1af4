/*
 * Requests one page of rebate orders through OrderApi and returns them as a non-empty list of
 * RebateOrderList. parseResponse throws ApiException for any code other than 1 and for an empty
 * list.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import com.module.platform.data.model.RebateOrderList;

import app.api.OrderApi;
import app.error.ApiException;
import app.resource.BaseTaskObservable;
import util.DimensionUtils;
import network2.ApiClient;
import network2.ApiResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public final class RebateOrderLoader extends BaseTaskObservable {

    /**
     * Page and size go straight into getBtCreateList.
     */
    public final int page;
    public final int size;

    public RebateOrderLoader(LifecycleOwner owner, int page, int size) {
        super(owner);
        this.page = page;
        this.size = size;
    }

    @Override
    public final io.reactivex.rxjava3.core.Observable<ApiResponse<String>> createSource() {
        return DimensionUtils.wrapString(11, ApiClient.getInstance().createService(true, true, OrderApi.class).getBtCreateList(page, size));
    }

    @Override
    public final Object parseResponse(Object o) throws ApiException {
        ApiResponse inc = (ApiResponse) o;
        if (inc.getCode() != 1) {
            throw ApiException.builder(inc.getCode(), inc.getMsg());
        }

        // The response, the key list and the element class are handed to DimensionUtils.parseList.
        List<RebateOrderList> source = DimensionUtils.parseList(inc, "list", RebateOrderList.class);
        // An empty page is reported as error -202 with a fixed message, unlike CouponListLoader,
        // which reuses the server message.
        if (source.isEmpty()) {
            throw ApiException.builder(-202, "暂无返利订单");
        }

        return source;
    }
}
