/*
 * Sends a mobile number and SMS code to LoginApi.loginByPhone, adding channel id, promote id and
 * promote account from ChannelManager to the request. parse returns the decoded userInfo Account
 * paired with the is_password value parsed as an int, and updates the stored account depending on
 * the outcome.
 */
package app.request;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import app.api.LoginApi;
import app.channel.ChannelManager;
import app.error.ApiException;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.JSONHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

import network2.ApiClient;
import network2.ApiResponse;

public final class RegisterTask extends BaseTaskObservable {

    public final String mobile, smsCode, mobileConfig;

    public RegisterTask(LifecycleOwner owner, String mobile, String smsCode, String mobileConfig) {
        super(owner);
        this.mobile = mobile;
        this.smsCode = smsCode;
        this.mobileConfig = mobileConfig;
    }

    @Override
    public final Observable<ApiResponse<Account>> createSource() {
        // All six parameters are always put, even when a ChannelManager value or an argument is
        // null or empty.
        final HashMap<String, String> parameters = new HashMap<>();
        parameters.put("mobile", mobile);
        parameters.put("sms_code", smsCode);
        parameters.put("mobileconfig", mobileConfig);
        parameters.put("mp_id", ChannelManager.getInstance().getChannelId());
        parameters.put("promote_id", ChannelManager.getInstance().getPromoteId());
        parameters.put("promote_account", ChannelManager.getInstance().getPromoteAccount());
        return ApiClient.getInstance().createService(true, false, LoginApi.class)
                .loginByPhone(parameters);
    }

    @Override
    public final Pair<Account, Integer> parse(Object o) throws ApiException {
        final ApiResponse<Account> response = (ApiResponse<Account>) o;
        if (JSONHelper.isValid(response.getData())) {
            final Account pojo = JSONHelper.fromJson(
                    JSONHelper.getString(response.getData(), "userInfo"),
                    Account.class);
            // is_password is read as text and converted with FormatUtils.parseNumber, then
            // narrowed to int; for example "0" gives status 0 and saves the account, while "1"
            // returns the pair without saving.
            final int status = FormatUtils.parseNumber(
                    JSONHelper.getString(response.getData(), "is_password")).intValue();
            // the account is only saved when is_password is 0
            if (status == 0) AccountHelper.getInstance().saveAccount(pojo);
            return Pair.create(pojo, status);
        }
        // syncAccount is called before the ApiException with the server code and message is
        // thrown.
        AccountHelper.getInstance().syncAccount();
        throw ApiException.builder(response.getCode(), response.getMsg());
    }
}
