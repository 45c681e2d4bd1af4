/*
 * Declares the account-area HTTP calls as a Retrofit interface, covering support contact config,
 * FAQ categories, pages and details, profile reads and edits, real-name and phone binding, the
 * payment password, survey and share links, and account totals. Retrofit turns each method into
 * one request on the relative path in its annotation, resolved against the base URL of the
 * Retrofit instance. Each method returns an RxJava 3 Observable of ResultBody wrapped around its
 * payload type. The @FormUrlEncoded methods send their @Field arguments as an
 * application/x-www-form-urlencoded body. The @GET methods take no arguments and send only the
 * path.
 */
package com.module.platform.data.api.service;

import com.module.platform.data.api.ResultBody;
import com.module.platform.data.model.Account;
import com.module.platform.data.model.AccountAmount;
import app.model2.GameMenuItem;
import app.model2.NoticeInfo;
import app.model2.QuestionPage;
import app.model2.ContactConfig;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AccountApiService {

    /**
     * 客服信息
     */
    @GET("Many/basicConfig")
    Observable<ResultBody<ContactConfig>> getCustomerServiceList();

    /**
     * 常见问题分类
     */
    @GET("articles/getQuestionType")
    Observable<ResultBody<List<GameMenuItem>>> getCommonQuestionCategory();

    /**
     * 常见问题列表
     */
    @FormUrlEncoded
    @POST("articles/getQuestion")
    Observable<ResultBody<QuestionPage>> getQuestionList(
            @Field("type_id") int type_id,
            @Field("page") int page);

    /**
     * 常见问题详情
     */
    @FormUrlEncoded
    @POST("articles/getQuestionContent")
    Observable<ResultBody<NoticeInfo>> getQuestionDetail(
            @Field("question_id") int question_id);

    /**
     * 获取账户信息
     */
    @GET("user/getUserInfo")
    Observable<ResultBody<Account>> getAccountInfo();

    /**
     * 修改头像
     */
    @FormUrlEncoded
    @POST("user/uploadPortraitApp")
    Observable<ResultBody<Account>> modifyAvatar(
            @Field("portrait") String portrait,
            @Field("game_id") String game_id);

    /**
     * 修改昵称
     */
    @FormUrlEncoded
    @POST("user/changeNickName")
    Observable<ResultBody<Account>> modifyNickname(
            @Field("nickname") String nickname);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("user/changePassword")
    Observable<ResultBody<Account>> modifyLoginPassword(
            @Field("old_password") String old_password,
            @Field("new_password") String new_password,
            @Field("new_again_password") String new_again_password);

    /**
     * 实名认证
     */
    @FormUrlEncoded
    @POST("user/getUserRename")
    Observable<ResultBody<String>> setRealNameAuth(
            @Field("realname") String realname,
            @Field("idcard") String idcard);

    /**
     * 安全码和手机绑定
     */
    @FormUrlEncoded
    @POST("user/modPaycode")
    Observable<ResultBody<String>> setSafeCodeSecurityMobile(
            @Field("mobile") String mobile,
            @Field("sms_code") String sms_code);

    /**
     * 绑定手机
     */
    @FormUrlEncoded
    @POST("user/bindMobile")
    Observable<ResultBody<Account>> mobileBind(
            @Field("mobile") String mobile,
            @Field("sms_code") String sms_code);

    /**
     * 验证原手机号
     */
    @FormUrlEncoded
    @POST("user/changeMobileFirst")
    Observable<ResultBody<Integer>> checkOriginalMobile(
            @Field("mobile") String mobile,
            @Field("sms_code") String sms_code);

    /**
     * 设置支付密码
     */
    @FormUrlEncoded
    @POST("user/modPayPasswordNew")
    Observable<ResultBody<Account>> setPaymentPassword(
            @Field("mobile") String mobile,
            @Field("sms_code") String sms_code,
            @Field("tokens") String token,
            @Field("pay_password") String pay_password);

    /**
     * 问卷调查链接
     */
    @FormUrlEncoded
    @POST("Paper/getPaperUrl")
    Observable<ResultBody<String>> getQuestionSurveyUrl(
            @Field("paper_type") int paper_type,
            @Field("mac") String mac);

    /**
     * 获取分享参数
     * @param promote_id    约定的渠道id
     */
    @FormUrlEncoded
    @POST("user/getShare")
    Observable<ResultBody<String>> getShareParams(
            @Field("promote_id") String promote_id);

    /**
     * 账户数据统计
     */
    @GET("totalarch/Total")
    Observable<ResultBody<AccountAmount>> getAccountAmount();

}
