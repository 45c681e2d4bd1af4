/*
 * Declares the Retrofit calls for the gift area: the user's gift list by type and page, and a
 * recommendation list for a gift's game. Both return a ResultBody of String through an RxJava 3
 * Observable.
 */
package com.module.platform.data.api.service;

import com.module.platform.data.api.ResultBody;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface GiftBoxApiService {

    /**
     * 我的礼包列表
     */
    @FormUrlEncoded
    @POST("Gift/getmyGiftList")
    Observable<ResultBody<String>> getGiftBoxList(
            @Field("type") int type,
            @Field("page") int page);

    /**
     * 礼包详情推荐列表
     */
    @FormUrlEncoded
    @POST("Gift/{name}")
    Observable<ResultBody<String>> getGiftBoxDetailRecommendList(
            @Path("name") String name,
            @Field("game_id") int game_id,
            @Field("page") int page,
            @Field("limit") int limit);

}
