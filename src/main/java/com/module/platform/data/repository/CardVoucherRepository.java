/*
 * Loads the user's point-card coupons and vouchers page by page and claims a coupon, wrapping each
 * call in a RequestObservable tied to the caller's LifecycleOwner. Both list methods share one
 * CardVoucherApiService endpoint, told apart by the action string "myCoupon" or "myVoucher". Each
 * returns the server's total together with the parsed page. An empty page is reported as a -202
 * ResponseException, so callers see "no data" through the error path.
 */
package com.module.platform.data.repository;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.helper.JSONHelper;
import com.android.network.request.RequestObservable;
import com.android.network.request.exception.ResponseException;
import com.module.platform.data.api.ClientRequest;
import com.module.platform.data.api.ResultBody;
import com.module.platform.data.api.service.CardVoucherApiService;
import com.module.platform.data.api.service.GameDetailApiService;
import com.module.platform.data.model.CouponBody;
import app.model2.BalanceRecord;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class CardVoucherRepository {
    //点卡券列表
    public RequestObservable<ResultBody<String>, Pair<Integer, List<CouponBody>>> getCouponList(@NonNull LifecycleOwner lifecycleOwner,
                                                                                                int status,int page){
        return new RequestObservable<ResultBody<String>, Pair<Integer, List<CouponBody>>>(lifecycleOwner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                return  ClientRequest.getClient().create(CardVoucherApiService.class).getCardVoucherList("myCoupon",status,page)
                        .onErrorReturn(throwable -> {
                            if (throwable instanceof ResponseException) {
                                ResponseException exception = (ResponseException) throwable;
                                return ResultBody.builder(exception.getCode(), exception.getMsg());
                            }
                            return ResultBody.builder(-202, throwable.getMessage());
                        });
            }

            @Override
            protected Pair<Integer,List<CouponBody>> transform(ResultBody<String> resultBody) throws ResponseException {
                // Only code 1 counts as success. Anything else, including the -202 from the error
                // handler, is rethrown with its code and message.
                if (resultBody.getCode() != 1) {
                    throw ResponseException.builder(resultBody.getCode(), resultBody.getMsg());
                }
                List<CouponBody> mFilterCouponItems = JSONHelper.fromJsonToArray(resultBody.getData(), CouponBody.class);
                // An empty list is turned into a -202 error, so a page past the end reaches the
                // caller as an error, not as an empty list.
                if (mFilterCouponItems.isEmpty()) throw ResponseException.builder(-202, "暂无优惠券");
                // The first Pair value is getTotal() from the body, not the size of this page.
                return Pair.create(resultBody.getTotal(), mFilterCouponItems);
            }
        };
    }

    //点卡券领取
    public RequestObservable<ResultBody<String>, String> receiveCoupon(@NonNull LifecycleOwner lifecycleOwner,
                                                                       int couponId){
        return new RequestObservable<ResultBody<String>, String>(lifecycleOwner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // Claiming goes through GameDetailApiService rather than CardVoucherApiService.
                // The server message is returned regardless of code, so a refused claim still
                // arrives as a normal string result.
                return ClientRequest.getClient().create(GameDetailApiService.class).receiveCoupon(couponId);
            }

            @Override
            protected String transform(ResultBody<String> resultBody) {
                return resultBody.getMsg();
            }
        };
    }

    //代金券列表
    public RequestObservable<ResultBody<String>, Pair<Integer, List<BalanceRecord>>> getVoucherList(@NonNull LifecycleOwner lifecycleOwner,
                                                                                                int status,int page){
        return new RequestObservable<ResultBody<String>, Pair<Integer, List<BalanceRecord>>>(lifecycleOwner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // Same endpoint and error mapping as getCouponList. Only the action "myVoucher",
                // the BalanceRecord element type and the empty-case message differ.
                return  ClientRequest.getClient().create(CardVoucherApiService.class).getCardVoucherList("myVoucher",status,page)
                        .onErrorReturn(throwable -> {
                            if (throwable instanceof ResponseException) {
                                ResponseException exception = (ResponseException) throwable;
                                return ResultBody.builder(exception.getCode(), exception.getMsg());
                            }
                            return ResultBody.builder(-202, throwable.getMessage());
                        });
            }

            @Override
            protected Pair<Integer,List<BalanceRecord>> transform(ResultBody<String> resultBody) throws ResponseException {
                if (resultBody.getCode() != 1) {
                    throw ResponseException.builder(resultBody.getCode(), resultBody.getMsg());
                }
                List<BalanceRecord> mFilterCouponItems = JSONHelper.fromJsonToArray(resultBody.getData(), BalanceRecord.class);
                if (mFilterCouponItems.isEmpty()) throw ResponseException.builder(-202, "暂无代金券");
                return Pair.create(resultBody.getTotal(), mFilterCouponItems);
            }
        };
    }
}
