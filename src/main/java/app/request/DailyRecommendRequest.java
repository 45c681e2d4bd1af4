/*
 * Loads the featured daily recommendation and mirrors it into the local recommend store.
 * createSource picks the endpoint name and the service flag from the login state. convert
 * validates the response, replaces the stored record with the parsed one and returns it. Any
 * failure clears the store instead.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.OpenServerApi;
import app.channel.ChannelManager;
import app.error.ApiException;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.JSONHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.db.RecommendDataSourceHelper;
import com.module.platform.data.model.FeaturedDailyRecommend;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

import network2.ApiClient;
import network2.ApiResponse;
import util.DimensionUtils;

public final class DailyRecommendRequest extends BaseTaskObservable {

    public DailyRecommendRequest(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        boolean isLogin = AccountHelper.getInstance().isLoggedIn();
        // Logged-in users hit the token variant, and the same isLogin value is passed as the
        // second service flag.
        String name = isLogin ? "push_day_token" : "push_day";
        HashMap<String, String> map = new HashMap<>();
        map.put("promote_id", ChannelManager.getInstance().getPromoteId());
        return DimensionUtils.compose(21, ApiClient.getInstance().createService(true, isLogin, OpenServerApi.class).getGameByParams(name, map));
    }

    @Override
    public final Object convert(Object o) throws ApiException {
        ApiResponse success = (ApiResponse) o;
        if(success.getCode() != 1 || !JSONHelper.isJsonObject(success.getData())) {
            // The store is cleared before throwing, so a failed or malformed response leaves no
            // earlier recommendation behind.
            RecommendDataSourceHelper.getInstance().dataSourceDao().clear();
            throw ApiException.builder(success.getCode(), success.getMsg());
        }
        FeaturedDailyRecommend model = JSONHelper.fromJson(success.getData(), FeaturedDailyRecommend.class);
        RecommendDataSourceHelper helper = RecommendDataSourceHelper.getInstance();
        helper.dataSourceDao()
                .clear();
        helper.dataSourceDao()
                .insert(model);
        return model;
    }
}
