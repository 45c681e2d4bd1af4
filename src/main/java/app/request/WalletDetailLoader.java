/*
 * Loads the user's wallet info and the first page of money records together, and returns both
 * responses as a pair with their value fields filled. createSource zips the user-info call with
 * the list call. A failed list call is replaced by ErrorResponseMapper's response instead of
 * ending the zip. convert maps user info onto WalletDetail, and when the list reply's data is an
 * object it parses the "list" array into MoneyRecord objects.
 */
package app.request;

import android.util.Pair;

import androidx.constraintlayout.core.state.SharedStatelessCallback;
import androidx.lifecycle.LifecycleOwner;

import app.api.ParkingApi;
import app.model2.MoneyRecord;
import app.pay.AuthRepository;
import app.resource.BaseTaskObservable;
import com.android.basis.helper.JSONHelper;
import com.module.platform.data.model.WalletDetail;
import io.reactivex.rxjava3.core.Observable;
import java.lang.reflect.Type;
import java.util.List;
import network2.ApiClient;
import network2.ApiResponse;

public final class WalletDetailLoader extends BaseTaskObservable {

    public final AuthRepository presenter;

    public WalletDetailLoader(final AuthRepository presenter, final LifecycleOwner owner) {
        super(owner);
        this.presenter = presenter;
    }

    @Override
    public Observable<Pair<ApiResponse<WalletDetail>, ApiResponse<List<MoneyRecord>>>> createSource() {
        final Observable<ApiResponse<WalletDetail>> user_info = ApiClient.getInstance().createService(true, true, ParkingApi.class).getUserInfo();
        // The list call asks for page 1 with an empty string as its second argument.
        final Observable<ApiResponse<String>> parking_list = ApiClient.getInstance().createService(true, true, ParkingApi.class).getParkingList(1, "").onErrorReturn(new ErrorResponseMapper(6));
        // Combines both responses into a pair
        return Observable.zip(user_info, parking_list, new SharedStatelessCallback(20));
    }

    @Override
    public Object convert(final Object result) {
        final Pair<ApiResponse<WalletDetail>, ApiResponse<List<MoneyRecord>>> pair = (Pair<ApiResponse<WalletDetail>, ApiResponse<List<MoneyRecord>>>) result;
        final ApiResponse<WalletDetail> userInfoResponse = pair.first;
        // Throws NullPointerException when presenter is null.
        this.presenter.getClass();
        // User info is mapped without any shape check, unlike the records half below.
        userInfoResponse.value = JSONHelper.fromJson(userInfoResponse.getData(), WalletDetail.class);
        final ApiResponse<List<MoneyRecord>> recordsResponse = pair.second;
        if (JSONHelper.isJsonObject(recordsResponse.getData())) {
            final String list = JSONHelper.getString(recordsResponse.getData(), "list");
            // The TypeToken subclass carries the generic List<MoneyRecord> type, so Gson builds
            // MoneyRecord elements and not untyped maps.
            final Type listType = new WalletListTypeToken().getType();
            recordsResponse.value = JSONHelper.getGson().fromJson(list, listType);
        }
        return Pair.create(userInfoResponse, recordsResponse);
    }

}
