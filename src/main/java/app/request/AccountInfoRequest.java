/*
 * Binds a mobile account and stores the returned account locally. createSource sends the account
 * and password to AccountApi.bindMobile. convert accepts an ApiResponse of that type and turns its
 * JSON data into an Account. Both overrides are hooks of BaseTaskObservable, tied to the given
 * LifecycleOwner.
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

/**
 * 请求账号信息并保存到本地
 */
public final class AccountInfoRequest extends BaseTaskObservable<ApiResponse<Account>, Account> {

    private final String account;
    private final String password;

    public AccountInfoRequest(LifecycleOwner owner, String account, String password) {
        super(owner);
        this.account = account;
        this.password = password;
    }

    @Override
    public Observable<ApiResponse<Account>> createSource() {
        return ApiClient.getInstance()
                .createService(true, true, AccountApi.class)
                .bindMobile(this.account, this.password);
    }

    @Override
    public Account convert(ApiResponse<Account> response) throws ApiException {
        // If JSONHelper does not accept the data, the server's code and message are rethrown as an
        // ApiException, and the local account record is left unchanged.
        if (!JSONHelper.isValid(response.getData())) {
            throw ApiException.builder(response.getCode(), response.getMessage());
        } else {
            // The account is nested under the "userInfo" key of the data, not at its top level.
            String userInfo = JSONHelper.getString(response.getData(), "userInfo");
            Account account = JSONHelper.parseObject(userInfo, Account.class);
            // The parsed account is written to the local store before it is returned, so later
            // AccountHelper reads see the new data.
            AccountHelper.getInstance().updateAccount(account);
            return account;
        }
    }

}
