/*
 * Declares one Retrofit endpoint that returns a GameSubject for a game path the caller chooses.
 */
package app.api;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import app.model2.GameSubject;

public interface GameApi {

    /**
     * For example, getGameItems("x", 5, 1) posts id=5&page=1 to game/x.
     */
    @FormUrlEncoded
    @POST("game/{name}")
    Observable<ApiResponse<GameSubject>> getGameItems(@Path("name") String name, @Field("id") int id, @Field("page") int page);

}
