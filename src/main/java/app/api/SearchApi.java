/*
 * Declares Retrofit endpoints for search suggestions and for looking up games by name or type.
 */
package app.api;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SearchApi {

    /**
     * There are no form fields, so the POST carries only the path segment.
     */
    @POST("recommend_search/{name}")
    Observable<ApiResponse<String>> getRecommendSearch(@Path("name") String name);

    /**
     * A null game_name or promote_id is omitted from the form, while page is always posted.
     */
    @FormUrlEncoded
    @POST("game/{name}")
    Observable<ApiResponse<String>> getGameByName(@Path("name") String name,
                                                  @Field("game_name") String game_name,
                                                  @Field("promote_id") String promote_id,
                                                  @Field("page") int page);

    /**
     * Uses the fixed route game/gameList and takes game_type as a String, unlike
     * GameListApi.getGameList where it is an int.
     */
    @FormUrlEncoded
    @POST("game/gameList")
    Observable<ApiResponse<String>> getGameList(@Field("game_type") String game_type,
                                                @Field("promote_id") String promote_id,
                                                @Field("page") int page);



}
