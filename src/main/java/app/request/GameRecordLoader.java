/*
 * Requests a coupon by record id and reports back a TripleResult of the status given to the
 * constructor, the record id and the server's message.
 */
package app.request;

import androidx.activity.result.ErrorResponses;
import androidx.lifecycle.LifecycleOwner;

import app.api.MiscApi;
import app.resource.BaseTaskObservable;
import app.model2.TripleResult;
import network2.ApiClient;
import network2.ApiResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * 按记录 id 请求优惠券，返回状态、记录 id 与提示信息
 */
public class GameRecordLoader extends BaseTaskObservable {
    public final int recordId;
    /**
     * This value is not sent with the request; it is only echoed back in the result.
     */
    public final int status;

    public GameRecordLoader(LifecycleOwner lifecycleOwner,int recordId, int status) {
        super(lifecycleOwner);
        this.recordId = recordId;
        this.status = status;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        return ErrorResponses.returnOnError(20, ApiClient.getInstance().createService(true, true, MiscApi.class).getCoupon(recordId));
    }

    @Override
    public final Object parseResponse(Object o) {
        // No code or data check is made here, so any response reaching this point yields a result
        // carrying only its message from the server.
        ApiResponse<String> result = (ApiResponse<String>) o;
        return new TripleResult<>(status, recordId, result.getMsg());
    }
}
