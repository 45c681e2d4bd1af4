/*
 * Sends the message value to the forum's reply-read endpoint and yields a Pair of id and message.
 * The id is never sent to the server; it is only carried into the result, which is built entirely
 * from the request's own fields.
 */
package app.request;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import app.api.ForumApi;
import network2.ApiClient;
import network2.ApiResponse;
import app.resource.BaseTaskObservable;

import io.reactivex.rxjava3.core.Observable;

public final class MessagePairRequest extends BaseTaskObservable {
    public final String message;
    public final int id;

    public MessagePairRequest(LifecycleOwner lifecycleOwner, String message, int id) {
        super(lifecycleOwner);
        this.message = message;
        this.id = id;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        return ApiClient.getInstance().createService(true, true, ForumApi.class).getReplyRead(this.message);
    }

    @Override
    public final Object convert(Object response) {
        ApiResponse apiResponse = (ApiResponse) response;
        // Order is id first, message second. NoticeUpdatePairRequest uses the opposite shape, with
        // type first.
        return Pair.create(id, this.message);
    }
}
