/*
 * Declares the Retrofit calls for applying for a rebate: the user's accounts in a game, an
 * account's recharge amount, the guide text and images, the question list and the submit call. The
 * guide is decoded into a FaqArticle and the questions into a List of NoticeArticle. The other
 * calls return a String payload inside ResultBody through an RxJava 3 Observable.
 */
package com.module.platform.data.api.service;

import com.module.platform.data.api.ResultBody;
import app.model2.FaqArticle;
import app.model2.NoticeArticle;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * getGameAccountRechargeAmount sends starttime, a long, as its decimal text. submitRebateApply
 * posts each map entry as one form field.
 */
public interface RebateApplyApiService {

    /**
     * 申请返利-账号选择
     * @param game_id 游戏id
     */
    @FormUrlEncoded
    @POST("user/getSubList")
    Observable<ResultBody<String>> getGameAccountList(
            @Field("game_id") int game_id);

    /**
     * 申请返利-账号充值金额
     */
    @FormUrlEncoded
    @POST("Bt/getGameBtAppApply")
    Observable<ResultBody<String>> getGameAccountRechargeAmount(
            @Field("game_id") int game_id,
            @Field("uid") String uid,
            @Field("starttime") long starttime);

    /**
     * 申请页面的指东的描述内容和 图片信息
     */
    @FormUrlEncoded
    @POST("bt/getBtjpg")
    Observable<ResultBody<FaqArticle>> getRebateApplyDescription(
            @Field("game_id") int game_id);

    /**
     * 申请页面的问题列表和内容
     */
    @FormUrlEncoded
    @POST("bt/getBtproblem")
    Observable<ResultBody<List<NoticeArticle>>> getRebateApplyQuestionList(
            @Field("game_id") int game_id);

    /**
     * 提交申请
     */
    @FormUrlEncoded
    @POST("Bt/setBtcreate")
    Observable<ResultBody<String>> submitRebateApply(
            @FieldMap Map<String, String> params);

}
