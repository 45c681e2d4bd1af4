/*
 * Logs in with a login type, username and password through LoginApi.loginAuthorized and builds an
 * Account from the reply. createSource passes the request through ErrorResponses.returnOnError
 * with type 13. parseResponse first requires the data to be valid JSON and otherwise throws an
 * ApiException with the server code and message. It then fills the Account one setter at a time
 * from the nested "userInfo" object.
 */
package app.request;

import androidx.activity.result.ErrorResponses;
import androidx.lifecycle.LifecycleOwner;

import app.api.LoginApi;

import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.JSONHelper;
import com.module.platform.data.model.Account;

import app.error.ApiException;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

import app.resource.BaseTaskObservable;

public final  class AccountLoginTask extends BaseTaskObservable {
    public final int loginType;
    public final String username;
    public final String password;

    @Override
    public Observable<ApiResponse<String>> createSource() {
        LoginApi svc = ApiClient.getInstance().createService(true, true, LoginApi.class);
        return ErrorResponses.returnOnError(13, svc.loginAuthorized(this.loginType, this.username, this.password));
    }

    public AccountLoginTask(LifecycleOwner lifecycle, int loginType, String username, String password) {
        super(lifecycle);
        this.loginType = loginType;
        this.username = username;
        this.password = password;
    }

    @Override
    public Object parseResponse(Object o) throws ApiException {
        ApiResponse<String> response = (ApiResponse<String>) o;
        if (!JSONHelper.isValidJson(response.getData())) {
            throw ApiException.builder(response.getCode(), response.getMsg());
        }
        // Each server key is copied by hand, with snake_case keys such as "promote_id" and
        // "has_password" going to their camelCase setters. A new server field therefore needs its
        // own line here, and a key not listed is dropped.
        Account account = new Account();
        String jsonObj = JSONHelper.getString(response.getData(), "userInfo");
        // Numeric fields go through FormatUtils.parseNumber and then intValue(), which narrows the
        // number to an int. A value with a fraction or outside the int range may not come through
        // unchanged.
        account.setId(FormatUtils.parseNumber(JSONHelper.getString(jsonObj, "id")).intValue());
        account.setUsername(JSONHelper.getString(jsonObj, "username"));
        account.setEmail(JSONHelper.getString(jsonObj, "email"));
        account.setMobile(JSONHelper.getString(jsonObj, "mobile"));
        account.setNickname(JSONHelper.getString(jsonObj, "nickname"));
        account.setScore(FormatUtils.parseNumber(JSONHelper.getString(jsonObj, "score")).intValue());
        account.setToken(JSONHelper.getString(jsonObj, "token"));
        account.setIdCard(JSONHelper.getString(jsonObj, "idcard"));
        account.setRealName(JSONHelper.getString(jsonObj, "realname"));
        account.setPortrait(JSONHelper.getString(jsonObj, "portrait"));
        account.setPromoteId(FormatUtils.parseNumber(JSONHelper.getString(jsonObj, "promote_id")).intValue());
        account.setExpiresIn(FormatUtils.parseNumber(JSONHelper.getString(jsonObj, "expires_in")).intValue());
        account.setHasPassword(FormatUtils.parseNumber(JSONHelper.getString(jsonObj, "has_password")).intValue());
        account.setGameIcon(JSONHelper.getString(jsonObj, "game_icon"));
        account.setGameId(FormatUtils.parseNumber(JSONHelper.getString(jsonObj, "game_id")).intValue());
        return account;
    }
}
