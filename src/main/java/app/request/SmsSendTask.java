/*
 * Asks LoginApi.sendCode to send an SMS code to a mobile number for the given type and returns the
 * server message.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.LoginApi;
import app.resource.BaseTaskObservable;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

import network2.ApiClient;
import network2.ApiResponse;

public final class SmsSendTask extends BaseTaskObservable {

    public final String mobile, type;

    public SmsSendTask(LifecycleOwner owner, String mobile, String type) {
        super(owner);
        this.mobile = mobile;
        this.type = type;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        // Both keys are always present, even if mobile or type is null.
        final HashMap<String, String> parameters = new HashMap<>();
        parameters.put("mobile", mobile);
        parameters.put("type", type);
        return ApiClient.getInstance().createService(true, false, LoginApi.class)
                .sendCode(parameters);
    }

    @Override
    public final String parse(Object o) {
        // The response code is not checked, so success and failure both surface only as the
        // message text.
        final ApiResponse<String> response = (ApiResponse<String>) o;
        return response.getMsg();
    }
}
