/*
 * Calls LoginApi.generateUsername with no arguments and returns the reply's data string without
 * checking the response code.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.LoginApi;
import app.resource.BaseTaskObservable;
import io.reactivex.rxjava3.core.Observable;
import network2.ApiClient;
import network2.ApiResponse;

public final class LogoutRequest extends BaseTaskObservable {

    public LogoutRequest(final LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public Observable<ApiResponse<String>> createSource() {
        return ApiClient.getInstance().createService(true, false, LoginApi.class).generateUsername();
    }

    @Override
    public Object convert(final Object result) {
        final ApiResponse<String> response = (ApiResponse<String>) result;
        // Data is returned as-is, so a failed reply still yields whatever the response holds.
        return response.getData();
    }
}
