/*
 * Retrofit interface for the trade endpoints: trade details, order notices, listings, pay-password
 * checks and the buy or pay calls. Each method returns an RxJava Observable of the ApiResponse
 * wrapper. Two methods post to the same Transaction/getTransactionBanner path. They send different
 * fields (game_name or order_type, each with page) and declare different payload types, String and
 * a list of GameTradeList.
 */
package app.api;

import android.util.Pair;

import com.module.platform.data.model.GameTradeList;
import com.module.platform.data.model.GameTradeNotice;
import com.module.platform.data.model.TradeDetail;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import network2.ApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface TradeApi {

    @FormUrlEncoded
    @POST("Transaction/getTransactiondtile")
    Observable<ApiResponse<TradeDetail>> getTradeDetail(@Field("id") String id);

    @GET("Transaction/payOrderAppRoll")
    Observable<ApiResponse<List<GameTradeNotice>>> getPayOrderNotices();

    /**
     * All four arguments go as form fields. The pay password is passed as a String, like the order
     * numbers and the amount.
     */
    @FormUrlEncoded
    @POST("Transaction/payParking")
    Observable<ApiResponse<String>> payParking(@Field("ordernumber") String ordernumber, @Field("ordernumberno") String ordernumberno, @Field("pay_amount") String pay_amount, @Field("pay_password") String pay_password);

    /**
     * Same path as getTradeListByType below, but it filters by game name and declares a plain
     * String payload.
     */
    @FormUrlEncoded
    @POST("Transaction/getTransactionBanner")
    Observable<ApiResponse<String>> getTransactionBannerByGame(@Field("game_name") String gameName, @Field("page") int pageNumber);

    /**
     * Sends only the pay_password field. The checked result comes back as the String payload of
     * ApiResponse.
     */
    @FormUrlEncoded
    @POST("Transaction/checkPayPassword")
    Observable<ApiResponse<String>> checkPayPassword(@Field("pay_password") String password);

    /**
     * 交易订单
     */
    @FormUrlEncoded
    @POST("Transaction/setTranbuy")
    Observable<ApiResponse<Pair<String, String>>> requestTradeBuy(@Field("ordernumber") String tradeCode, @Field("ip") String ip, @Field("pay_token") String password);

    /**
     * Filters by an integer order_type instead of game_name and expects a list of GameTradeList.
     */
    @FormUrlEncoded
    @POST("Transaction/getTransactionBanner")
    Observable<ApiResponse<List<GameTradeList>>> getTradeListByType(@Field("order_type") int orderType, @Field("page") int pageNumber);

    /**
     * 购买商品
     */
    @FormUrlEncoded
    @POST("Transaction/payOrderApp")
    Observable<ApiResponse<String>> payOrderApp(@FieldMap Map<String, String> map);
}
