/*
 * Fetches one page of coupons from the card-voucher service with the "myCoupon" method and turns
 * the reply into the response's total paired with the parsed coupon bodies. createSource sends the
 * stored page values as given, and convert reports a non-success code or an empty list as an
 * ApiException, so a caller's success path only sees non-empty pages.
 */
package app.request;

import androidx.activity.result.ErrorResponses;
import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.helper.JSONHelper;
import com.module.platform.data.model.CouponBody;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import app.api.CardVoucherApi;
import app.error.ApiException;
import app.resource.BaseTaskObservable;
import network2.ApiClient;
import network2.ApiResponse;

/**
 * 我的卡券列表请求
 */
public final class CouponListRequest extends BaseTaskObservable {
    public final int page;

    public final int pageSize;

    /**
     * Both values are stored unchanged and go straight into getCardVouchers, with no range check
     * here.
     */
    public CouponListRequest(LifecycleOwner owner, int page, int pageSize) {
        super(owner);
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public Observable<ApiResponse<String>> createSource() {
        return ErrorResponses.returnOnError(14, ApiClient.getInstance().createService(true, true, CardVoucherApi.class)
                .getCardVouchers("myCoupon", page, pageSize));
    }

    @Override
    public Pair<?, List<CouponBody>> convert(Object object) throws ApiException {
        ApiResponse<?> apiResponse = (ApiResponse<?>) object;
        // Only code 1 counts as success; any other code becomes an ApiException carrying the
        // server's own code and message.
        if (apiResponse.getCode() != 1)
            throw ApiException.builder(apiResponse.getCode(), apiResponse.getMsg());
        List<CouponBody> couponBodies = JSONHelper.parseList(CouponBody.class, apiResponse.getData());
        // An empty parse is also an error (code -202), so asking for a page past the end reaches
        // the error path, not an empty result.
        if (couponBodies.isEmpty())
            throw ApiException.builder(-202, "暂无优惠券");
        return Pair.create(apiResponse.getTotal(), couponBodies);
    }
}
