/*
 * Sends a verification code request for a mobile number and returns the server's message.
 * parseResponse never checks the code, so a non-success response still yields its message as the
 * result.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import com.module.platform.data.db.AccountHelper;

import app.api.LoginApi;
import util.CallableExecutor;
import app.resource.BaseTaskObservable;
import com.android.basis.helper.TextHelper;
import network2.ApiClient;
import network2.ApiResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

public final class SmsCodeLoader extends BaseTaskObservable {

    public final String mobile;
    public final String type;

    public SmsCodeLoader(LifecycleOwner owner, String mobile, String type) {
        super(owner);
        this.mobile = mobile;
        this.type = type;
    }

    @Override
    public final io.reactivex.rxjava3.core.Observable<ApiResponse<String>> createSource() {
        // mobile and type are always put in the map, whatever their values.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", type);

        AccountHelper helper = AccountHelper.getInstance();
        // The legacy username is fetched through CallableExecutor and added only when it is not
        // blank, so accounts without one send only mobile and type.
        String username = (String) CallableExecutor.execute(helper::getLegacyUsername);
        if (TextHelper.isNotBlank(username)) {
            params.put("username", username);
        }
        return ApiClient.getInstance().createService(true, true, LoginApi.class)
                .sendCode(params);
    }

    @Override
    public final Object parseResponse(Object o) {
        return ((ApiResponse) o).getMsg();
    }
}
