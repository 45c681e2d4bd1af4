/*
 * Fetches one page from GiftApi.getMyGiftList and returns a Pair of the reported total and that
 * page's GiftBoxList items. parseResponse reads "list" and "total" separately from the data. The
 * count is therefore the server's figure, not the size of this page.
 */
package app.request;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import app.api.GiftApi;

import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.TextHelper;
import com.module.platform.data.model.GiftBoxList;

import app.error.ApiException;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import network2.ApiClient;
import network2.ApiResponse;

import app.resource.BaseTaskObservable;

import util.DimensionUtils;

public class GiftBoxListTask extends BaseTaskObservable {
    public final int page;
    public final int pageSize;

    public GiftBoxListTask(LifecycleOwner lifecycle, int page, int pageSize) {
        super(lifecycle);
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public Observable<ApiResponse<String>> createSource() {
        GiftApi svc = ApiClient.getInstance().createService(true, true, GiftApi.class);
        return DimensionUtils.mapError(1, svc.getMyGiftList(this.page, this.pageSize));
    }

    @Override
    public Object parseResponse(Object o) throws ApiException {
        ApiResponse<String> response = (ApiResponse<String>) o;
        if (response.getCode() != 1) {
            throw ApiException.builder(response.getCode(), response.getMsg());
        }
        String vList = JSONHelper.getString(response.getData(), "list");
        String vCount = JSONHelper.getString(response.getData(), "total");
        // A blank total counts as 0, but non-numeric text makes Integer.parseInt throw
        // NumberFormatException rather than an ApiException. For example, total "37" with ten
        // items gives Pair(37, list).
        int count = TextHelper.isNotBlank(vCount) ? Integer.parseInt(vCount) : 0;
        List<GiftBoxList> list = JSONHelper.toList(GiftBoxList.class, vList);
        // An empty page throws -202 even when the reported total is above zero.
        if (list.isEmpty()) {
            throw ApiException.builder(-202, response.getMsg());
        }
        return Pair.create(count, list);
    }
}
