/*
 * Sends the account and password through AccountApi.changePassword. It then parses the returned
 * userInfo into an Account and stores it as the current account.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.AccountApi;
import app.error.ApiException;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.JSONHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

public final class LoginRequest extends BaseTaskObservable {

    public final String account;
    public final String password;

    public LoginRequest(LifecycleOwner owner, String account, String password) {
        super(owner);
        this.account = account;
        this.password = password;
    }

    @Override
    public final Observable<ApiResponse<Account>> createSource() {
        // password is passed for both of the last two arguments.
        return ApiClient.getInstance().createService(true, true, AccountApi.class).changePassword(account, password, password);
    }

    @Override
    public final Object convert(Object o) throws ApiException {
        ApiResponse success = (ApiResponse) o;
        if(!JSONHelper.isJsonObject(success.getData())) {
            throw ApiException.builder(success.getCode(), success.getMsg());
        }
        // The Account is read from the nested userInfo string inside the data object, not from
        // data itself.
        Account account = JSONHelper.fromJson(JSONHelper.getString(success.getData(), "userInfo"), Account.class);
        // The store is updated before the value is returned, so it changes even if the caller
        // ignores the result.
        AccountHelper.getInstance().updateAccount(account);
        return account;
    }
}
