/*
 * Registers an account from a mobile number, SMS code, username and password plus the channel's
 * ids, and stores the returned account locally. createSource builds the form as a map. convert
 * reads the "userInfo" object from the reply, saves it through AccountHelper and returns it. When
 * the reply carries no data object, the stored account is synced before the server's error is
 * thrown.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.LoginApi;
import app.channel.ChannelManager;
import app.error.ApiException;
import app.resource.BaseTaskObservable;
import com.android.basis.helper.JSONHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;
import io.reactivex.rxjava3.core.Observable;
import java.util.HashMap;
import network2.ApiClient;
import network2.ApiResponse;

public final class RegisterRequest extends BaseTaskObservable {

    public final String mobile;
    public final String smsCode;
    public final String username;
    public final String password;
    public final String mobileConfig;

    public RegisterRequest(final LifecycleOwner owner, final String mobile, final String smsCode, final String username, final String password, final String mobileConfig) {
        super(owner);
        this.mobile = mobile;
        this.smsCode = smsCode;
        this.username = username;
        this.password = password;
        this.mobileConfig = mobileConfig;
    }

    @Override
    public Observable<ApiResponse<Account>> createSource() {
        // Channel values are read each time createSource runs, and email is always sent empty.
        final HashMap<String, String> parameters = new HashMap<>();
        parameters.put("mobile", mobile);
        parameters.put("sms_code", smsCode);
        parameters.put("username", username);
        parameters.put("password", password);
        parameters.put("email", "");
        parameters.put("mobileconfig", mobileConfig);
        parameters.put("mp_id", ChannelManager.getInstance().getChannelId());
        parameters.put("promote_id", ChannelManager.getInstance().getPromoteId());
        parameters.put("promote_account", ChannelManager.getInstance().getPromoteAccount());
        return ApiClient.getInstance().createService(true, false, LoginApi.class).register(parameters);
    }

    @Override
    public Object convert(final Object result) throws ApiException {
        final ApiResponse<Account> response = (ApiResponse<Account>) result;
        if (!JSONHelper.isJsonObject(response.getData())) {
            // Sync runs only on the failure path, before the throw, even though no new account was
            // saved.
            AccountHelper.getInstance().syncAccount();
            throw ApiException.builder(response.getCode(), response.getMsg());
        }
        final String childData = JSONHelper.getString(response.getData(), "userInfo");
        // userInfo is a nested object inside data, so it is pulled out as a string and parsed a
        // second time.
        final Account account = JSONHelper.fromJson(childData, Account.class);
        AccountHelper.getInstance().saveAccount(account);
        return account;
    }
}
