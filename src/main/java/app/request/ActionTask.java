/*
 * Sends a parking payment call through TradeApi.payParking using the account id, token, code and
 * extra strings given at construction, and hands back the response's data string unchanged.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.TradeApi;
import app.resource.BaseTaskObservable;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

public class ActionTask extends BaseTaskObservable {

    public final String token, accountId, code, extra;

    public ActionTask(LifecycleOwner owner, String accountId, String token,
                      String code, String extra) {
        super(owner);
        this.accountId = accountId;
        this.token = token;
        this.code = code;
        this.extra = extra;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        return ApiClient.getInstance().createService(true, true, TradeApi.class)
                .payParking(accountId, token, code, extra);
    }

    @Override
    public final String parse(Object o) {
        // No status code is checked, so a failed call is not turned into an exception here and its
        // data is returned as is.
        final ApiResponse<String> response = (ApiResponse<String>) o;
        return response.getData();
    }
}
