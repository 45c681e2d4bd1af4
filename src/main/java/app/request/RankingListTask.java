/*
 * Loads one page of ranked games for a category from GameListApi.getGameListByType, sending the
 * channel promote id and choosing the endpoint path by login state. The call is wrapped by
 * DimensionUtils.map with the constant 3, and parse reads the "list" entry into RankingGameList
 * items.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.GameListApi;
import app.channel.ChannelManager;
import app.error.ApiException;
import app.resource.BaseTaskObservable;

import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.RankingGameList;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import network2.ApiClient;
import network2.ApiResponse;

import util.DimensionUtils;

public final class RankingListTask extends BaseTaskObservable {

    public final int page;
    public final int categoryId;

    public RankingListTask(LifecycleOwner owner, int page, int categoryId) {
        super(owner);
        this.page = page;
        this.categoryId = categoryId;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        final String promoteId = ChannelManager.getInstance().getPromoteId();
        // gameListToken is used when logged in and gameList otherwise; the choice is made each
        // time the source is built.
        final String url = AccountHelper.getInstance().isLoggedIn() ?
                "gameListToken" : "gameList";
        return DimensionUtils.map(3,
                ApiClient.getInstance().createService(true, true, GameListApi.class)
                        .getGameListByType(url, page, promoteId, categoryId));
    }

    @Override
    public final List<RankingGameList> parse(Object o) throws ApiException {
        final ApiResponse<String> response = (ApiResponse<String>) o;
        if (response.getCode() == 1) {
            // Code 1 with an empty list raises ApiException -202; any other code is raised with
            // the server's code and message.
            final List<RankingGameList> list = DimensionUtils.parseList(
                    response, "list", RankingGameList.class);
            if (!list.isEmpty())
                return list;
            throw ApiException.builder(-202, response.getMsg());
        }
        throw ApiException.builder(response.getCode(), response.getMsg());
    }
}
