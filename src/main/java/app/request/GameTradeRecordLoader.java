/*
 * Fetches the trade records of one game and returns them as GameDetailTradeRecord objects. The
 * service declares a list-typed response, but convert still reads the items through parseList with
 * the "list" key. A reply code other than 1 throws with its own code and message, and an empty
 * list throws with -202, so a returned list is never empty.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.GameDetailApi;
import app.error.ApiException;
import app.resource.BaseTaskObservable;
import util.DimensionUtils;
import com.module.platform.data.model.GameDetailTradeRecord;
import io.reactivex.rxjava3.core.Observable;
import java.util.List;
import network2.ApiClient;
import network2.ApiResponse;

public final class GameTradeRecordLoader extends BaseTaskObservable {

    public final int gameId;

    public GameTradeRecordLoader(final LifecycleOwner owner, final int gameId) {
        super(owner);
        this.gameId = gameId;
    }

    @Override
    public Observable<ApiResponse<List<GameDetailTradeRecord>>> createSource() {
        // The id comes from the final field set in the constructor, so an instance always asks for
        // the same game.
        final Observable<ApiResponse<List<GameDetailTradeRecord>>> observable = ApiClient.getInstance().createService(true, true, GameDetailApi.class).getTradeRecords(this.gameId);
        return DimensionUtils.withFallback(29, observable);
    }

    @Override
    public Object convert(final Object result) throws ApiException {
        final ApiResponse<List<GameDetailTradeRecord>> apiResponse = (ApiResponse<List<GameDetailTradeRecord>>) result;
        if (apiResponse.getCode() != 1) {
            throw ApiException.builder(apiResponse.getCode(), apiResponse.getMsg());
        }
        final List<GameDetailTradeRecord> value = DimensionUtils.parseList(apiResponse, "list", GameDetailTradeRecord.class);
        if (value.isEmpty()) {
            throw ApiException.builder(-202, apiResponse.getMsg());
        }
        return value;
    }
}
