/*
 * Fetches a game's server opening schedule and builds a GameMeterResponse from three lists in the
 * data object: "game_meter_now", "game_meter_first" and "game_meter_next". Each list is parsed
 * only when its field is a JSON array; otherwise it stays empty. The call fails with -202 only
 * when all three lists are empty.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.GameDetailApi;
import app.error.ApiException;
import app.model2.GameMeterResponse;
import app.resource.BaseTaskObservable;
import util.DimensionUtils;
import com.android.basis.helper.JSONHelper;

import io.reactivex.rxjava3.core.Observable;

import java.util.Collections;
import java.util.List;

import network2.ApiClient;
import network2.ApiResponse;

/**
 * 获取开服时间
 */
public final class ServerTimeLoader extends BaseTaskObservable {
    public final int gameId;

    public ServerTimeLoader(LifecycleOwner lifecycleOwner, int gameId) {
        super(lifecycleOwner);
        this.gameId = gameId;
    }

    @Override
    public final Observable<ApiResponse<GameMeterResponse>> createSource() {
        return DimensionUtils.wrapResponse(19, ApiClient.getInstance().createService(true, true, GameDetailApi.class).getGameMeter(gameId));
    }

    @Override
    public final Object parseResponse(Object o) throws ApiException {
        ApiResponse<GameMeterResponse> rawResponse = (ApiResponse<GameMeterResponse>) o;
        if (!JSONHelper.isJsonObject(rawResponse.getData())) {
            throw ApiException.builder(rawResponse.getCode(), rawResponse.getMsg());
        }

        //解析数据
        List<GameMeterResponse.GameMeterItem> itemsNow = Collections.emptyList();
        String nowData = JSONHelper.getString(rawResponse.getData(), "game_meter_now");
        if (JSONHelper.isJsonArray(nowData))
            itemsNow = JSONHelper.parseList(GameMeterResponse.GameMeterItem.class, nowData);

        List<GameMeterResponse.GameMeterItem> itemsFirst = Collections.emptyList();
        String firstData = JSONHelper.getString(rawResponse.getData(), "game_meter_first");
        if (JSONHelper.isJsonArray(firstData))
            itemsFirst = JSONHelper.parseList(GameMeterResponse.GameMeterItem.class, firstData);

        List<GameMeterResponse.GameMeterItem> itemsNext = Collections.emptyList();
        String nextData = JSONHelper.getString(rawResponse.getData(), "game_meter_next");
        if (JSONHelper.isJsonArray(nextData))
            itemsNext = JSONHelper.parseList(GameMeterResponse.GameMeterItem.class, nextData);

        //数据为空的校验
        if (itemsNow.isEmpty() && itemsFirst.isEmpty() && itemsNext.isEmpty()) {
            throw ApiException.builder(-202, "暂无开服时间");
        }
        // The lists are passed in the order now, first, next.
        return new GameMeterResponse(itemsNow, itemsFirst, itemsNext);
    }
}
