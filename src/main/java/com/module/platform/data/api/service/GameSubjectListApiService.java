/*
 * Declares one Retrofit call that posts a subject id and a page to game/{name}. It decodes the
 * reply as a GameSubject inside a ResultBody, delivered through an RxJava 3 Observable.
 */
package com.module.platform.data.api.service;

import com.module.platform.data.api.ResultBody;
import app.model2.GameSubject;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface GameSubjectListApiService {

    /**
     * 专题列表
     * @param name 接口名
     * @param id 专题id
     * @param page 页码
     */
    @FormUrlEncoded
    @POST("game/{name}")
    Observable<ResultBody<GameSubject>> getGameList(
            @Path("name") String name,
            @Field("id") int id,
            @Field("page") int page);

}
