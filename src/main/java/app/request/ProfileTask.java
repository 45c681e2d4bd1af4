/*
 * Fetches the agreement text through LoginApi.getAgreement and decodes the whole data string as a
 * HelpArticle.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.LoginApi;
import app.error.ApiException;
import app.model2.HelpArticle;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.JSONHelper;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

public final class ProfileTask extends BaseTaskObservable {

    public ProfileTask(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        return ApiClient.getInstance().createService(true, false, LoginApi.class)
                .getAgreement();
    }

    @Override
    public final HelpArticle parse(Object o) throws ApiException {
        final ApiResponse<String> response = (ApiResponse<String>) o;
        // The data is decoded directly, not from a nested key; if JSONHelper.isValid rejects it,
        // the response code and message are raised as an ApiException.
        if (JSONHelper.isValid(response.getData()))
            return JSONHelper.fromJson(response.getData(), HelpArticle.class);

        throw ApiException.builder(response.getCode(), response.getMsg());
    }
}
