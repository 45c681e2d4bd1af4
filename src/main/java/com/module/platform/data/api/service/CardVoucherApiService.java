/*
 * Declares one Retrofit call that posts a type and a page to cardvoucher/{name}, where the
 * caller's name picks the endpoint, and returns the reply as a ResultBody of String.
 */
package com.module.platform.data.api.service;

import com.module.platform.data.api.ResultBody;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CardVoucherApiService {

    /**
     * 点卡、金额券、满赠券获取列表
     */
    @FormUrlEncoded
    @POST("cardvoucher/{name}")
    Observable<ResultBody<String>> getCardVoucherList(
            @Path("name") String name,
            @Field("type") int type,
            @Field("page") int page);

}
