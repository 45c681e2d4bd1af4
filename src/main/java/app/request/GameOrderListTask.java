/*
 * Loads a ranked game list for a category through GameListApi.getGameList, sending the channel's
 * promote id and the constant 3, and decodes the "list" entry into RankingGameList items. The
 * endpoint path depends on login state and the call is wrapped by DimensionUtils.map with the
 * constant 4.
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

public final class GameOrderListTask extends BaseTaskObservable {

    public final int categoryId;

    public GameOrderListTask(LifecycleOwner owner, int categoryId) {
        super(owner);
        this.categoryId = categoryId;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        // Promote id and login state are read when the source is built, not when the task is
        // constructed.
        final String promoteId = ChannelManager.getInstance().getPromoteId();
        final String url = AccountHelper.getInstance().isLoggedIn() ?
                "gameListOrderToken" : "gameListOrder";
        return DimensionUtils.map(4,
                ApiClient.getInstance().createService(true, true, GameListApi.class)
                        .getGameList(url, 3, promoteId, categoryId));
    }

    @Override
    public final List<RankingGameList> parse(Object o) throws ApiException {
        final ApiResponse<String> response = (ApiResponse<String>) o;
        if (response.getCode() == 1) {
            // Code 1 with no items yields ApiException -202; other codes are raised with the
            // server's code and message.
            final List<RankingGameList> list = DimensionUtils.parseList(
                    response, "list", RankingGameList.class);
            if (!list.isEmpty())
                return list;
            throw ApiException.builder(-202, response.getMsg());
        }
        throw ApiException.builder(response.getCode(), response.getMsg());
    }
}
