/*
 * Sends a username and password through LoginApi.getForgetCode and returns the "token" string from
 * the reply's data object. The service is created with false as its second flag, where the list
 * loaders pass true for both flags.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.LoginApi;
import app.error.ApiException;
import app.resource.BaseTaskObservable;
import com.android.basis.helper.JSONHelper;
import io.reactivex.rxjava3.core.Observable;
import network2.ApiClient;
import network2.ApiResponse;

public final class LoginTokenRequest extends BaseTaskObservable {

    public final String username;
    public final String password;

    public LoginTokenRequest(final LifecycleOwner owner, final String username, final String password) {
        super(owner);
        this.username = username;
        this.password = password;
    }

    @Override
    public Observable<ApiResponse<String>> createSource() {
        return ApiClient.getInstance().createService(true, false, LoginApi.class).getForgetCode(username, password);
    }

    @Override
    public Object convert(final Object result) throws ApiException {
        final ApiResponse<String> response = (ApiResponse<String>) result;
        // Any reply whose data is not a JSON object ends here with the server's code and message,
        // so getString is only called on an object.
        if (!JSONHelper.isJsonObject(response.getData())) {
            throw ApiException.builder(response.getCode(), response.getMsg());
        }
        return JSONHelper.getString(response.getData(), "token");
    }
}
