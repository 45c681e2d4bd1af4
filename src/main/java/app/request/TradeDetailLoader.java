package app.request;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import app.api.TradeApi;
import app.resource.BaseTaskObservable;
import com.android.basis.helper.JSONHelper;
import com.module.platform.data.model.GameTradeList;
import com.module.platform.data.model.TradeDetail;
import io.reactivex.rxjava3.core.Observable;
import network2.ApiClient;
import network2.ApiResponse;
import util.DimensionUtils;

import java.util.List;

/**
 * 交易详情加载
 */
public final class TradeDetailLoader extends BaseTaskObservable {
    public final Object callback;
    public final String tradeId;
    public final int pageSize;

    public TradeDetailLoader(Object callback, LifecycleOwner owner, String tradeId, int pageSize) {
        super(owner);
        this.callback = callback;
        this.tradeId = tradeId;
        this.pageSize = pageSize;
    }

    @Override
    public final Observable<Pair<ApiResponse<TradeDetail>, ApiResponse<List<GameTradeList>>>> createSource() {
        Observable<ApiResponse<TradeDetail>> observable1 = ApiClient.getInstance().createService(true, true, TradeApi.class).getTradeDetail(tradeId);
        Observable<ApiResponse<List<GameTradeList>>> observable2 = ApiClient.getInstance().createService(true, true, TradeApi.class).getTradeListByType(1, pageSize)
                .onErrorReturn(new ErrorResponseMapper(4));
        return Observable.zip(observable1, observable2, Pair::create);
    }

    @Override
    public final Object transform(Object data) {
        Pair<ApiResponse<TradeDetail>, ApiResponse<List<GameTradeList>>> pair = ((Pair) data);
        ApiResponse<TradeDetail> detailResponse = pair.first;
        detailResponse.value = JSONHelper.parseObject(detailResponse.getData(), TradeDetail.class);
        ApiResponse<List<GameTradeList>> tradeListResponse = pair.second;
        tradeListResponse.value = DimensionUtils.parseList(tradeListResponse, "list", GameTradeList.class);
        return Pair.create(detailResponse, tradeListResponse);
    }

}
