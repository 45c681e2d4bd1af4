/*
 * Reads the is_receive flag from the getNewReward reply and returns it as an Integer.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.OpenServerApi;
import app.error.ApiException;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.TextHelper;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;
import util.DimensionUtils;

public final class ReceiveStatusRequest extends BaseTaskObservable {

    public ReceiveStatusRequest(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public final Observable<ApiResponse<Integer>> createSource() {
        return DimensionUtils.compose(20, ApiClient.getInstance().createService(true, true, OpenServerApi.class).getNewReward());
    }

    @Override
    public final Object convert(Object o) throws ApiException {
        ApiResponse success = (ApiResponse) o;
        // A non-1 code and a data field that is not a JSON object both throw with the server's
        // code and message.
        if(success.getCode() != 1 || !JSONHelper.isJsonObject(success.getData())) {
            throw ApiException.builder(success.getCode(), success.getMsg());
        }
        String s = JSONHelper.getString(success.getData(), "is_receive");
        // A blank or missing flag defaults to 2. For example, "1" gives 1 and "" gives 2, while
        // non-numeric text makes parseInt throw NumberFormatException.
        return TextHelper.isNotBlank(s) ? Integer.parseInt(s) : 2;
    }
}
