/*
 * Declares Retrofit form-POST endpoints for trade and spending orders. List calls either fix their
 * paging fields or accept a map from the caller. Detail and status calls take a single identifier,
 * and each reply is the raw String payload.
 */
package app.api;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import network2.ApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderApi {

    /**
     * Map entries become form fields verbatim, so the caller must add any paging and filter values
     * under the server's key names.
     */
    @FormUrlEncoded
    @POST("Transaction/getTransactionlist")
    Observable<ApiResponse<String>> getTransactionList(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("Transaction/getBuyInfo")
    Observable<ApiResponse<String>> getBuyInfo(@Field("ordernumberno") String ordernumberno);

    @FormUrlEncoded
    @POST("Transaction/setLower")
    Observable<ApiResponse<String>> setLower(@Field("id") int id);

    @FormUrlEncoded
    @POST("Transaction/setLowerbuy")
    Observable<ApiResponse<String>> setLowerBuy(@Field("id") int id);

    @FormUrlEncoded
    @POST("Transaction/payOrderBuyList")
    Observable<ApiResponse<String>> getPayOrderBuyList(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("order/getSpendOrder")
    Observable<ApiResponse<String>> getSpendOrders(@Field("order_type") int order_type,
                                                   @Field("page") int page);

    /**
     * ordernumber is a String; if it is null, Retrofit omits it and the form body goes out empty.
     */
    @FormUrlEncoded
    @POST("order/getSpendOrderDetail")
    Observable<ApiResponse<String>> getSpendOrderDetail(@Field("ordernumber") String ordernumber);

    /**
     * Both arguments are ints and are always sent, for example status=1&page=2.
     */
    @FormUrlEncoded
    @POST("Bt/getBtcreateList")
    Observable<ApiResponse<String>> getBtCreateList(@Field("status") int status,
                                                    @Field("page") int page);
}
