/*
 * Loads one page of official notices and returns them as a list. A non-1 code is rejected with the
 * server's code, and an empty page with -202.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.ForumApi;
import app.error.ApiException;
import app.resource.BaseTaskObservable;

import com.module.platform.data.model.MsgOfficialNoticeList;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import network2.ApiClient;
import network2.ApiResponse;
import util.DimensionUtils;

public final class OfficialNoticeListRequest extends BaseTaskObservable {

    public final int page;

    public OfficialNoticeListRequest(LifecycleOwner owner, int page) {
        super(owner);
        this.page = page;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        // This is the same noticeList endpoint that NoticeListRequest zips in, but for any page,
        // passed through DimensionUtils.compose with 6.
        return DimensionUtils.compose(6, ApiClient.getInstance().createService(true, true, ForumApi.class).getTransactionPage("noticeList", page));
    }

    @Override
    public final Object convert(Object o) throws ApiException {
        ApiResponse success = (ApiResponse) o;
        if(success.getCode() != 1) {
            throw ApiException.builder(success.getCode(), success.getMsg());
        }
        List<MsgOfficialNoticeList> list = DimensionUtils.parseList(success, "list", MsgOfficialNoticeList.class);
        // An empty page is an error, so paging callers get -202 rather than an empty list once
        // they run past the last page.
        if(list.isEmpty()) {
            throw ApiException.builder(-202, success.getMsg());
        }
        return list;
    }
}
