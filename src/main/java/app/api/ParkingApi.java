/*
 * Retrofit interface for the parking-wallet endpoints. Each method describes one HTTP request and
 * returns an RxJava Observable that carries the server's ApiResponse wrapper. The paths are
 * relative to whatever base URL the Retrofit instance was built with.
 */
package app.api;

import com.module.platform.data.model.WalletDetail;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import app.model2.MoneyRecord;

import network2.ApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ParkingApi {

    @FormUrlEncoded
    @POST("parking/useraliCreate")
    Observable<ApiResponse<String>> createAliAccount(@Field("userali") String account, @Field("useraliname") String accountName);

    @FormUrlEncoded
    @POST("Parking/rechargeParking")
    Observable<ApiResponse<String>> rechargeParking(@Field("paycode") String payType, @Field("amount") String amount);

    /**
     * The two double amounts are sent as their string form in the form body, next to the
     * plain-text pay_password field.
     */
    @FormUrlEncoded
    @POST("parking/cashOrder")
    Observable<ApiResponse<String>> cashOrder(@Field("money") double money, @Field("server_fell_get") double serviceCharge, @Field("pay_password") String password);

    /**
     * A GET request, so the page number and type code travel as URL query parameters.
     */
    @GET("parking/getParkingList")
    Observable<ApiResponse<List<MoneyRecord>>> getParkingList(@Query("page") int pageNumber, @Query("code") String type);

    @GET("parking/getUserInfo")
    Observable<ApiResponse<WalletDetail>> getUserInfo();
}
