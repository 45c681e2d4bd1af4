/*
 * Declares the Retrofit calls for the user's wallet: its details, the paged transaction history,
 * recharge orders, binding a payout account and withdrawal. GET calls pass their inputs in the URL
 * query, while POST calls send form fields.
 */
package com.module.platform.data.api.service;

import com.module.platform.data.api.ResultBody;
import com.module.platform.data.model.WalletDetail;
import app.model2.MoneyRecord;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WalletApiService {

    @GET("parking/getUserInfo")
    Observable<ResultBody<WalletDetail>> getWalletInfo();

    /**
     * page and code are added to the URL as query parameters because a GET request has no form
     * body.
     */
    @GET("parking/getParkingList")
    Observable<ResultBody<List<MoneyRecord>>> getWalletTradeRecordList(@Query("page") int page, @Query("code") String code);

    @POST("Parking/rechargeParking")
    @FormUrlEncoded
    Observable<ResultBody<String>> getWalletRechargeOrder(@Field("paycode") String paycode, @Field("amount") String amount);

    @POST("parking/useraliCreate")
    @FormUrlEncoded
    Observable<ResultBody<String>> bindAlipayAccount(@Field("userali") String userali, @Field("useraliname") String useraliname);

    /**
     * Amounts are doubles, and each is sent as its decimal text in the form body; for example,
     * 10.5 is sent as money=10.5.
     */
    @POST("parking/cashOrder")
    @FormUrlEncoded
    Observable<ResultBody<String>> walletWithdrawal(@Field("money") double drawCage, @Field("server_fell_get") double serviceSharing, @Field("pay_password") String paymentPassword);
}
