/*
 * Declares Retrofit endpoints for sign-in, registration, code sending and password recovery. Calls
 * typed to Account return the user model, while the rest return a String payload. Registration,
 * code sending and phone login take a map, so the caller decides the exact form fields; the
 * remaining calls fix their field names.
 */
package app.api;

import com.module.platform.data.model.Account;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import network2.ApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface LoginApi {

    @FormUrlEncoded
    @POST("user/login")
    Observable<ApiResponse<Account>> login(@Field("username") String username,
                                           @Field("password") String password);

    /**
     * Map keys and values become form fields verbatim, and Retrofit rejects a null key or value.
     */
    @FormUrlEncoded
    @POST("Many/sendCode")
    Observable<ApiResponse<String>> sendCode(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("user/register")
    Observable<ApiResponse<Account>> register(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("user/forgetCode")
    Observable<ApiResponse<String>> getForgetCode(@Field("mobile") String mobile,
                                                  @Field("sms_code") String sms_code);

    /**
     * token, mobile and sms_code are all sent together, so the caller needs each value before
     * calling.
     */
    @FormUrlEncoded
    @POST("user/forgetPasswordNew")
    Observable<ApiResponse<Account>> resetPassword(@Field("token") String token,
                                                   @Field("mobile") String mobile,
                                                   @Field("sms_code") String sms_code,
                                                   @Field("password") String password);

    /**
     * mobileconfig is a separate String field, and any null String here is left out of the form.
     */
    @FormUrlEncoded
    @POST("user/setPassword")
    Observable<ApiResponse<String>> setPassword(@Field("token") String token,
                                                @Field("password") String password,
                                                @Field("mobileconfig") String mobileconfig);


    @FormUrlEncoded
    @POST("user/login_phone")
    Observable<ApiResponse<Account>> loginByPhone(@FieldMap Map<String, String> data);

    @GET("Many/agreement")
    Observable<ApiResponse<String>> getAgreement();

    @GET("user/getGenerateUsername")
    Observable<ApiResponse<String>> generateUsername();

    /**
     * game_id is an int and is always sent; accesskey and type are Strings and are dropped when
     * null.
     */
    @FormUrlEncoded
    @POST("authorization/login")
    Observable<ApiResponse<String>> loginAuthorized(@Field("game_id") int game_id,
                                                    @Field("accesskey") String accesskey,
                                                    @Field("type") String type);



}
