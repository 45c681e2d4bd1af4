/*
 * Requests one game's transaction detail and maps the reply's data object onto TransactionDetail.
 * createSource wraps the call with withFallback, passing 8. convert never looks at the response
 * code, only at whether data is a JSON object.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.TransactionApi;
import app.error.ApiException;
import app.model2.TransactionDetail;
import app.resource.BaseTaskObservable;
import util.DimensionUtils;
import com.android.basis.helper.JSONHelper;
import io.reactivex.rxjava3.core.Observable;
import network2.ApiClient;
import network2.ApiResponse;

/**
 * Loads the transaction detail for one game and parses it into TransactionDetail.
 */
public final class GameConfigRequest extends BaseTaskObservable {

    public final int gameId;

    public GameConfigRequest(final LifecycleOwner owner, final int gameId) {
        super(owner);
        this.gameId = gameId;
    }

    @Override
    public Observable<ApiResponse<String>> createSource() {
        final Observable<ApiResponse<String>> observable = ApiClient.getInstance().createService(true, true, TransactionApi.class).getTransactionDetail(gameId);
        return DimensionUtils.withFallback(8, observable);
    }

    @Override
    public Object convert(Object result) throws ApiException {
        final ApiResponse<String> apiResponse = (ApiResponse<String>) result;
        // Data that is missing, an array or not JSON fails here with the server's own code and
        // message, before any mapping is tried, so fromJson only ever sees an object.
        if (!JSONHelper.isJsonObject(apiResponse.getData())) {
            throw ApiException.builder(apiResponse.getCode(), apiResponse.getMsg());
        }
        // The whole data object is mapped onto TransactionDetail.
        return JSONHelper.fromJson(apiResponse.getData(), TransactionDetail.class);
    }
}
