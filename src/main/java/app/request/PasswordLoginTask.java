/*
 * Logs in with a username and password through LoginApi.login, wrapping the call with
 * ErrorResponses.returnOnError and the constant 12. On valid data parse decodes the userInfo
 * object into an Account and stores it with AccountHelper before returning it.
 */
package app.request;

import androidx.activity.result.ErrorResponses;
import androidx.lifecycle.LifecycleOwner;

import app.api.LoginApi;
import app.error.ApiException;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.JSONHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

public final class PasswordLoginTask extends BaseTaskObservable {

    public final String username, password;

    public PasswordLoginTask(LifecycleOwner owner, String username, String password) {
        super(owner);
        this.username = username;
        this.password = password;
    }

    @Override
    public final Observable<ApiResponse<Account>> createSource() {
        return ErrorResponses.returnOnError(12, ApiClient.getInstance()
                .createService(true, false, LoginApi.class)
                .login(username, password));
    }

    @Override
    public final Account parse(Object o) throws ApiException {
        final ApiResponse<Account> response = (ApiResponse<Account>) o;
        // Saving happens inside parse, so a successful parse both changes the stored account and
        // returns it; invalid data raises an ApiException with the server code and message without
        // touching the store.
        if (JSONHelper.isValid(response.getData())) {
            final Account pojo = JSONHelper.fromJson(
                    JSONHelper.getString(response.getData(), "userInfo"),
                    Account.class);
            AccountHelper.getInstance().saveAccount(pojo);
            return pojo;
        }
        throw ApiException.builder(response.getCode(), response.getMsg());
    }
}
