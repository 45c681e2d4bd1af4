/*
 * Declares one Retrofit endpoint that form-posts a page number and returns the raw String payload.
 */
package app.api;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BuyGameApi {

    @FormUrlEncoded
    @POST("game/buyGame")
    Observable<ApiResponse<String>> buyGame(@Field("page") int page);
}
