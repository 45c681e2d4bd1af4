/*
 * Declares Retrofit endpoints for game and server listings, most with a path segment chosen by the
 * caller and paging fields.
 */
package app.api;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import network2.ApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface GameListApi {

    /**
     * Three methods share game/{name} but post different filter fields (game_type, type,
     * game_type_id), so the name chosen must match the field the server reads.
     */
    @FormUrlEncoded
    @POST("game/{name}")
    Observable<ApiResponse<String>> getGameList(@Path("name") String game_name, @Field("game_type") int game_type, @Field("promote_id") String promote_id, @Field("page") int page);

    @FormUrlEncoded
    @POST("game/gameBanner")
    Observable<ApiResponse<String>> getGameBanner(@Field("type_id") int type_id);

    @FormUrlEncoded
    @POST("game/{name}")
    Observable<ApiResponse<String>> getGameListByType(@Path("name") String game_name, @Field("type") int type, @Field("promote_id") String promoteId, @Field("page") int page);

    /**
     * All form fields come from params; an empty map still builds a valid call, and the body is
     * then empty.
     */
    @FormUrlEncoded
    @POST("game/gameType")
    Observable<ApiResponse<String>> getGameTypes(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("game/{name}")
    Observable<ApiResponse<String>> getGameListByTypeId(@Path("name") String game_name, @Field("game_type_id") int game_type_id, @Field("promote_id") String promote_id, @Field("page") int page);

    /**
     * game_type is a String here, unlike the int in getGameList, so a null value is omitted
     * instead of always being sent.
     */
    @FormUrlEncoded
    @POST("Server/{name}")
    Observable<ApiResponse<String>> getServerList(@Path("name") String name, @Field("game_type") String game_type, @Field("promote_id") String promote_id, @Field("page") int page, @Field("limit") int limit);

}
