/*
 * Fetches the news items for one game and returns them as EventItem objects read from the
 * "GameInformation" array. Both failure paths throw with the same fixed message. A reply code
 * other than 1 keeps the server's code, and an empty list uses -202, so no data and a rejected
 * request show the same text.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.GameDetailApi;
import app.error.ApiException;
import app.model2.EventItem;
import app.resource.BaseTaskObservable;
import util.DimensionUtils;
import io.reactivex.rxjava3.core.Observable;
import java.util.List;
import network2.ApiClient;
import network2.ApiResponse;

public final class GameInformationLoader extends BaseTaskObservable {

    public final int gameId;

    public GameInformationLoader(final LifecycleOwner owner, final int playInt) {
        super(owner);
        this.gameId = playInt;
    }

    @Override
    public Observable<ApiResponse<List<EventItem>>> createSource() {
        final Observable<ApiResponse<List<EventItem>>> observable = ApiClient.getInstance().createService(true, true, GameDetailApi.class).getInformationList(gameId);
        return DimensionUtils.withFallback(28, observable);
    }

    @Override
    public Object convert(final Object result) throws ApiException {
        final ApiResponse<List<EventItem>> apiResponse = (ApiResponse<List<EventItem>>) result;
        if (apiResponse.getCode() != 1) {
            // The server's message is dropped here, even when the code reports some other problem.
            throw ApiException.builder(apiResponse.getCode(), "暂无相关资讯");
        }
        final List<EventItem> value = DimensionUtils.parseList(apiResponse, "GameInformation", EventItem.class);
        if (value.isEmpty()) {
            throw ApiException.builder(-202, "暂无相关资讯");
        }
        return value;
    }
}
