/*
 * Asks the misc service for activity content by keyword and parses the reply data into a
 * GameActivity. Unlike the list requests, convert does not check the response code. It only
 * requires the data to be valid JSON, and otherwise throws with the server's own code and message.
 */
package app.request;

import androidx.activity.result.ErrorResponses;
import androidx.lifecycle.LifecycleOwner;

import app.api.MiscApi;
import app.error.ApiException;
import app.model2.GameActivity;
import network2.ApiClient;
import network2.ApiResponse;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.JSONHelper;

import io.reactivex.rxjava3.core.Observable;

public final class KeywordSearchRequest extends BaseTaskObservable {
    public final String keyword;

    public KeywordSearchRequest(LifecycleOwner lifecycleOwner, String keyword) {
        super(lifecycleOwner);
        this.keyword = keyword;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        return ErrorResponses.returnOnError(18, ApiClient.getInstance().createService(true, true, MiscApi.class)
                .getActivityContent(this.keyword));
    }

    @Override
    public final Object convert(Object response) throws ApiException {
        ApiResponse apiResponse = (ApiResponse) response;
        if (!JSONHelper.isValidJson(apiResponse.getData())) {
            throw ApiException.builder(apiResponse.getCode(), apiResponse.getMsg());
        }
        // A reply whose code is not 1 still gets parsed here, as long as its data is valid JSON.
        return JSONHelper.parseObject(apiResponse.getData(), GameActivity.class);
    }
}
