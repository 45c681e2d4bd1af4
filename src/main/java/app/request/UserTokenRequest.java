/*
 * Requests a paper URL for userId from the account service, sending the device MAC address
 * obtained through DeviceUtils. convert returns the reply data as it is, with no code or JSON
 * check.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.AccountApi;
import network2.ApiClient;
import network2.ApiResponse;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.AppUtils;
import com.android.basis.helper.DeviceUtils;

import io.reactivex.rxjava3.core.Observable;

public final class UserTokenRequest extends BaseTaskObservable {
    public final int userId;

    public UserTokenRequest(LifecycleOwner lifecycleOwner, int userId) {
        super(lifecycleOwner);
        this.userId = userId;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        // The address is read each time createSource runs, not at construction.
        String macAddress = DeviceUtils.getMacAddress(AppUtils.getContext());
        return ApiClient.getInstance().createService(true, true, AccountApi.class).getPaperUrl(this.userId, macAddress);
    }

    @Override
    public final Object convert(Object response) {
        ApiResponse apiResponse = (ApiResponse) response;
        return apiResponse.getData();
    }
}
