/*
 * Declares a Retrofit endpoint whose last path segment the caller chooses at call time.
 */
package app.api;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CardVoucherApi {

    /**
     * For example, getCardVouchers("list", 2, 1) posts type=2&page=1 to cardvoucher/list.
     */
    @FormUrlEncoded
    @POST("cardvoucher/{name}")
    Observable<ApiResponse<String>> getCardVouchers(@Path("name") String name,
                                                    @Field("type") int type,
                                                    @Field("page") int page);

}
