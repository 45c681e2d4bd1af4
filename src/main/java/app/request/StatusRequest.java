/*
 * Runs the first step of a mobile-number change by sending the account and password to
 * AccountApi.changeMobileFirst. convert returns the server message paired with the parsed "status"
 * field. Data that JSONHelper does not accept becomes an ApiException carrying the server's code
 * and message.
 */
package app.request;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import app.api.AccountApi;
import app.error.ApiException;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.TextHelper;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

/**
 * 获取相应的消息与状态码
 */
public final class StatusRequest extends BaseTaskObservable<ApiResponse<Integer>, Pair<String, Integer>> {

    private final String account;
    private final String password;

    public StatusRequest(LifecycleOwner owner, String account, String password) {
        super(owner);
        this.account = account;
        this.password = password;
    }

    @Override
    public Observable<ApiResponse<Integer>> createSource() {
        return ApiClient.getInstance()
                .createService(
                        true
                        , true
                        , AccountApi.class
                )
                .changeMobileFirst(this.account, this.password);
    }

    @Override
    public Pair<String, Integer> convert(ApiResponse<Integer> response) throws ApiException {
        if (!JSONHelper.isValid(response.getData())) {
            throw ApiException.builder(response.getCode(), response.getMessage());
        } else {
            // Status defaults to 0 when the "status" field is missing or blank. For example, "2"
            // gives (message, 2) and "" gives (message, 0). Text that is not numeric makes
            // Integer.parseInt throw NumberFormatException.
            int status = 0;
            String statusText = JSONHelper.getString(response.getData(), "status");
            if (TextHelper.isNotBlank(statusText))
                status = Integer.parseInt(statusText);
            return Pair.create(response.getMessage(), status);
        }
    }
}
