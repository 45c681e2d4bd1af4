/*
 * Declares the Retrofit calls for the game-account trade market: listings and notices, search,
 * order details, placing an order, checking the payment password and paying. Typed payloads are
 * decoded into model classes or a Pair. The others return the payload as a String for the caller
 * to parse.
 */
package com.module.platform.data.api.service;

import android.util.Pair;

import com.module.platform.data.api.ResultBody;
import com.module.platform.data.model.GameTradeList;
import com.module.platform.data.model.GameTradeNotice;
import com.module.platform.data.model.TradeDetail;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface TradeApiService {

    /**
     * getSearchTradeGame posts to the same endpoint; the two differ in the fields sent (order_type
     * versus game_name) and in whether the payload is typed.
     */
    @POST("Transaction/getTransactionBanner")
    @FormUrlEncoded
    Observable<ResultBody<List<GameTradeList>>> getGameTradeList(@Field("order_type") int orderType, @Field("page") int page);

    @GET("Transaction/payOrderAppRoll")
    Observable<ResultBody<List<GameTradeNotice>>> getGameTradeNotice();

    @POST("Transaction/getTransactionBanner")
    @FormUrlEncoded
    Observable<ResultBody<String>> getSearchTradeGame(@Field("game_name") String game, @Field("page") int page);

    @POST("Transaction/getTransactiondtile")
    @FormUrlEncoded
    Observable<ResultBody<TradeDetail>> getTradeDetail(@Field("id") String id);

    @POST("Transaction/setTranbuy")
    @FormUrlEncoded
    Observable<ResultBody<Pair<String, String>>> placeOrder(@Field("ordernumber") String orderNumber, @Field("ip") String ip, @Field("pay_token") String payToken);

    @POST("Transaction/checkPayPassword")
    @FormUrlEncoded
    Observable<ResultBody<String>> checkPaymentPassword(@Field("pay_password") String payPassword);

    /**
     * Each map entry becomes one form field, so the caller assembles the whole payment request.
     */
    @POST("Transaction/payOrderApp")
    @FormUrlEncoded
    Observable<ResultBody<String>> tradeOrderPay(@FieldMap Map<String, String> fieldMap);

    /**
     * Pays a trade order from the wallet balance, sending the order numbers, the amount as text
     * and the payment password as form fields.
     */
    @POST("Transaction/payParking")
    @FormUrlEncoded
    Observable<ResultBody<String>> walletBalancePay(@Field("ordernumber") String orderNumber, @Field("ordernumberno") String ordernumberno, @Field("pay_amount") String payAmount, @Field("pay_password") String payPassword);
}
