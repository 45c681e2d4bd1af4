/*
 * Calls OrderApi.setLower for an id and pairs the server message with the index given at
 * construction, so the result carries the index the task was built with.
 */
package app.request;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import app.api.OrderApi;
import app.resource.BaseTaskObservable;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

public final class IdIndexPairTask extends BaseTaskObservable {

    public final int id, index;

    public IdIndexPairTask(LifecycleOwner owner, int id, int index) {
        super(owner);
        this.id = id;
        this.index = index;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        return ApiClient.getInstance().createService(true, true, OrderApi.class)
                .setLower(id);
    }

    @Override
    public final Pair<Integer, String> parse(Object o) {
        final ApiResponse<String> response = (ApiResponse<String>) o;
        return Pair.create(index, response.getMsg());
    }
}
