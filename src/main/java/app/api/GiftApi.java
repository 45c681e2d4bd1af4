/*
 * Declares Retrofit form-POST endpoints for gift lists, paged by int page fields.
 */
package app.api;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface GiftApi {
    /**
     * For example, getGiftList("list", 4, 1, 10) posts game_id=4&page=1&limit=10 to Gift/list.
     */
    @FormUrlEncoded
    @POST("Gift/{name}")
    Observable<ApiResponse<String>> getGiftList(@Path("name") String game_name, @Field("game_id") int game_id, @Field("page") int page, @Field("limit") int limit);

    @FormUrlEncoded
    @POST("Gift/getmyGiftList")
    Observable<ApiResponse<String>> getMyGiftList(@Field("type") int type, @Field("page") int page);
}
