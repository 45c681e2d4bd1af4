/*
 * Declares the Retrofit calls behind the game-finding pages: rankings, open-server lists, new-game
 * rankings, categories, category game lists and the ranking banner. Each posts a form and returns
 * an RxJava 3 Observable of ResultBody with a String payload.
 */
package com.module.platform.data.api.service;

import com.module.platform.data.api.ResultBody;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * getRankingGameList, getNewGameRankingList and getCategoryGameList all post to game/{name}. They
 * differ only in the extra field they add: type, game_type or game_type_id. So the caller pairs
 * each name with the method whose fields that endpoint reads. getOpenServiceGameList is the only
 * call here that sends a limit. Int fields go as decimal text, and a null promote_id is left out
 * of the form.
 */
public interface FindGameApiService {

    /**
     * 游戏排行榜
     */
    @FormUrlEncoded
    @POST("game/{name}")
    Observable<ResultBody<String>> getRankingGameList(
            @Path("name") String name,
            @Field("type") int type,
            @Field("promote_id") String promote_id,
            @Field("page") int page);

    /**
     * 开服开测游戏列表
     */
    @FormUrlEncoded
    @POST("Server/{name}")
    Observable<ResultBody<String>> getOpenServiceGameList(
            @Path("name") String name,
            @Field("game_type") String game_type,
            @Field("promote_id") String promote_id,
            @Field("page") int page,
            @Field("limit") int limit);

    /**
     * 新游排行
     */
    @FormUrlEncoded
    @POST("game/{name}")
    Observable<ResultBody<String>> getNewGameRankingList(
            @Path("name") String name,
            @Field("game_type") int game_type,
            @Field("promote_id") String promote_id,
            @Field("page") int page);

    /**
     * 游戏分类
     */
    @FormUrlEncoded
    @POST("game/gameType")
    Observable<ResultBody<String>> getGameCategory(
            @FieldMap Map<String, String> params);

    /**
     * 获取分类游戏列表
     */
    @FormUrlEncoded
    @POST("game/{name}")
    Observable<ResultBody<String>> getCategoryGameList(
            @Path("name") String name,
            @Field("game_type_id") int game_type_id,
            @Field("promote_id") String promote_id,
            @Field("page") int page);

    /**
     * 排行页获取排行顶部图
     */
    @FormUrlEncoded
    @POST("game/gameBanner")
    Observable<ResultBody<String>> getRankingBanner(
            @Field("type_id") int type_id);
}
