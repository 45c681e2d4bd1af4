/*
 * Fetches one trade's detail by id through TradeApi.getTradeDetail and decodes the whole response
 * data as a TradeDetail.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.TradeApi;
import app.error.ApiException;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.JSONHelper;
import com.module.platform.data.model.TradeDetail;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

public final class TradeDetailTask extends BaseTaskObservable {

    public final String tradeId;

    public TradeDetailTask(LifecycleOwner owner, String tradeId) {
        super(owner);
        this.tradeId = tradeId;
    }

    @Override
    public final Observable<ApiResponse<TradeDetail>> createSource() {
        return ApiClient.getInstance()
                .createService(true, true, TradeApi.class)
                .getTradeDetail(tradeId);
    }

    @Override
    public final TradeDetail parse(Object o) throws ApiException {
        final ApiResponse<TradeDetail> response = (ApiResponse<TradeDetail>) o;
        // Only JSONHelper.isValid guards the decode; the response code is not checked, and
        // rejected data is raised as an ApiException with the server's code and message.
        if (JSONHelper.isValid(response.getData()))
            return JSONHelper.fromJson(response.getData(), TradeDetail.class);

        throw ApiException.builder(response.getCode(), response.getMsg());
    }
}
