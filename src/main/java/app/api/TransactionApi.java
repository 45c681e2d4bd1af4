/*
 * Declares Retrofit form-POST endpoints for creating and viewing trades and for checking the pay
 * password, all returning the raw String payload.
 */
package app.api;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import network2.ApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TransactionApi {

    @FormUrlEncoded
    @POST("Transaction/getTransactionUspend")
    Observable<ApiResponse<String>> getUnspendTransaction(@Field("play_id") int play_id);

    /**
     * Every field of the new trade comes from the map, and Retrofit rejects null keys or values.
     */
    @FormUrlEncoded
    @POST("Transaction/setTransactioncreate")
    Observable<ApiResponse<String>> createTransaction(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("Transaction/getTransactiondtile")
    Observable<ApiResponse<String>> getTransactionDetail(@Field("id") int id);

    /**
     * A null pay_password is dropped, which leaves the form body empty.
     */
    @FormUrlEncoded
    @POST("Transaction/checkPayPassword")
    Observable<ApiResponse<String>> checkPayPassword(@Field("pay_password") String pay_password);
}
