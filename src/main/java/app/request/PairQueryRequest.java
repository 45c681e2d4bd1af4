/*
 * Fetches a page of gift posts from the misc service and repackages the reply. Unlike the other
 * requests here, it takes no LifecycleOwner. Its convert never throws: it returns a new
 * ApiResponse with the same code, message and time, whose data is a Pair of pageSize and the raw
 * data.
 */
package app.request;

import android.util.Pair;

import app.api.MiscApi;
import network2.ApiClient;
import network2.ApiResponse;
import app.resource.BaseTaskObservable;

import io.reactivex.rxjava3.core.Observable;

public final class PairQueryRequest extends BaseTaskObservable {
    public final int pageIndex;
    public final int pageSize;

    public PairQueryRequest(int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        return ApiClient.getInstance().createService(true, true, MiscApi.class)
                .getGiftPost(pageIndex, pageSize);
    }

    @Override
    public final Object convert(Object response) {
        ApiResponse apiResponse = (ApiResponse) response;
        // pageSize travels next to the data. For example, a request for 20 items produces Pair(20,
        // data) whatever the reply's code is.
        Pair<Integer, String> pair = Pair.create(pageSize, apiResponse.getData());
        return new ApiResponse<>(
                apiResponse.getCode(),
                pair,
                apiResponse.getMsg(),
                apiResponse.getTime()
        );
    }
}
