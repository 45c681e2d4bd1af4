/*
 * Requests one page of games for a game type and turns the reply into a list of Game objects.
 * createSource picks the logged-in or anonymous function name and sends it with the type, promote
 * id and page. convert pulls the "list" array out of the reply and treats an empty result as an
 * error, so callers get an ApiException instead of an empty page.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.GameListApi;
import app.channel.ChannelManager;
import app.model2.Game;
import app.resource.BaseTaskObservable;
import util.DimensionUtils;
import com.module.platform.data.db.AccountHelper;
import io.reactivex.rxjava3.core.Observable;
import java.util.List;
import network2.ApiClient;
import network2.ApiResponse;
import app.error.ApiException;

/**
 * Loads one page of games of a given type (category), for a category's game list in the find screen.
 */
public final class CategoryGameListLoader extends BaseTaskObservable {

    public final int page;
    public final int gameType;

    public CategoryGameListLoader(final LifecycleOwner owner, final int gameType, final int page) {
        super(owner);
        this.gameType = gameType;
        this.page = page;
    }

    @Override
    public Observable<ApiResponse<String>> createSource() {
        final String promoteId = ChannelManager.getInstance().getPromoteId();
        // Login state is read when createSource runs, so the function name matches the login state
        // at request time, not when the reply arrives.
        String function = AccountHelper.getInstance().isLoggedIn() ? "gameListToken" : "gameList";
        final Observable<ApiResponse<String>> observable = ApiClient.getInstance().createService(true, true, GameListApi.class).getGameListByTypeId(function, gameType, promoteId, page);
        return DimensionUtils.withFallback(6, observable);
    }

    @Override
    public Object convert(Object result) throws ApiException {
        final ApiResponse<String> apiResponse = (ApiResponse<String>) result;
        final List<Game> list = DimensionUtils.parseList(apiResponse, "list", Game.class);
        // The response code is not checked first, so an empty list throws with whatever code and
        // message the reply carried.
        if (list.isEmpty()) {
            throw ApiException.builder(apiResponse.getCode(), apiResponse.getMsg());
        }
        return list;
    }
}
