/*
 * Declares the Retrofit calls for publishing a game account for sale: order detail, pay-password
 * check, order submit and the account's total recharge. Each returns an RxJava 3 Observable of
 * ResultBody with a String payload.
 */
package com.module.platform.data.api.service;

import com.module.platform.data.api.ResultBody;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * submit sends every entry of its map as a form field, and Retrofit throws on a null map, key or
 * value.
 */
public interface GameAccountReleaseApiService {

    /**
     * 发布订单详情
     */
    @FormUrlEncoded
    @POST("Transaction/getTransactiondtile")
    Observable<ResultBody<String>> getReleaseOrderDetail(
            @Field("id") int id);

    /**
     * 校验支付密码
     */
    @FormUrlEncoded
    @POST("Transaction/checkPayPassword")
    Observable<ResultBody<String>> checkPayPassword(
            @Field("pay_password") String pay_password);

    /**
     * 发布提交订单
     */
    @FormUrlEncoded
    @POST("Transaction/setTransactioncreate")
    Observable<ResultBody<String>> submit(
            @FieldMap Map<String, String> params);

    /**
     * 历史总充值金额
     */
    @FormUrlEncoded
    @POST("Transaction/getTransactionUspend")
    Observable<ResultBody<String>> getTotalRechargeAmount(
            @Field("play_id") int play_id);

}
