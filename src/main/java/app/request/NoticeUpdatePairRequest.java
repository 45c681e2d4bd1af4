/*
 * Sends id to the forum service under "noticeUpdate" when isNotice is true, or "messageUpdate"
 * otherwise. convert yields a Pair of type and id taken from the request's own fields. The type
 * value is never sent to the server.
 */
package app.request;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import app.api.ForumApi;
import network2.ApiClient;
import network2.ApiResponse;
import app.resource.BaseTaskObservable;

import io.reactivex.rxjava3.core.Observable;

public final class NoticeUpdatePairRequest extends BaseTaskObservable {
    public final boolean isNotice;
    public final int id;
    public final int type;

    public NoticeUpdatePairRequest(LifecycleOwner lifecycleOwner, boolean isNotice, int id, int type) {
        super(lifecycleOwner);
        this.isNotice = isNotice;
        this.id = id;
        this.type = type;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        return ApiClient.getInstance().createService(true, true, ForumApi.class)
                .getTransactionById(isNotice ? "noticeUpdate" : "messageUpdate", id);
    }

    @Override
    public final Object convert(Object response) {
        ApiResponse apiResponse = (ApiResponse) response;
        // Type comes first and id second, which is the reverse of MessagePairRequest's id-first
        // pair.
        return Pair.create(type, this.id);
    }
}
