/*
 * Declares the Retrofit calls for the user's orders: consumption records and their detail, rebate
 * applications, bought and sold trade orders, a trade status lookup, cancelling a purchase and
 * taking an account off sale. Each posts a form and returns an RxJava 3 Observable of ResultBody
 * with a String payload.
 */
package com.module.platform.data.api.service;

import com.module.platform.data.api.ResultBody;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderApiService {

    /**
     * 消费记录
     */
    @FormUrlEncoded
    @POST("order/getSpendOrder")
    Observable<ResultBody<String>> getRechargeOrderList(
            @Field("order_type") int order_type,
            @Field("page") int page);

    /**
     * 消费记录详情
     */
    @FormUrlEncoded
    @POST("order/getSpendOrderDetail")
    Observable<ResultBody<String>> getRechargeOrderDetail(
            @Field("ordernumber") String ordernumber);

    /**
     * 返利申请订单
     */
    @FormUrlEncoded
    @POST("Bt/getBtcreateList")
    Observable<ResultBody<String>> getRebateOrderList(
            @Field("status") int status,
            @Field("page") int page);

    /**
     * 购买订单
     */
    @FormUrlEncoded
    @POST("Transaction/payOrderBuyList")
    Observable<ResultBody<String>> getBuyTradeOrderList(
            @FieldMap Map<String, String> params);

    /**
     * 发布订单
     */
    @FormUrlEncoded
    @POST("Transaction/getTransactionlist")
    Observable<ResultBody<String>> getSoldTradeOrderList(
            @FieldMap Map<String, String> params);

    /**
     * 查询状态
     */
    @FormUrlEncoded
    @POST("Transaction/getBuyInfo")
    Observable<ResultBody<String>> getOrderTradeStatus(
            @Field("ordernumberno") String ordernumberno);

    /**
     * 取消购买订单
     */
    @FormUrlEncoded
    @POST("Transaction/setLowerbuy")
    Observable<ResultBody<String>> cancelOrderTrade(
            @Field("id") int id);

    /**
     * 下架游戏账号
     */
    @FormUrlEncoded
    @POST("Transaction/setLower")
    Observable<ResultBody<String>> downShelvesGameAccount(
            @Field("id") int id);

}
