/*
 * Fetches one page of gift boxes of a given type and returns the parsed list. A non-1 code or an
 * empty page is turned into an ApiException.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.GiftApi;
import app.error.ApiException;
import app.resource.BaseTaskObservable;

import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.GiftBoxList;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import network2.ApiClient;
import network2.ApiResponse;
import util.DimensionUtils;

public final class GiftBoxListRequest extends BaseTaskObservable {

    public final int type;

    /**
     * The caller supplies page, and the constructor fixes pageSize at 20.
     */
    public final int page;
    public final int pageSize;

    public GiftBoxListRequest(LifecycleOwner owner, int type, int page) {
        super(owner);
        this.type = type;
        this.page = page;
        this.pageSize = 20;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        // The endpoint name depends on login state: getGiftList when logged in, getAppGiftList
        // otherwise.
        String name = AccountHelper.getInstance().isLoggedIn() ? "getGiftList" : "getAppGiftList";
        GiftApi api = ApiClient.getInstance().createService(true, true, GiftApi.class);
        return DimensionUtils.compose(2, api.getGiftList(name, type, page, pageSize));
    }

    @Override
    public final Object convert(Object o) throws ApiException {
        ApiResponse success = (ApiResponse) o;
        if(success.getCode() != 1) {
            throw ApiException.builder(success.getCode(), success.getMsg());
        }
        List<GiftBoxList> list = DimensionUtils.parseList(success, "list", GiftBoxList.class);
        if(list.isEmpty()) {
            // An empty list raises -202 with the server message, so running past the last page
            // shows up as an error rather than an empty result.
            throw ApiException.builder(-202, success.getMsg());
        }
        return list;
    }
}
