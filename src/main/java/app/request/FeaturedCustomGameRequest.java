/*
 * Loads the featured custom game modules for the current promote id and mirrors them into the
 * local featured-recommend cache. createSource uses the login state both as the second
 * createService flag and to pick the scene name. convert handles two cases: on a failed or
 * non-JSON reply it clears the cache and throws, and on success it replaces the cache with one
 * entity holding the parsed modules. In both cases the previously cached entry is gone once
 * convert returns or throws.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.OpenServerApi;
import app.channel.ChannelManager;
import app.error.ApiException;
import app.model2.FeaturedCustomEntity;
import network2.ApiClient;
import network2.ApiResponse;
import app.resource.BaseTaskObservable;
import util.DimensionUtils;

import com.android.basis.helper.JSONHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.db.RecommendDataSourceHelper;
import com.module.platform.data.model.FeaturedCustomModule;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;

public final class FeaturedCustomGameRequest extends BaseTaskObservable {

    public FeaturedCustomGameRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        // Logged in selects "customGameAllToken" and passes true as createService's second flag.
        // Logged out selects "customGameAll" and passes false.
        boolean isUserScene = AccountHelper.getInstance().isLoggedIn();
        HashMap<String, String> params = new HashMap<>();
        params.put("promote_id", ChannelManager.getInstance().getPromoteId());
        return DimensionUtils.trackInBackground(23, ApiClient.getInstance()
                .createService(true, isUserScene, OpenServerApi.class)
                .getGameByParams(isUserScene ? "customGameAllToken" : "customGameAll",
                        params
                ));
    }

    @Override
    public final Object convert(Object response) throws ApiException {
        ApiResponse apiResponse = (ApiResponse) response;
        // A code other than 1 or data that is not valid JSON both take this path. The cache is
        // cleared before the throw so that stale modules are not kept after a failed load.
        if (apiResponse.getCode() != 1 || !JSONHelper.isValidJson(apiResponse.getData())) {
            RecommendDataSourceHelper helper = RecommendDataSourceHelper.getInstance();
            helper.featuredRecommendDao().clear();
            throw ApiException.builder(apiResponse.getCode(), apiResponse.getMsg());
        }
        //插入缓存
        ArrayList<FeaturedCustomModule> modules = DimensionUtils.parseList(apiResponse, "list", FeaturedCustomModule.class);
        RecommendDataSourceHelper helper = RecommendDataSourceHelper.getInstance();
        FeaturedCustomEntity entity = new FeaturedCustomEntity();
        entity.modules = modules;
        // Clearing before inserting leaves the table holding only this one entity.
        helper.featuredRecommendDao().clear();
        helper.featuredRecommendDao().insert(entity);
        return modules;
    }
}
