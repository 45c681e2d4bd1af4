/*
 * Declares Retrofit endpoints that load data for a single game, nearly all keyed by an int
 * game_id. Each returns an Observable that issues its own request on every subscription, so
 * separate parts of a screen can load independently. Most calls are form POSTs; getForumComments
 * is the exception and sends its arguments as URL query parameters on a GET. Where a path segment
 * is a parameter, one route serves several server actions, and the declared response type decides
 * how the body is parsed.
 */
package app.api;

import com.module.platform.data.model.GameCommentList;
import com.module.platform.data.model.GameCouponList;
import com.module.platform.data.model.GameDetail;
import com.module.platform.data.model.GameDetailActivityList;
import com.module.platform.data.model.GameDetailTradeRecord;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import network2.ApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.model2.DiscountGame;
import app.model2.EventItem;
import app.model2.GameMeterResponse;
import app.model2.VipProduct;

public interface GameDetailApi {

    /**
     * Shares the game/{name} route with getGameInfoList and differs only in the expected response
     * type, so the name passed must produce a body shaped like a GameDetail. A null promote_id is
     * omitted from the form.
     */
    @FormUrlEncoded
    @POST("game/{name}")
    Observable<ApiResponse<GameDetail>> getGameDetail(@Path("name") String name,
                                                      @Field("game_id") int game_id,
                                                      @Field("promote_id") String promote_id);
    /**
     * Parses the reply as a list of DiscountGame, so pair it with a name whose result is an array.
     */
    @FormUrlEncoded
    @POST("game/{name}")
    Observable<ApiResponse<List<DiscountGame>>> getGameInfoList(@Path("name") String name,
                                                      @Field("game_id") int game_id,
                                                      @Field("promote_id") String promote_id);

    @FormUrlEncoded
    @POST("user/getLoginOnlineUrl")
    Observable<ApiResponse<String>> getLoginOnlineUrl(@Field("game_id") int game_id,
                                                      @Field("promote_id") String promote_id);

    /**
     * id is a String here and is left out when null, whereas game_id and page are ints and are
     * always sent.
     */
    @FormUrlEncoded
    @POST("Forum/{name}")
    Observable<ApiResponse<String>> getForumList(@Path("name") String name,
                                                 @Field("game_id") int game_id,
                                                 @Field("id") String id,
                                                 @Field("page") int page);

    /**
     * Query parameters are appended to the URL, so ("list", 7, 2, 20) requests
     * Forum/list?game_id=7&page=2&limit=20.
     */
    @GET("Forum/{name}")
    Observable<ApiResponse<List<GameCommentList>>> getForumComments(@Path("name") String name,
                                                               @Query("game_id") int gameId,
                                                               @Query("page") int p,
                                                               @Query("limit") int size);

    @FormUrlEncoded
    @POST("Forum/forumadd")
    Observable<ApiResponse<String>> addForumPost(@Field("game_id") int game_id,
                                                @Field("content") String content);

    /**
     * mid and id are Strings, so a null one is dropped from the form rather than sent empty;
     * game_id is always included.
     */
    @FormUrlEncoded
    @POST("Forum/forumreply")
    Observable<ApiResponse<String>> replyForum(@Field("game_id") int game_id,
                                                 @Field("mid") String mid,
                                                 @Field("id") String id,
                                                 @Field("content") String content);

    @FormUrlEncoded
    @POST("Bt/getGamebt")
    Observable<ApiResponse<List<GameDetailActivityList>>> getGameBt(@Field("game_id") int game_id);

    @FormUrlEncoded
    @POST("Information/getAppInformationList")
    Observable<ApiResponse<List<EventItem>>> getInformationList(@Field("game_id") int game_id);

    @FormUrlEncoded
    @POST("viptable/gameVip")
    Observable<ApiResponse<List<VipProduct>>> getGameVip(@Field("game_id") int game_id);

    /**
     * page is required alongside game_id, so callers fetch coupons one page per request.
     */
    @FormUrlEncoded
    @POST("appcoupon/couponList")
    Observable<ApiResponse<List<GameCouponList>>> getCouponList(@Field("game_id") int game_id,
                                                                @Field("page") int page);

    @FormUrlEncoded
    @POST("Transaction/getTransactionBannerDetil")
    Observable<ApiResponse<List<GameDetailTradeRecord>>> getTradeRecords(@Field("game_id") int game_id);

    @FormUrlEncoded
    @POST("gameopenshow/gameMeter")
    Observable<ApiResponse<GameMeterResponse>> getGameMeter(@Field("game_id") int game_id);

    @FormUrlEncoded
    @POST("appcoupon/getCoupon")
    Observable<ApiResponse<String>> getCoupon(@Field("coupon_id") int coupon_id);
}
