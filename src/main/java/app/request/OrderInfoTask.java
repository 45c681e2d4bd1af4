/*
 * Checks the pay password for an order through TradeApi.checkPayPassword on the IO scheduler, then
 * switches to the trade-buy request that DispatchFunction kind 0 builds from that reply. parse
 * reads ordernumberno and createtime from the trade-buy response data.
 */
package app.request;

import android.content.Context;
import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import app.api.TradeApi;
import app.error.ApiException;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.JSONHelper;

import scheduler.SchedulerProvider;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

public class OrderInfoTask extends BaseTaskObservable {

    /**
     * payload is the order number handed to requestTradeBuy, while orderNumber is the one sent to
     * the password check.
     */
    public final String payload, orderNumber;
    public final Context context;

    public OrderInfoTask(LifecycleOwner owner, String orderNumber, Context context, String payload) {
        super(owner);
        this.orderNumber = orderNumber;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public final Observable<ApiResponse<Pair<String, String>>> createSource() {
        // switchMap drops any earlier inner request if the check emits again, so only the latest
        // trade-buy observable is followed.
        return ApiClient.getInstance().createService(true, true, TradeApi.class)
                .checkPayPassword(orderNumber)
                .subscribeOn(SchedulerProvider.getInstance().io)
                .switchMap(new DispatchFunction(context, payload, 0));
    }

    @Override
    public final Pair<String, String> parse(Object o) throws ApiException {
        final ApiResponse<Pair<String, String>> response = (ApiResponse<Pair<String, String>>) o;
        if (JSONHelper.isValid(response.getData())) {
            return Pair.create(JSONHelper.getString(response.getData(), "ordernumberno"),
                    JSONHelper.getString(response.getData(), "createtime"));
        }
        throw ApiException.builder(response.getCode(), response.getMsg());
    }
}
