/*
 * Declares the Retrofit calls behind the recommendation screens: open-server game listings, the
 * new-welfare flag, game lists and banners. Each call returns an RxJava Observable wrapping a
 * ResultBody. The {name} path value picks the concrete endpoint under openserve/ or game/. Several
 * calls differ only in the form fields they send and in whether the payload is typed or left as a
 * raw String for the caller to parse.
 */
package com.module.platform.data.api.service;

import com.module.platform.data.api.ResultBody;
import app.model2.AllGameItem;
import app.model2.GameSummary;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RecommendApiService {

    @POST("openserve/{name}")
    @FormUrlEncoded
    Observable<ResultBody<List<AllGameItem>>> getAllGameList(@Path("name") String name, @Field("type") int type, @Field("promote_id") String promoteId, @Field("page") int page);

    /**
     * This overload has no page field, and its payload decodes straight into GameSummary objects;
     * the paged overload below returns the payload as a String.
     */
    @POST("openserve/{name}")
    @FormUrlEncoded
    Observable<ResultBody<List<GameSummary>>> getTodayOpenServiceGameList(@Path("name") String name, @Field("type") int type, @Field("promote_id") String promoteId);

    @GET("newreward/getNewReward")
    Observable<ResultBody<Integer>> getNewWelfareShowState();

    /**
     * Each map entry is sent as one form field, so the caller picks the keys; the overload below
     * sends a fixed set of fields instead.
     */
    @POST("game/{name}")
    @FormUrlEncoded
    Observable<ResultBody<String>> getGameList(@Path("name") String name, @FieldMap Map<String, String> parameter);

    @POST("openserve/{name}")
    @FormUrlEncoded
    Observable<ResultBody<String>> getTodayOpenServiceGameList(@Path("name") String name, @Field("type") int type, @Field("promote_id") String promoteId, @Field("page") int page);

    @POST("game/{name}")
    @FormUrlEncoded
    Observable<ResultBody<String>> getTodayReleaseGameList(@Path("name") String name, @Field("promote_id") String promoteId, @Field("page") int page, @Field("limit") int limit);

    @POST("game/{name}")
    @FormUrlEncoded
    Observable<ResultBody<String>> getGameList(@Path("name") String name, @Field("custom_id") int customId, @Field("type") int type, @Field("promote_id") String promoteId, @Field("page") int page, @Field("limit") int limit);

    @POST("game/{name}")
    @FormUrlEncoded
    Observable<ResultBody<String>> getBanner(@Path("name") String name, @Field("type_id") int typeId);
}
