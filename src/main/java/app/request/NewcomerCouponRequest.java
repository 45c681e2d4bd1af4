/*
 * Loads newcomer coupons for couponId from the misc service and returns them together with the
 * coupon strategy link. The isNewcomer flag chooses the "newcomerToken" scene when true and
 * "newcomer" when false. convert requires only valid JSON data, then reads two fields from that
 * same data: "list" and "coupon_strategy_url".
 */
package app.request;

import android.util.Pair;

import androidx.activity.result.ErrorResponses;
import androidx.lifecycle.LifecycleOwner;

import app.api.MiscApi;
import app.model2.Coupon;
import network2.ApiClient;
import network2.ApiResponse;
import app.error.ApiException;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.JSONHelper;

import io.reactivex.rxjava3.core.Observable;

public final class NewcomerCouponRequest extends BaseTaskObservable {
    public final boolean isNewcomer;
    public final int couponId;

    public NewcomerCouponRequest(LifecycleOwner lifecycleOwner, boolean isNewcomer, int couponId) {
        super(lifecycleOwner);
        this.isNewcomer = isNewcomer;
        this.couponId = couponId;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        return ErrorResponses.returnOnError(19, ApiClient.getInstance().createService(true, true, MiscApi.class)
                .getGameOpenShow(isNewcomer ? "newcomerToken" : "newcomer", couponId));
    }

    @Override
    public final Object convert(Object response) throws ApiException {
        ApiResponse apiResponse = (ApiResponse) response;
        if (!JSONHelper.isValidJson(apiResponse.getData())) {
            throw ApiException.builder(apiResponse.getCode(), apiResponse.getMsg());
        }
        String strategyUrl = JSONHelper.getString(apiResponse.getData(), "coupon_strategy_url");
        // The Pair holds the coupon list parsed from "list" as first and the strategy URL string
        // as second. Readers of the result depend on this order.
        return Pair.create(JSONHelper.parseArray(Coupon.class, JSONHelper.getString(apiResponse.getData(), "list")), strategyUrl);
    }
}
