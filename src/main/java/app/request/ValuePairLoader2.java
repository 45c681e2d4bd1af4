package app.request;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import app.api.OrderApi;
import app.resource.BaseTaskObservable;
import io.reactivex.rxjava3.core.Observable;
import network2.ApiClient;
import network2.ApiResponse;

/**
 * 价值对加载2
 */
public class ValuePairLoader2 extends BaseTaskObservable {
    public final int targetId;
    public final int value;

    public ValuePairLoader2(LifecycleOwner owner, int targetId, int value) {
        super(owner);
        this.targetId = targetId;
        this.value = value;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        return ApiClient.getInstance().createService(true, true, OrderApi.class).setLowerBuy(targetId);
    }

    @Override
    public final Object transform(Object data) {
        ApiResponse<String> v = (ApiResponse<String>) data;
        String title = v.getMsg();
        return Pair.create(value, title);
    }

}
