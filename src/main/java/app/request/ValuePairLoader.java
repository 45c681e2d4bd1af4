/*
 * Calls GameDetailApi.getCoupon for one category id and returns that id paired with the server's
 * message and code as strings.
 */
package app.request;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import app.api.GameDetailApi;
import app.resource.BaseTaskObservable;
import network2.ApiClient;
import network2.ApiResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

public final class ValuePairLoader extends BaseTaskObservable {

    public final int categoryId;

    public ValuePairLoader(LifecycleOwner owner, int categoryId) {
        super(owner);
        this.categoryId = categoryId;
    }

    @Override
    public final io.reactivex.rxjava3.core.Observable<ApiResponse<String>> createSource() {
        return ApiClient.getInstance().createService(true, true, GameDetailApi.class).getCoupon(categoryId);
    }

    @Override
    public final Object parseResponse(Object o) {
        ApiResponse inc = (ApiResponse) o;
        List<String> list = new ArrayList<>();
        // Index 0 holds the message and index 1 the code as text. For example, code 1 with message
        // ok gives categoryId paired with [ok, 1]. No code is rejected, so this never throws.
        list.add(inc.getMsg());
        list.add(String.valueOf(inc.getCode()));
        return Pair.create(categoryId, list);
    }
}
