/*
 * Calls GameDetailApi.getCoupon for one page and returns the response's message and code as a
 * two-item string list, without checking either.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.GameDetailApi;
import app.resource.BaseTaskObservable;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import network2.ApiClient;
import network2.ApiResponse;

public final class MessageListRequest extends BaseTaskObservable {

    public final int page;

    public MessageListRequest(LifecycleOwner owner, int page) {
        super(owner);
        this.page = page;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        return ApiClient.getInstance().createService(true, true, GameDetailApi.class).getCoupon(page);
    }

    @Override
    public final Object convert(Object o) {
        ApiResponse success = (ApiResponse) o;
        // Readers depend on the order: index 0 is the message and index 1 is the code as text, so
        // code 1 becomes "1".
        List<String> pair = new ArrayList<>();
        pair.add(success.getMsg());
        pair.add(String.valueOf(success.getCode()));
        return pair;
    }
}
