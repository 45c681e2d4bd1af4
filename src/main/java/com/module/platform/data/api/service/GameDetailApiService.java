/*
 * Declares the Retrofit calls that fill the game detail page: the detail itself, recommendations,
 * an online play link, coupons, open servers, VIP tiers, trade records, activities, guides and the
 * comment threads. Nine of the fourteen methods carry typed payloads, such as GameDetail or lists
 * of model classes, which Retrofit's converter builds from the reply. The rest return a String.
 * Each method returns an RxJava 3 Observable of ResultBody for one request.
 */
package com.module.platform.data.api.service;

import com.module.platform.data.api.ResultBody;
import com.module.platform.data.model.GameCommentList;
import com.module.platform.data.model.GameCouponList;
import com.module.platform.data.model.GameDetail;
import com.module.platform.data.model.GameDetailActivityList;
import com.module.platform.data.model.GameDetailOpenService;
import app.model2.DiscountGame;
import app.model2.EventItem;
import com.module.platform.data.model.GameDetailTradeRecord;
import com.module.platform.data.model.GameDetailVipDescription;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * getGameDetail and getGameDetailRecommendList both post game_id and promote_id to game/{name}.
 * One decodes the reply as a GameDetail and the other as a List of DiscountGame, so each needs a
 * name whose reply has that shape. getGameCommentList is the only GET here and puts its arguments
 * in the query string: name n, game 7, page 1 and limit 10 give Forum/n?game_id=7&page=1&limit=10.
 * The secondary-comment, reply and add calls post forms to Forum paths instead. receiveCoupon
 * shares the appcoupon/getCoupon path with CommonApiService.receiveActivityCoupon.
 */
public interface GameDetailApiService {

    /**
     * 游戏详情页
     * @param name 接口名
     * @param game_id 游戏id
     * @param promote_id 推广id
     */
    @FormUrlEncoded
    @POST("game/{name}")
    Observable<ResultBody<GameDetail>> getGameDetail(
            @Path("name") String name,
            @Field("game_id") int game_id,
            @Field("promote_id") String promote_id);

    /**
     * 游戏详情推荐列表
     * @param name 接口名
     * @param game_id 游戏id
     * @param promote_id 推广id
     */
    @FormUrlEncoded
    @POST("game/{name}")
    Observable<ResultBody<List<DiscountGame>>> getGameDetailRecommendList(
            @Path("name") String name,
            @Field("game_id") int game_id,
            @Field("promote_id") String promote_id);

    /**
     * 获取游戏在线试玩链接。
     * @param game_id   游戏id
     * @param promote_id    推广id
     */
    @FormUrlEncoded
    @POST("user/getLoginOnlineUrl")
    Observable<ResultBody<String>> getGameOnlinePlayUri(
            @Field("game_id") int game_id,
            @Field("promote_id") String promote_id);

    /**
     * 优惠券
     * @param game_id 游戏id
     * @param page 页码
     */
    @FormUrlEncoded
    @POST("appcoupon/couponList")
    Observable<ResultBody<List<GameCouponList>>> getGameCouponList(
            @Field("game_id") int game_id,
            @Field("page") int page);

    /**
     * 游戏开服列表
     */
    @FormUrlEncoded
    @POST("gameopenshow/gameMeter")
    Observable<ResultBody<GameDetailOpenService>> getGameOpenServiceList(
            @Field("game_id") int game_id);

    /**
     * 游戏VIP描述
     */
    @FormUrlEncoded
    @POST("viptable/gameVip")
    Observable<ResultBody<List<GameDetailVipDescription>>> getGameVipDescription(
            @Field("game_id") int game_id);

    /**
     * 领取优惠券
     * @param coupon_id 优惠券id
     */
    @FormUrlEncoded
    @POST("appcoupon/getCoupon")
    Observable<ResultBody<String>> receiveCoupon(
            @Field("coupon_id") int coupon_id);

    /**
     * 游戏交易记录
     */
    @FormUrlEncoded
    @POST("Transaction/getTransactionBannerDetil")
    Observable<ResultBody<List<GameDetailTradeRecord>>> getGameTradeRecordList(
            @Field("game_id") int game_id);

    /**
     * 游戏活动列表
     */
    @FormUrlEncoded
    @POST("Bt/getGamebt")
    Observable<ResultBody<List<GameDetailActivityList>>> getGameActivityList(
            @Field("game_id") int game_id);

    /**
     * 游戏攻略
     */
    @FormUrlEncoded
    @POST("Information/getAppInformationList")
    Observable<ResultBody<List<EventItem>>> getGameStrategyList(
            @Field("game_id") int game_id);

    /**
     * 评论列表。
     * @param game_id   游戏id
     * @param page  页码
     * @param limit 一页的数量
     */
    @GET("Forum/{name}")
    Observable<ResultBody<List<GameCommentList>>> getGameCommentList(
            @Path("name") String name,
            @Query("game_id") int game_id,
            @Query("page") int page,
            @Query("limit") int limit);

    /**
     * 二评列表。
     */
    @FormUrlEncoded
    @POST("Forum/{name}")
    Observable<ResultBody<String>> getSecondaryCommentList(
            @Path("name") String name,
            @Field("game_id") int game_id,
            @Field("id") String id,
            @Field("page") int page);

    /**
     * 二评回复。
     */
    @FormUrlEncoded
    @POST("Forum/forumreply")
    Observable<ResultBody<String>> replyToComment(
            @Field("game_id") int game_id,
            @Field("mid") String mid,
            @Field("id") String id,
            @Field("content") String content);

    /**
     * 提交评论。
     */
    @FormUrlEncoded
    @POST("Forum/forumadd")
    Observable<ResultBody<String>> releaseComment(
            @Field("game_id") int game_id,
            @Field("content") String content);
}
