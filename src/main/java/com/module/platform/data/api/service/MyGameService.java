/*
 * Declares one Retrofit call that posts a page number to game/buyGame and returns the reply as a
 * ResultBody of String.
 */
package com.module.platform.data.api.service;

import com.module.platform.data.api.ResultBody;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MyGameService {

    /**
     * 已购游戏列表
     */
    @FormUrlEncoded
    @POST("game/buyGame")
    Observable<ResultBody<String>> getBuyGameList(
            @Field("page") int page);

}
