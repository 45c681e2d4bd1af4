/*
 * Requests a coupon batch for one coupon code and turns the data object into a pair: the coupons
 * parsed from its "list" field, and the string under "coupon_strategy_url". The request passes
 * through ErrorResponses.returnOnError and a ResultMapper switchMap before parsing. A data value
 * that is not a JSON object becomes an ApiException with the server's code and message.
 */
package app.request;

import android.util.Pair;

import androidx.activity.result.ErrorResponses;
import androidx.lifecycle.LifecycleOwner;

import app.account.ResultMapper;
import app.api.MiscApi;
import app.error.ApiException;
import app.model2.Coupon;
import app.resource.BaseTaskObservable;
import com.android.basis.helper.JSONHelper;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

/**
 * 购物券攻略请求
 */
public final class CouponStrategyLoader extends BaseTaskObservable {
    public final String couponCode;

    public CouponStrategyLoader(LifecycleOwner lifecycleOwner, String couponCode) {
        super(lifecycleOwner);
        this.couponCode = couponCode;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        return ErrorResponses.returnOnError(21, ApiClient.getInstance().createService(true, true, MiscApi.class).getCouponBatch(couponCode))
                .switchMap((io.reactivex.rxjava3.functions.Function) new ResultMapper(22));
    }

    @Override
    public final Object parseResponse(Object o) throws ApiException {
        ApiResponse<String> rawResponse = (ApiResponse<String>) o;
        if (!JSONHelper.isJsonObject(rawResponse.getData())) {
            throw ApiException.builder(rawResponse.getCode(), rawResponse.getMsg());
        }
        String strategyUrl = JSONHelper.getString(rawResponse.getData(), "coupon_strategy_url");
        // The pair holds the list first and the URL second, and code reading the pair depends on
        // this order.
        return Pair.create(JSONHelper.parseList(Coupon.class, JSONHelper.getString(rawResponse.getData(), "list")), strategyUrl);
    }
}
