/*
 * Requests a money value for a game, account and timestamp through BtApi.applyGameBt and returns
 * the "money" field of the reply's data as a string. The response code is never checked; only the
 * shape of data decides success.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.BtApi;
import app.error.ApiException;
import app.resource.BaseTaskObservable;
import com.android.basis.helper.JSONHelper;
import io.reactivex.rxjava3.core.Observable;
import network2.ApiClient;
import network2.ApiResponse;

public final class WalletMoneyLoader extends BaseTaskObservable {

    public final int gameId;
    public final String account;
    public final long timestamp;

    public WalletMoneyLoader(final LifecycleOwner owner, final int gameId, final String account, final long timestamp) {
        super(owner);
        this.gameId = gameId;
        this.account = account;
        this.timestamp = timestamp;
    }

    @Override
    public Observable<ApiResponse<String>> createSource() {
        final BtApi btApi = ApiClient.getInstance().createService(true, true, BtApi.class);
        return btApi.applyGameBt(gameId, account, timestamp);
    }

    @Override
    public Object convert(final Object result) throws ApiException {
        final ApiResponse<String> apiResponse = (ApiResponse<String>) result;
        // Data that is not a JSON object throws with the server's code and message, so getString
        // only ever gets an object.
        if (!JSONHelper.isJsonObject(apiResponse.getData()))
            throw ApiException.builder(apiResponse.getCode(), apiResponse.getMsg());
        return JSONHelper.getString(apiResponse.getData(), "money");
    }
}
