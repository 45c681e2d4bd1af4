/*
 * Fetches the sub-account list for one game and returns it as GameAccountList objects. convert
 * rejects any reply whose code is not 1, using that code and message. It then reads the "subList"
 * array and rejects an empty one with code -202 and the server's message, so a returned list is
 * never empty.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.BtApi;
import app.error.ApiException;
import app.resource.BaseTaskObservable;
import util.DimensionUtils;
import com.module.platform.data.model.GameAccountList;
import io.reactivex.rxjava3.core.Observable;
import java.util.List;
import network2.ApiClient;
import network2.ApiResponse;

public final class GameAccountListLoader extends BaseTaskObservable {

    public final int gameId;

    /**
     * playInt is stored as gameId and is the request's only argument.
     */
    public GameAccountListLoader(final LifecycleOwner owner, final int playInt) {
        super(owner);
        this.gameId = playInt;
    }

    @Override
    public Observable<ApiResponse<String>> createSource() {
        return DimensionUtils.withStringFallback(15, ApiClient.getInstance().createService(true, true, BtApi.class).getSubList(gameId));
    }

    @Override
    public Object convert(final Object result) throws ApiException {
        final ApiResponse<String> apiResponse = (ApiResponse<String>) result;
        if (apiResponse.getCode() != 1) {
            throw ApiException.builder(apiResponse.getCode(), apiResponse.getMsg());
        }
        final List<GameAccountList> value = DimensionUtils.parseList(apiResponse, "subList", GameAccountList.class);
        if (value.isEmpty()) {
            throw ApiException.builder(-202, apiResponse.getMsg());
        }
        return value;
    }
}
