package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.TradeApi;
import app.error.ApiException;
import app.resource.BaseTaskObservable;
import com.module.platform.data.model.GameTradeList;
import io.reactivex.rxjava3.core.Observable;
import network2.ApiClient;
import network2.ApiResponse;
import util.DimensionUtils;

import java.util.List;

/**
 * 交易列表加载
 */
public final class TradeListLoader extends BaseTaskObservable {
    public final int page;
    public final int pageSize;

    public TradeListLoader(LifecycleOwner owner, int page, int pageSize) {
        super(owner);
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public final Observable<ApiResponse<List<GameTradeList>>> createSource() {
        return ApiClient.getInstance().createService(true, true, TradeApi.class).getTradeListByType(page, pageSize)
                .onErrorReturn(new ErrorResponseMapper(3));
    }

    @Override
    public final Object transform(Object data) throws ApiException {
        ApiResponse<List<GameTradeList>> value = (ApiResponse<List<GameTradeList>>) data;// 获取接口数据
        if (value.getCode() != 1) {// 判断接口数据
            throw ApiException.builder(value.getCode(), value.getMsg());// 错误信息
        }
        List<GameTradeList> list = DimensionUtils.parseList(value, "list", GameTradeList.class);
        if (list.isEmpty()) {
            throw ApiException.builder(-202, value.getMsg());
        }
        return list;
    }

}
