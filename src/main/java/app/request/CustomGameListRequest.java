/*
 * Loads one page of games for a category from the open-server service and returns them as
 * recommend-game items. createSource chooses the method name from the login state, adds the
 * channel's promote id and wraps the call with DimensionUtils.attachCode. convert pulls the "list"
 * entry out of the response and turns an empty list into an ApiException.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import com.module.platform.data.db.AccountHelper;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import app.api.OpenServerApi;
import app.channel.ChannelManager;
import app.error.ApiException;
import app.model2.RecommendGameList;
import app.resource.BaseTaskObservable;
import util.DimensionUtils;
import network2.ApiClient;
import network2.ApiResponse;

public final class CustomGameListRequest extends BaseTaskObservable {

    /**
     * 分类id
     */
    public final int categoryId;

    // 页数
    public final int page;

    // 每页数量
    public final int pageSize;

    /**
     * The page size is fixed at 20 whatever the caller wants.
     */
    public CustomGameListRequest(LifecycleOwner owner, int categoryId, int page) {
        super(owner);
        this.categoryId = categoryId;
        this.page = page;
        this.pageSize = 20;
    }

    @Override
    public Observable<ApiResponse<String>> createSource() {
        ChannelManager channelDelegate = ChannelManager.getInstance();
        String promoteId = channelDelegate.getPromoteId();
        AccountHelper accountHelper = AccountHelper.getInstance();
        // Login state is read each time the source is created, not at construction, so a request
        // built before login still uses "customGameToken" if the user logs in before it runs.
        String method = accountHelper.isLoggedIn() ? "customGameToken" : "customGame";
        // The literal 1 is sent as is, between the category id and the promote id.
        return DimensionUtils.attachCode(19, ApiClient.getInstance().createService(true, true, OpenServerApi.class)
                .getCustomGames(method, this.categoryId, 1, promoteId, this.page, this.pageSize));
    }

    @Override
    public List<RecommendGameList.RecommendGame> convert(Object object) throws ApiException {
        ApiResponse<?> apiResponse = (ApiResponse<?>) object;
        List<RecommendGameList.RecommendGame> list = DimensionUtils.extractList(apiResponse, "list", RecommendGameList.RecommendGame.class);
        // An empty list is raised with the response's own code and message, so even a successful
        // reply with no games ends in the error path.
        if (list.isEmpty())
            throw ApiException.builder(apiResponse.getCode(), apiResponse.getMsg());
        return list;
    }
}
