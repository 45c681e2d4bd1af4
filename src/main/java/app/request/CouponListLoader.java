/*
 * Requests one page of game coupons through GameDetailApi and turns the response into a list of
 * GameCouponList. parseResponse throws ApiException for any non-success code or empty list, so a
 * value it returns is always a non-empty list.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import com.android.basis.helper.JSONHelper;
import com.module.platform.data.model.GameCouponList;

import app.api.GameDetailApi;
import app.error.ApiException;
import app.resource.BaseTaskObservable;
import util.DimensionUtils;
import network2.ApiClient;
import network2.ApiResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public final class CouponListLoader extends BaseTaskObservable {

    /**
     * Page number and page size, passed unchanged to getCouponList each time createSource runs.
     */
    public final int page;
    public final int size;

    public CouponListLoader(LifecycleOwner owner, int page, int size) {
        super(owner);
        this.page = page;
        this.size = size;
    }

    @Override
    public final io.reactivex.rxjava3.core.Observable<ApiResponse<List<GameCouponList>>> createSource() {
        return DimensionUtils.wrapList(21, ApiClient.getInstance().createService(true, true, GameDetailApi.class).getCouponList(page, size));
    }

    @Override
    public final Object parseResponse(Object o) throws ApiException {
        ApiResponse inc = (ApiResponse) o;
        // Only code 1 counts as success; any other code throws with the server's own code and
        // message.
        if (inc.getCode() != 1) {
            throw ApiException.builder(inc.getCode(), inc.getMsg());
        }

        List<GameCouponList> source = JSONHelper.parseArray(GameCouponList.class, inc.getData());
        // An empty page is reported as error -202 with the server message instead of being
        // returned as an empty success.
        if (source.isEmpty()) {
            throw ApiException.builder(-202, inc.getMsg());
        }

        return source;
    }
}
