/*
 * Sends one account request with the stored user id and turns its data into an Account. It fails
 * with an ApiException carrying the server's code and message when the data is not a JSON object.
 * Unlike the avatar and account-info loaders, it does not write the result to the local account
 * store.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.AccountApi;
import app.error.ApiException;
import app.resource.BaseTaskObservable;
import com.android.basis.helper.JSONHelper;
import com.module.platform.data.model.Account;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

/**
 * 当前账号接口
 */
public final class AccountLoader extends BaseTaskObservable {
    public final String userId;

    public AccountLoader(LifecycleOwner owner, String userId) {
        super(owner);
        this.userId = userId;
    }

    @Override
    public final Observable<ApiResponse<Account>> createSource() {
        return ApiClient.getInstance().createService(true, true, AccountApi.class).changeNickName(userId);
    }

    @Override
    public final Object parseResponse(Object o) throws ApiException {
        ApiResponse<Account> rawResponse = (ApiResponse<Account>) o;
        if (!JSONHelper.isJsonObject(rawResponse.getData())) {
            throw ApiException.builder(rawResponse.getCode(), rawResponse.getMsg());
        }
        // The account is read from the "userInfo" key, not from the data object itself.
        return JSONHelper.parseObject(JSONHelper.getString(rawResponse.getData(), "userInfo"), Account.class);
    }
}
