/*
 * Declares Retrofit form-POST endpoints keyed mostly by an int game_id, each returning an
 * Observable of ApiResponse that sends its request on subscription.
 */
package app.api;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import app.model2.FaqArticle;
import app.model2.NoticeArticle;

import network2.ApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BtApi {

    /**
     * The whole form body comes from the map, so its keys must match the server's field names;
     * Retrofit rejects null keys or values in a FieldMap.
     */
    @FormUrlEncoded
    @POST("Bt/setBtcreate")
    Observable<ApiResponse<String>> createBt(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("user/getSubList")
    Observable<ApiResponse<String>> getSubList(@Field("game_id") int game_id);

    @FormUrlEncoded
    @POST("bt/getBtproblem")
    Observable<ApiResponse<List<NoticeArticle>>> getBtProblems(@Field("game_id") int game_id);

    @FormUrlEncoded
    @POST("bt/getBtjpg")
    Observable<ApiResponse<FaqArticle>> getBtJpg(@Field("game_id") int game_id);

    /**
     * starttime is a long, sent as its decimal string, so 12345 becomes starttime=12345; game_id
     * is always sent and a null uid is omitted.
     */
    @FormUrlEncoded
    @POST("Bt/getGameBtAppApply")
    Observable<ApiResponse<String>> applyGameBt(@Field("game_id") int game_id,
                                                @Field("uid") String uid,
                                                @Field("starttime") long starttime);
}
