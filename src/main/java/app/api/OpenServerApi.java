/*
 * Declares Retrofit endpoints for game and server-opening listings. The game/{name} and
 * openserve/{name} routes are each declared several times with different fields and response
 * types, so the method a caller picks fixes both what is sent and how the reply is parsed. The two
 * wxCpsGame methods use a path that starts with a slash, so it resolves from the host root rather
 * than under the base URL path.
 */
package app.api;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import network2.ApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import app.model2.AllGameItem;
import app.model2.GameSummary;

public interface OpenServerApi {

    @FormUrlEncoded
    @POST("game/{name}")
    Observable<ApiResponse<String>> getGameByType(@Path("name") String name, @Field("type_id") int type);

    @FormUrlEncoded
    @POST("game/{name}")
    Observable<ApiResponse<String>> getGamePage(@Path("name") String name,
                                                @Field("promote_id") String promote_id,
                                                @Field("page") int page,
                                                @Field("limit") int limit);

    /**
     * Parses the reply as a list of AllGameItem, while getOpenServerPage posts the same fields to
     * the same route and returns the raw String.
     */
    @FormUrlEncoded
    @POST("openserve/{name}")
    Observable<ApiResponse<List<AllGameItem>>> getOpenServers(@Path("name") String name,
                                                              @Field("type") int type,
                                                              @Field("promote_id") String promote_id,
                                                              @Field("page") int page);

    /**
     * A GET with no parameters whose payload is an Integer.
     */
    @GET("newreward/getNewReward")
    Observable<ApiResponse<Integer>> getNewReward();

    /**
     * Both wxCpsGame methods hit the same route: this one sends only page, and the other lets the
     * caller build the whole form from a map.
     */
    @FormUrlEncoded
    @POST("/game/wxCpsGame")
    Observable<ApiResponse<String>> getWxCpsGames(@Field("page") int page);

    @FormUrlEncoded
    @POST("/game/wxCpsGame")
    Observable<ApiResponse<String>> getWxCpsGamesByForm(@FieldMap Map<String, String> params);

    /**
     * All four int fields are always sent and promote_id is dropped when null, so ("x", 2, 1,
     * null, 1, 20) posts custom_id=2&type=1&page=1&limit=20 to game/x.
     */
    @FormUrlEncoded
    @POST("game/{name}")
    Observable<ApiResponse<String>> getCustomGames(@Path("name") String name,
                                                   @Field("custom_id") int custom_id,
                                                   @Field("type") int type,
                                                   @Field("promote_id") String promote_id,
                                                   @Field("page") int page,
                                                   @Field("limit") int size);

    /**
     * Sends the same fields as getOpenServers without page and reads the reply as a GameSummary
     * list.
     */
    @FormUrlEncoded
    @POST("openserve/{name}")
    Observable<ApiResponse<List<GameSummary>>> getOpenServerList(@Path("name") String name,
                                                                 @Field("type") int type,
                                                                 @Field("promote_id") String promote_id);

    @FormUrlEncoded
    @POST("game/{name}")
    Observable<ApiResponse<String>> getGameByParams(@Path("name") String name, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("openserve/{name}")
    Observable<ApiResponse<String>> getOpenServerPage(@Path("name") String name,
                                                              @Field("type") int type,
                                                              @Field("promote_id") String promote_id,
                                                              @Field("page") int page);
}
