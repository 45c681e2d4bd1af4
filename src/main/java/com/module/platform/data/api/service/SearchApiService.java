/*
 * Declares the Retrofit search calls for recommended games, games by label and keyword search,
 * each returning its payload as a String inside ResultBody.
 */
package com.module.platform.data.api.service;

import com.module.platform.data.api.ResultBody;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SearchApiService {

    /**
     * This call is not form-encoded and takes no fields, so the POST carries only the {name} path
     * value.
     */
    @POST("recommend_search/{name}")
    Observable<ResultBody<String>> getSearchRecommendGameList(@Path("name") String name);

    @POST("game/gameList")
    @FormUrlEncoded
    Observable<ResultBody<String>> getSearchRecommendLabelList(@Field("game_type") String gameType, @Field("promote_id") String promoteId, @Field("page") int page);

    @POST("game/{name}")
    @FormUrlEncoded
    Observable<ResultBody<String>> getSearchResult(@Path("name") String name, @Field("game_name") String keyword, @Field("promote_id") String promoteId, @Field("page") int page);
}
