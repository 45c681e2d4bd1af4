/*
 * Loads one page of gift boxes of a given type, using a different action name for logged-in and
 * guest users. A response code other than 1 throws with the server's code. A parsed "list" that is
 * empty throws with -202 and the server message.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.GiftApi;
import app.error.ApiException;
import app.resource.BaseTaskObservable;
import util.DimensionUtils;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.GiftBoxList;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import network2.ApiClient;
import network2.ApiResponse;

/**
 * 礼包数据
 */
public final class GiftBoxLoader extends BaseTaskObservable {
    public final int page;
    public final int type;
    public final int pageSize;

    public GiftBoxLoader(LifecycleOwner lifecycleOwner, int page, int type) {
        super(lifecycleOwner);
        this.page = page;
        this.type = type;
        // The page size is fixed at 20 for every instance; the constructor does not take it.
        this.pageSize = 20;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        boolean hasToken = AccountHelper.getInstance().isLoggedIn();
        String action = hasToken ? "getGiftList" : "getAppGiftList";
        return DimensionUtils.wrapResponse(20, ApiClient.getInstance().createService(true, true, GiftApi.class).getGiftList(action, page, type, pageSize));
    }

    @Override
    public final Object parseResponse(Object o) throws ApiException {
        ApiResponse<String> rawResponse = (ApiResponse<String>) o;
        if (rawResponse.getCode() != 1) {
            throw ApiException.builder(rawResponse.getCode(), rawResponse.getMsg());
        }

        List<GiftBoxList> dataList = DimensionUtils.parseList(rawResponse, "list", GiftBoxList.class);
        // An empty page is turned into an error rather than an empty result. Callers paging
        // through the list therefore see the end as an ApiException with code -202.
        if (dataList.isEmpty()) {
            throw ApiException.builder(-202, rawResponse.getMsg());
        }
        return dataList;
    }
}
