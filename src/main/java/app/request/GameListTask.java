/*
 * Requests one page of games from GameListApi.getGameTypes using a parameter map built in
 * createSource, wraps the call with DimensionUtils.map and the constant 5, and decodes the data
 * string into GameItem objects. parse fails for a code other than 1 or for an empty page.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.GameListApi;
import app.error.ApiException;
import app.model2.GameItem;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.TextHelper;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;

import network2.ApiClient;
import network2.ApiResponse;

import util.DimensionUtils;

public final class GameListTask extends BaseTaskObservable {

    public final int page, limit;
    public final String gameType;

    public GameListTask(int page, LifecycleOwner owner, String gameType) {
        super(owner);
        this.page = page;
        this.gameType = gameType;
        this.limit = 20;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        final HashMap<String, String> parameters = new HashMap<>();
        // Optional keys are left out rather than sent empty: page 0 omits "page" and a blank
        // gameType omits "game_type", so page 0 with type "" sends only limit=20.
        if (page != 0)
            parameters.put("page", String.valueOf(page));
        if (TextHelper.isNotBlank(gameType))
            parameters.put("game_type", gameType);
        // limit is always sent, as its decimal string.
        parameters.put("limit", String.valueOf(limit));
        return DimensionUtils.map(5,
                ApiClient.getInstance().createService(true, false, GameListApi.class)
                        .getGameTypes(parameters));
    }

    @Override
    public final List<GameItem> parse(Object o) throws ApiException {
        final ApiResponse<String> response = (ApiResponse<String>) o;
        if (response.getCode() == 1) {
            final List<GameItem> list = JSONHelper.toList(GameItem.class, response.getData());
            if (!list.isEmpty())
                return list;
            throw ApiException.builder(-202, response.getMsg());
        }
        throw ApiException.builder(response.getCode(), response.getMsg());
    }
}
