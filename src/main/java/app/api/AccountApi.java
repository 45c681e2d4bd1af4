/*
 * Declares Retrofit endpoints for the signed-in user's profile, security settings, balances, help
 * articles and policy pages. Each method returns an RxJava Observable, and Retrofit sends the
 * request only when a caller subscribes, once for each subscription. POST methods marked
 * FormUrlEncoded send their Field arguments as a form body. The GET methods declared here take no
 * parameters. Every reply arrives wrapped in ApiResponse, typed to the model the caller expects.
 */
package app.api;

import com.module.platform.data.model.Account;
import com.module.platform.data.model.AccountAmount;

import app.model2.ContactConfig;
import app.model2.GameMenuItem;
import app.model2.NoticeInfo;
import app.model2.QuestionPage;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import network2.ApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AccountApi {

    @GET("user/getUserInfo")
    Observable<ApiResponse<Account>> getUserInfo();

    /**
     * Sends portrait and game_id as form fields; Retrofit leaves a null String argument out of the
     * body rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("user/uploadPortraitApp")
    Observable<ApiResponse<Account>> uploadPortrait(@Field("portrait") String portrait,
                                                 @Field("game_id") String game_id);

    @FormUrlEncoded
    @POST("user/changeNickName")
    Observable<ApiResponse<Account>> changeNickName(@Field("nickname") String nickname);

    /**
     * realname and idcard travel together in one form body, and the result is typed as a plain
     * String rather than an Account.
     */
    @FormUrlEncoded
    @POST("user/getUserRename")
    Observable<ApiResponse<String>> getUserRename(@Field("realname") String realname,
                                                  @Field("idcard") String idcard);

    @FormUrlEncoded
    @POST("user/modPaycode")
    Observable<ApiResponse<String>> modifyPaycode(@Field("mobile") String mobile,
                                                  @Field("sms_code") String sms_code);

    @FormUrlEncoded
    @POST("user/bindMobile")
    Observable<ApiResponse<Account>> bindMobile(@Field("mobile") String mobile,
                                                @Field("sms_code") String sms_code);

    /**
     * Unlike the other mobile calls, this one yields an Integer payload, so callers read a number
     * instead of an Account.
     */
    @FormUrlEncoded
    @POST("user/changeMobileFirst")
    Observable<ApiResponse<Integer>> changeMobileFirst(@Field("mobile") String mobile,
                                                       @Field("sms_code") String sms_code);

    /**
     * All three password strings go out in one request unchanged; any check that the two new
     * values match happens outside this declaration.
     */
    @FormUrlEncoded
    @POST("user/changePassword")
    Observable<ApiResponse<Account>> changePassword(@Field("old_password") String old_password,
                                                    @Field("new_password") String new_password,
                                                    @Field("new_again_password") String new_again_password);

    /**
     * The form has four fields, and tokens is separate from sms_code, so the caller must supply
     * both values before calling.
     */
    @FormUrlEncoded
    @POST("user/modPayPasswordNew")
    Observable<ApiResponse<Account>> modifyPayPassword(@Field("mobile") String mobile,
                                                    @Field("sms_code") String sms_code,
                                                    @Field("tokens") String tokens,
                                                    @Field("pay_password") String pay_password);


    /**
     * Plain GET with no arguments; the reply is parsed as an AccountAmount.
     */
    @GET("totalarch/Total")
    Observable<ApiResponse<AccountAmount>> getTotal();

    @GET("Many/basicConfig")
    Observable<ApiResponse<ContactConfig>> getBasicConfig();

    @FormUrlEncoded
    @POST("user/getShare")
    Observable<ApiResponse<String>> getShare(@Field("promote_id") String promote_id);


    @GET("articles/getQuestionType")
    Observable<ApiResponse<List<GameMenuItem>>> getQuestionTypes();

    /**
     * type_id and page are ints, so both are always sent; for example getQuestion(3, 1) posts
     * type_id=3&page=1 to articles/getQuestion.
     */
    @FormUrlEncoded
    @POST("articles/getQuestion")
    Observable<ApiResponse<QuestionPage>> getQuestion(@Field("type_id") int type_id,
                                                      @Field("page") int page);

    @FormUrlEncoded
    @POST("articles/getQuestionContent")
    Observable<ApiResponse<NoticeInfo>> getQuestionContent(@Field("question_id") int id);

    /**
     * paper_type is an int and is always present, while a null mac is dropped from the form.
     */
    @FormUrlEncoded
    @POST("Paper/getPaperUrl")
    Observable<ApiResponse<String>> getPaperUrl(@Field("paper_type") int paper_type,
                                                @Field("mac") String mac);



}
