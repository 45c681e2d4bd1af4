package app.request;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import app.api.TradeApi;
import app.resource.BaseTaskObservable;
import com.android.basis.helper.JSONHelper;
import com.module.platform.data.model.GameTradeList;
import com.module.platform.data.model.GameTradeNotice;
import io.reactivex.rxjava3.core.Observable;
import network2.ApiClient;
import network2.ApiResponse;
import util.DimensionUtils;

import java.util.List;

/**
 * 交易通知加载
 */
public final class TradeNoticeLoader extends BaseTaskObservable {
    public final Object callback;
    public final int page;
    public final int pageSize;

    public TradeNoticeLoader(Object callback, LifecycleOwner owner, int page, int pageSize) {
        super(owner);
        this.callback = callback;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public final Observable<Pair<ApiResponse<List<GameTradeNotice>>, ApiResponse<List<GameTradeList>>>> createSource() {
        Observable<ApiResponse<List<GameTradeNotice>>> observable1 = ApiClient.getInstance().createService(true, true, TradeApi.class).getPayOrderNotices()
                .onErrorReturn(new ErrorResponseMapper(1));
        Observable<ApiResponse<List<GameTradeList>>> observable2 = ApiClient.getInstance().createService(true, true, TradeApi.class).getTradeListByType(page, pageSize)
                .onErrorReturn(new ErrorResponseMapper(2));
        return Observable.zip(observable1, observable2, Pair::create);
    }

    @Override
    public final Object transform(Object data) {
        Pair<ApiResponse<List<GameTradeNotice>>, ApiResponse<List<GameTradeList>>> pair = ((Pair) data);
        ApiResponse<List<GameTradeNotice>> noticeResponse = pair.first;
        if (JSONHelper.isArray(noticeResponse.getData())) {
            noticeResponse.value = JSONHelper.parseArray(GameTradeNotice.class, noticeResponse.getData());
        }
        ApiResponse<List<GameTradeList>> tradeListResponse = pair.second;
        tradeListResponse.value = DimensionUtils.parseList(tradeListResponse, "list", GameTradeList.class);
        return Pair.create(noticeResponse, tradeListResponse);
    }
}
