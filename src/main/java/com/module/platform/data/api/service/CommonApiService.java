/*
 * Declares the app's shared Retrofit calls: version checks, ad screens, gifts, coupons, comment
 * likes, activity pages, statistics, file upload, notices, news detail, download links and
 * surveys. Each method becomes one HTTP request on the path in its annotation and returns an
 * RxJava 3 Observable of ResultBody. getInformationDetail carries a GameNewsDetail, and every
 * other payload is typed as a String. Several calls put a caller-chosen name into the path under
 * gameopenshow, summer, manage, Many or Paper, so one method can reach a family of endpoints.
 */
package com.module.platform.data.api.service;

import com.module.platform.data.api.ResultBody;
import com.module.platform.data.model.GameNewsDetail;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CommonApiService {

    /**
     * 检测版本更新
     */
    @FormUrlEncoded
    @POST("Many/appisUpdate")
    Observable<ResultBody<String>> checkVersionUpgrade(
            @FieldMap Map<String, String> params);

    /**
     * 获取当前账号的游戏列表
     */
    @FormUrlEncoded
    @POST("Transaction/getTransactionPgame")
    Observable<ResultBody<String>> getCurrentAccountGameList(
            @FieldMap Map<String, String> params);

    /**
     * 统计游戏下载次数
     */
    @FormUrlEncoded
    @POST("/game/gameDown")
    Observable<ResultBody<String>> collectGameDownloadsCount(
            @Field("game_id") int game_id);

    /**
     * 开屏广告
     */
    @GET("Screen/SplashRecord")
    Observable<ResultBody<String>> getSplashScreenAdv();

    /**
     * 插屏广告
     */
    @GET("Screen/PlaqueScreen")
    Observable<ResultBody<String>> getCurrentScreenAdv();

    /**
     * 领取礼包
     */
    @FormUrlEncoded
    @POST("Gift/getGiftPost")
    Observable<ResultBody<String>> receiveGift(
            @Field("game_id") int game_id,
            @Field("gift_id") int gift_id);

    /**
     * 点赞评论。
     * @param game_id 游戏id
     * @param id 评论id
     */
    @FormUrlEncoded
    @POST("Forum/forumsupport")
    Observable<ResultBody<String>> likeComment(
            @Field("game_id") int game_id,
            @Field("id") String id);

    /**
     * 领取活动优惠券
     */
    @FormUrlEncoded
    @POST("appcoupon/getCoupon")
    Observable<ResultBody<String>> receiveActivityCoupon(
            @Field("coupon_id") int coupon_id);

    /**
     * 批量领取活动优惠券
     */
    @FormUrlEncoded
    @POST("appcoupon/getCouponBatch")
    Observable<ResultBody<String>> batchReceiveActivityCoupon(
            @Field("coupon_id") String coupon_id);

    /**
     * 优惠券展开列表
     */
    @FormUrlEncoded
    @POST("gameopenshow/{name}")
    Observable<ResultBody<String>> getActivityCouponList(
            @Path("name") String name,
            @Field("type") int type);

    /**
     * 夏日活动
     */
    @FormUrlEncoded
    @POST("summer/{name}")
    Observable<ResultBody<String>> getSummerActivity(
            @Path("name") String name,
            @FieldMap Map<String, String> params);

    /**
     * 游戏活动详情
     */
    @FormUrlEncoded
    @POST("Activity/getActivityContent")
    Observable<ResultBody<String>> getGameActivityDetail(
            @Field("activity_id") String activity_id);

    /**
     * 自定义统计数据上传
     */
    @FormUrlEncoded
    @POST("manage/{name}")
    Observable<ResultBody<String>> sendStatistics(
            @Path("name") String name,
            @FieldMap Map<String, String> params);

    /***
     * 百度激活回调
     */
    @FormUrlEncoded
    @POST("ad_behavior/activateEvent")
    Observable<ResultBody<String>> baiduActivate(
            @Field("spread") String spread,
            @Field("imei") String imei,
            @Field("oaid") String oaid,
            @Field("mac") String mac);

    /**
     * 上传文件到服务器。
     */
    @POST("user/publicUpload")
    Observable<ResultBody<String>> uploadFileToService(
            @Body RequestBody params);

    /**
     * Posts only the page number to Transaction/noticeList and returns the reply as a String. This
     * is the same request as MsgApiService.getMsgList called with the name "noticeList".
     */
    @FormUrlEncoded
    @POST("Transaction/noticeList")
    Observable<ResultBody<String>> getOfficialNotificationUnreadMsgCount(@Field("page") int page);

    /**
     * Posts only the page number to Transaction/messageList and returns the raw String payload.
     */
    @FormUrlEncoded
    @POST("Transaction/messageList")
    Observable<ResultBody<String>> getSystemUnreadMsgCount(@Field("page") int page);

    /**
     * 获取游戏资讯详情
     * @param information_id 资讯id
     * @param type_id 资讯类型
     */
    @FormUrlEncoded
    @POST("Information/getInformationContent")
    Observable<ResultBody<GameNewsDetail>> getInformationDetail(@Field("information_id") String information_id,@Field("type_id") int type_id);

    /** 游戏下载链接 */
    @FormUrlEncoded
    @POST("game/gameUrl")
    Observable<ResultBody<String>> getGameDownUrl(
            @Field("promote_id") String promote_id,
            @Field("game_id") int game_id);

    /**
     * 获取公告列表
     * @param name 接口名
     * @param map 参数
     */
    @FormUrlEncoded
    @POST("Many/{name}")
    Observable<ResultBody<String>> getOfficialNotice(@Path("name") String name,@FieldMap Map<String, String> map);

    @POST("forum/forumReadList")
    Observable<ResultBody<String>> getCommentNoticeUnreadMsgCount();

    /**
     * 获取问卷
     * @param name 接口名
     */
    @POST("Paper/{name}")
    Observable<ResultBody<String>> getQuestionSurvey(@Path("name") String name);

    /**
     * A plain GET with no parameters, unlike checkVersionUpgrade, which posts a field map to
     * Many/appisUpdate.
     */
    @GET("Many/app_version")
    Observable<ResultBody<String>> getAppVersionCode();
}
