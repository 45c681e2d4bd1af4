/*
 * Fetches data for one game id through BtApi.getBtJpg and decodes the object under the "list" key
 * of the response data as a FaqArticle.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.BtApi;
import app.error.ApiException;
import app.model2.FaqArticle;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.JSONHelper;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

public final class GameDetailTask extends BaseTaskObservable {

    public final int gameId;

    public GameDetailTask(LifecycleOwner owner, int gameId) {
        super(owner);
        this.gameId = gameId;
    }

    @Override
    public final Observable<ApiResponse<FaqArticle>> createSource() {
        return ApiClient.getInstance().createService(true, true, BtApi.class)
                .getBtJpg(gameId);
    }

    @Override
    public final FaqArticle parse(Object o) throws ApiException {
        final ApiResponse<FaqArticle> response = (ApiResponse<FaqArticle>) o;
        // When JSONHelper.isValid rejects the data, the response code and message are raised as an
        // ApiException; otherwise no status code check is made.
        if (JSONHelper.isValid(response.getData()))
            return JSONHelper.fromJson(
                    JSONHelper.getString(response.getData(), "list"),
                    FaqArticle.class);

        throw ApiException.builder(response.getCode(), response.getMsg());
    }
}
