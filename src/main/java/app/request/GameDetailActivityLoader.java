/*
 * Sends two requests, one for the activity list and one for the VIP products, and zips their
 * responses into a pair. convert fills each response's value field with parsed items and returns a
 * new pair holding the same two responses. Neither half is treated as an error: a half whose data
 * has the wrong JSON shape is passed on with its value left as it was.
 */
package app.request;

import android.util.Pair;

import androidx.constraintlayout.core.state.SharedStatelessCallback;
import androidx.lifecycle.LifecycleOwner;

import app.api.GameDetailApi;
import app.model2.VipProduct;
import app.resource.BaseTaskObservable;
import util.DimensionUtils;
import com.android.basis.helper.JSONHelper;
import com.module.platform.data.model.GameDetailActivityList;
import io.reactivex.rxjava3.core.Observable;
import java.util.List;
import network2.ApiClient;
import network2.ApiResponse;

/**
 * Loads a game's activity list and VIP product list in one request and emits both responses as a
 * single pair, for the game detail's activity tab (GameDetailActivityFragment).
 */
public final class GameDetailActivityLoader extends BaseTaskObservable {

    public final Object presenter;
    public final int gameId;

    public GameDetailActivityLoader(final Object presenter, final LifecycleOwner owner, final int gameId) {
        super(owner);
        this.presenter = presenter;
        this.gameId = gameId;
    }

    @Override
    public Observable<Pair<ApiResponse<List<GameDetailActivityList>>, ApiResponse<List<VipProduct>>>> createSource() {
        Observable<ApiResponse<List<GameDetailActivityList>>> observable1 = ApiClient.getInstance().createService(true, true, GameDetailApi.class).getGameBt(gameId);
        Observable<ApiResponse<List<VipProduct>>> observable2 = ApiClient.getInstance().createService(true, true, GameDetailApi.class).getGameVip(gameId);
        // Combines both responses into a pair
        return Observable.zip(DimensionUtils.withFallback(26, observable1), DimensionUtils.withFallback(27, observable2), new SharedStatelessCallback(15));
    }

    @Override
    public Object convert(final Object result) {
        final Pair<ApiResponse<List<GameDetailActivityList>>, ApiResponse<List<VipProduct>>> pair = (Pair<ApiResponse<List<GameDetailActivityList>>, ApiResponse<List<VipProduct>>>) result;
        final ApiResponse<List<GameDetailActivityList>> activityResponse = pair.first;
        // Throws NullPointerException when presenter is null; presenter is not otherwise used
        // here.
        this.presenter.getClass();
        // Activity data must be an object holding a "list" array, while the VIP data below must be
        // a bare JSON array.
        if (JSONHelper.isJsonObject(activityResponse.getData())) {
            activityResponse.value = DimensionUtils.parseList(activityResponse, "list", GameDetailActivityList.class);
        }
        final ApiResponse<List<VipProduct>> vipResponse = pair.second;
        if (JSONHelper.isJsonArray(vipResponse.getData())) {
            vipResponse.value = JSONHelper.toList(VipProduct.class, vipResponse.getData());
        }
        return Pair.create(activityResponse, vipResponse);
    }
}
