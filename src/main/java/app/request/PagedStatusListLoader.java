package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.OrderApi;
import app.error.ApiException;
import app.model2.OrderDetail;
import app.resource.BaseTaskObservable;
import io.reactivex.rxjava3.core.Observable;
import network2.ApiClient;
import network2.ApiResponse;
import util.DimensionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分页状态列表加载
 */
public final class PagedStatusListLoader extends BaseTaskObservable {
    public final int page;
    public final int status;

    public PagedStatusListLoader(LifecycleOwner owner, int page, int status) {
        super(owner);
        this.page = page;
        this.status = status;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        Map<String, String> query = new HashMap<>();
        query.put("page", String.valueOf(page));
        if (status != 0) {
            query.put("status", String.valueOf(status));
        }
        Observable<ApiResponse<String>> source = ApiClient.getInstance().createService(true, true, OrderApi.class).getTransactionList(query);
        return DimensionUtils.withErrorMapper(13, source);
    }

    @Override
    public final Object transform(Object data) throws ApiException {
        ApiResponse<String> value = (ApiResponse<String>) data;// 获取接口数据
        if (value.getCode() != 1) {// 判断接口数据
            throw ApiException.builder(value.getCode(), value.getMsg());// 错误信息
        }
        List<OrderDetail> list = DimensionUtils.parseList(value, "list", OrderDetail.class);// 列表
        if (list.isEmpty()) {
            throw ApiException.builder(-202, "暂无数据");
        }
        return list;
    }

}
