/*
 * Collects assorted Retrofit endpoints, most returning the raw String payload for the caller to
 * parse. Several take a path segment plus a FieldMap, so one method reaches many server actions
 * and the caller supplies every form field. Methods with no arguments use a GET or an unencoded
 * POST, and uploadPublic posts a raw RequestBody. Each returns an Observable, and nothing is sent
 * until it is subscribed.
 */
package app.api;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import network2.ApiResponse;

import app.model2.GameNews;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MiscApi {

    /**
     * There is no FormUrlEncoded here because the method has no Field parameters, so the request
     * carries only the path.
     */
    @POST("Paper/{name}")
    Observable<ApiResponse<String>> getPaper(@Path("name") String name);

    /**
     * information_id is a String and is dropped when null, while type_id is always sent.
     */
    @FormUrlEncoded
    @POST("Information/getInformationContent")
    Observable<ApiResponse<GameNews>> getInformationContent(@Field("information_id") String information_id,
                                                            @Field("type_id") int type_id);

    @FormUrlEncoded
    @POST("Activity/getActivityContent")
    Observable<ApiResponse<String>> getActivityContent(@Field("activity_id") String activity_id);

    /**
     * Declared without form encoding because Retrofit requires at least one Field on a
     * FormUrlEncoded method.
     */
    @POST("forum/forumReadList")
    Observable<ApiResponse<String>> getForumReadList();


    @FormUrlEncoded
    @POST("Forum/forumsupport")
    Observable<ApiResponse<String>> forumSupport(@Field("game_id") int game_id,
                                                 @Field("id") String id);


    /**
     * getMany("x", map) posts each map entry as a form field to Many/x; Retrofit rejects null keys
     * or values.
     */
    @FormUrlEncoded
    @POST("Many/{name}")
    Observable<ApiResponse<String>> getMany(@Path("name") String name,
                                            @FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("Many/appisUpdate")
    Observable<ApiResponse<String>> checkAppUpdate(@FieldMap Map<String, String> data);

    @GET("Many/app_version")
    Observable<ApiResponse<String>> getAppVersion();

    @FormUrlEncoded
    @POST("summer/{name}")
    Observable<ApiResponse<String>> getSummer(@Path("name") String name,
                                              @FieldMap Map<String, String> options);

    /**
     * The RequestBody goes out as-is with its own content type, so the caller builds the upload
     * body; Retrofit does not allow Body together with form encoding.
     */
    @POST("user/publicUpload")
    Observable<ApiResponse<String>> uploadPublic(@Body RequestBody file);

    @FormUrlEncoded
    @POST("Transaction/messageList")
    Observable<ApiResponse<String>> getMessageList(@Field("page") int page);

    @FormUrlEncoded
    @POST("Transaction/noticeList")
    Observable<ApiResponse<String>> getNoticeList(@Field("page") int page);

    @FormUrlEncoded
    @POST("Gift/getGiftPost")
    Observable<ApiResponse<String>> getGiftPost(@Field("game_id") int game_id,
                                                @Field("gift_id") int gift_id);

    @FormUrlEncoded
    @POST("Transaction/getTransactionPgame")
    Observable<ApiResponse<String>> getTransactionPgame(@FieldMap Map<String, String> options);

    /**
     * All four fields are Strings, so any null one is left out of the body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("ad_behavior/activateEvent")
    Observable<ApiResponse<String>> activateEvent(@Field("spread") String spread,
                                                  @Field("imei") String imei,
                                                  @Field("oaid") String oaid,
                                                  @Field("mac") String mac);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and ignore any path in
     * the base URL.
     */
    @FormUrlEncoded
    @POST("/game/gameDown")
    Observable<ApiResponse<String>> gameDown(@Field("game_id") int game_id);

    @FormUrlEncoded
    @POST("gameopenshow/{name}")
    Observable<ApiResponse<String>> getGameOpenShow(@Path("name") String name, @Field("type") int type);


    @GET("Screen/SplashRecord")
    Observable<ApiResponse<String>> getSplashRecord();

    @GET("Screen/PlaqueScreen")
    Observable<ApiResponse<String>> getPlaqueScreen();

    @FormUrlEncoded
    @POST("appcoupon/getCoupon")
    Observable<ApiResponse<String>> getCoupon(@Field("coupon_id") int coupon_id);

    /**
     * coupon_id is a String here, while getCoupon takes an int, so this call can carry any text
     * the caller builds.
     */
    @FormUrlEncoded
    @POST("appcoupon/getCouponBatch")
    Observable<ApiResponse<String>> getCouponBatch(@Field("coupon_id") String coupon_id);

    /**
     * Both the route segment and the whole form body come from the caller.
     */
    @FormUrlEncoded
    @POST("manage/{name}")
    Observable<ApiResponse<String>> manage(@Path("name") String name, @FieldMap Map<String, String> options);
}
