/*
 * Loads the game-type banner list and caches it in the local banner table. createSource chooses
 * the token endpoint when the user is logged in. convert requires code 1 and a JSON array, then
 * replaces the cached banners with the parsed list and returns it.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.OpenServerApi;
import app.error.ApiException;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.JSONHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.db.RecommendDataSourceHelper;
import com.module.platform.data.model.BannerDataSource;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

import network2.ApiClient;
import network2.ApiResponse;
import util.DimensionUtils;

public final class GameTypeBannerRequest extends BaseTaskObservable {

    /**
     * The constructor fixes this at 9, and it is sent as the type argument of getGameByType.
     */
    public final int bannerType;

    public GameTypeBannerRequest(LifecycleOwner owner) {
        super(owner);
        this.bannerType = 9;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        String name = AccountHelper.getInstance().isLoggedIn() ? "gameTypeBannerToken" : "gameTypeBanner";
        return DimensionUtils.compose(16, ApiClient.getInstance().createService(true, true, OpenServerApi.class).getGameByType(name, bannerType));
    }

    @Override
    public final Object convert(Object o) throws ApiException {
        ApiResponse success = (ApiResponse) o;
        if (success.getCode() != 1 || !JSONHelper.isJsonArray(success.getData())) {
            // A failure clears the cached banners before throwing, so anything reading the table
            // sees no banners rather than an older list.
            RecommendDataSourceHelper.getInstance().bannerDataSourceDao().clear();
            throw ApiException.builder(success.getCode(), success.getMsg());
        }
        ArrayList<BannerDataSource> models = JSONHelper.parseArray(BannerDataSource.class, success.getData());
        RecommendDataSourceHelper helper = RecommendDataSourceHelper.getInstance();
        // The table is cleared before the insert so that the previous banners are replaced rather
        // than added to.
        helper.bannerDataSourceDao()
                .clear();
        helper.bannerDataSourceDao()
                .insert(models);
        return models;
    }
}
