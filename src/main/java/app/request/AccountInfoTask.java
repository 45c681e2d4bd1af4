/*
 * Sends a username, password, code and token through LoginApi.resetPassword and turns the reply
 * into an Account. createSource builds the request from the four constructor values. parseResponse
 * rejects a reply whose data is not valid JSON, then deserializes only the nested "userInfo"
 * object.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.LoginApi;

import com.android.basis.helper.JSONHelper;
import com.module.platform.data.model.Account;

import app.error.ApiException;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

import app.resource.BaseTaskObservable;

public final  class AccountInfoTask extends BaseTaskObservable {
    public final String username;
    public final String password;
    public final String code;
    public final String token;

    public AccountInfoTask(LifecycleOwner lifecycle, String u, String p, String d, String pt) {
        super(lifecycle);
        this.username = u;
        this.password = p;
        this.code = d;
        this.token = pt;
    }

    @Override
    public Observable<ApiResponse<Account>> createSource() {
        // The second createService flag is false here, where every other task in this package
        // passes true.
        LoginApi svc = ApiClient.getInstance().createService(true, false, LoginApi.class);
        return svc.resetPassword(this.username, this.password, this.code, this.token);
    }

    @Override
    public Object parseResponse(Object o) throws ApiException {
        ApiResponse<String> response = (ApiResponse<String>) o;
        if (!JSONHelper.isValidJson(response.getData())) {
            throw ApiException.builder(response.getCode(), response.getMsg());
        }
        String data = response.getData();
        // Only the "userInfo" object is mapped into the Account. Any other top-level keys in data
        // are ignored.
        String userInfo = JSONHelper.getString(data, "userInfo");
        return JSONHelper.fromJson(userInfo, Account.class);
    }
}
