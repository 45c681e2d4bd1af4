/*
 * Declares the Retrofit calls behind sign-in and sign-up: a generated username, password login,
 * phone-code login, platform authorization for a game, registration, the forgotten-password call,
 * setting a password, the privacy text, and requesting or checking an SMS code. Each method maps
 * to one relative path and returns an RxJava 3 Observable of ResultBody. login, mobileAuthLogin
 * and register carry an Account, and the other methods carry a String.
 */
package com.module.platform.data.api.service;

import com.module.platform.data.api.ResultBody;
import com.module.platform.data.model.Account;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AuthApiService {

    /**
     * 注册页获取随机账号
     */
    @GET("user/getGenerateUsername")
    Observable<ResultBody<String>> getGenerateAccount();

    /**
     * 登录，账户 密码登录
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<ResultBody<Account>> login(
            @Field("username") String key_username,
            @Field("password") String key_password);

    /**
     * 登录，手机验证码登录
     */
    @FormUrlEncoded
    @POST("user/login_phone")
    Observable<ResultBody<Account>> mobileAuthLogin(
            @FieldMap Map<String, String> params);

    /**
     * 登录，平台账号密码游戏登录(授权登录)
     */
    @FormUrlEncoded
    @POST("authorization/login")
    Observable<ResultBody<String>> platformAuthLogin(
            @Field("game_id") int game_id,
            @Field("accesskey") String accesskey,
            @Field("type") String type);

    /**
     * 注册，注册 入参
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<ResultBody<Account>> register(
            @FieldMap Map<String, String> params);

    /**
     * 找回密码两步骤（找回密码、修改密码）
     */
    @FormUrlEncoded
    @POST("user/forgetPasswordNew")
    Observable<ResultBody<Account>> setPassword(
            @Field("token") String token,
            @Field("mobile") String mobile,
            @Field("sms_code") String sms_code,
            @Field("password") String password);

    /**
     * 设置密码
     */
    @FormUrlEncoded
    @POST("user/setPassword")
    Observable<ResultBody<String>> settingPassword(
            @Field("token") String token,
            @Field("password") String password,
            @Field("mobileconfig") String mobileconfig);

    /**
     * 隐私政策
     */
    @GET("Many/agreement")
    Observable<ResultBody<String>> getPrivacyPolicy();

    /**
     * 申请验证码
     */
    @FormUrlEncoded
    @POST("Many/sendCode")
    Observable<ResultBody<String>> getSecurityCode(
            @FieldMap Map<String, String> params);

    /**
     * 验证验证码（忘记密码页面）
     */
    @FormUrlEncoded
    @POST("user/forgetCode")
    Observable<ResultBody<String>> checkAuthCode(
            @Field("mobile") String mobile,
            @Field("sms_code") String sms_code);

}
