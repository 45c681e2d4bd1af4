/*
 * Declares Retrofit endpoints for forum and transaction listings, several of which choose the
 * final path segment at call time.
 */
package app.api;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ForumApi {

    @FormUrlEncoded
    @POST("forum/{name}")
    Observable<ApiResponse<String>> getForumPage(@Path("name") String name, @Field("page") int page);

    /**
     * This method is not form-encoded because Retrofit refuses a FormUrlEncoded method that has no
     * Field parameters.
     */
    @POST("forum/forumReadList")
    Observable<ApiResponse<String>> getForumReadList();

    @FormUrlEncoded
    @POST("forum/replyRead")
    Observable<ApiResponse<String>> getReplyRead(@Field("forum_id") String forum_id);


    @FormUrlEncoded
    @POST("Transaction/{name}")
    Observable<ApiResponse<String>> getTransactionPage(@Path("name") String name, @Field("page") int page);


    /**
     * Uses the same Transaction/{name} route as getTransactionPage but sends id instead of page.
     */
    @FormUrlEncoded
    @POST("Transaction/{name}")
    Observable<ApiResponse<String>> getTransactionById(@Path("name") String name, @Field("id") int id);
}
