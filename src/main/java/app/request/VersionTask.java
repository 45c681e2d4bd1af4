/*
 * Fetches app version info through MiscApi.getAppVersion and returns the string under the data's
 * "version" key.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.error.ApiException;
import app.api.MiscApi;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.JSONHelper;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

public final class VersionTask extends BaseTaskObservable {

    public VersionTask(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        return ApiClient.getInstance().createService(true, true, MiscApi.class)
                .getAppVersion();
    }

    @Override
    public final String parse(Object o) throws ApiException {
        final ApiResponse<String> response = (ApiResponse<String>) o;
        // When JSONHelper.isValid rejects the data, the response code and message are raised as an
        // ApiException; no code check is made otherwise.
        if (JSONHelper.isValid(response.getData()))
            return JSONHelper.getString(response.getData(), "version");

        throw ApiException.builder(response.getCode(), response.getMsg());
    }
}
