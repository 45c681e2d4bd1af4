/*
 * Loads one page of the myVoucher list and returns a Pair of the response total and the parsed
 * BalanceRecord list.
 */
package app.request;

import androidx.activity.result.ErrorResponses;
import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;

import app.api.CardVoucherApi;
import app.error.ApiException;
import app.model2.BalanceRecord;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.JSONHelper;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import network2.ApiClient;
import network2.ApiResponse;

public final class VoucherListRequest extends BaseTaskObservable {

    public final int page;
    public final int pageSize;

    public VoucherListRequest(LifecycleOwner owner, int page, int pageSize) {
        super(owner);
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        return ErrorResponses.returnOnError(15, ApiClient.getInstance().createService(true, true, CardVoucherApi.class).getCardVouchers("myVoucher", page, pageSize));
    }

    @Override
    public final Object convert(Object o) throws ApiException {
        ApiResponse success = (ApiResponse) o;
        if(success.getCode() != 1) {
            throw ApiException.builder(success.getCode(), success.getMsg());
        }
        // The data is parsed directly as an array, unlike the requests that read a list field out
        // of an object.
        List<BalanceRecord> list = JSONHelper.parseArray(BalanceRecord.class, success.getData());
        if(list.isEmpty()) {
            // An empty page raises -202 with a fixed message rather than returning an empty list.
            throw ApiException.builder(-202, "暂无代金券");
        }
        // The total comes from the response, not from list.size(), so it is the server's figure
        // rather than this page's count.
        return Pair.create(success.getTotal(), list);
    }
}
