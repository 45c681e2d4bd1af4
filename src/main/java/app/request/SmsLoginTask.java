/*
 * Sends a mobile number, SMS code and mobile config to LoginApi.setPassword and, on valid data,
 * decodes the userInfo object into an Account, saves it through AccountHelper and returns it.
 */
package app.request;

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

public final class SmsLoginTask extends BaseTaskObservable {

    public final String mobile, smsCode, mobileConfig;

    public SmsLoginTask(LifecycleOwner owner, String mobile, String smsCode, String mobileConfig) {
        super(owner);
        this.mobile = mobile;
        this.smsCode = smsCode;
        this.mobileConfig = mobileConfig;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        // The mobile config string is sent as given, with no channel fields added, unlike
        // RegisterTask.
        return ApiClient.getInstance().createService(true, true, LoginApi.class)
                .setPassword(mobile, smsCode, mobileConfig);
    }

    @Override
    public final Account parse(Object o) throws ApiException {
        final ApiResponse<String> response = (ApiResponse<String>) o;
        // Unlike PasswordLoginTask, a failure calls AccountHelper.syncAccount before raising an
        // ApiException with the server's code and message.
        if (JSONHelper.isValid(response.getData())) {
            final Account pojo = JSONHelper.fromJson(
                    JSONHelper.getString(response.getData(), "userInfo"),
                    Account.class);
            AccountHelper.getInstance().saveAccount(pojo);
            return pojo;
        }
        AccountHelper.getInstance().syncAccount();
        throw ApiException.builder(response.getCode(), response.getMsg());
    }
}
