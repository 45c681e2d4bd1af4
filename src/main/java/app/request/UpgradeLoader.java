/*
 * Sends the current version name to MiscApi.checkAppUpdate and parses the data into
 * AppVersionUpgrade, the same request HomeLoader makes as one of its five parts.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import com.android.basis.helper.JSONHelper;
import com.module.platform.data.model.AppVersionUpgrade;

import app.api.MiscApi;
import app.error.ApiException;
import app.pay.AuthRepository;
import app.resource.BaseTaskObservable;
import network2.ApiClient;
import network2.ApiResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * 检查应用版本升级。
 */
public final class UpgradeLoader extends BaseTaskObservable {

    public UpgradeLoader(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        return ApiClient.getInstance().createService(true, true, MiscApi.class)
                .checkAppUpdate(AuthRepository.getVersionName());
    }

    @Override
    public final Object parseResponse(Object o) throws ApiException {
        ApiResponse it = (ApiResponse) o;
        // Unlike HomeLoader, which turns invalid update data into a failure response, this throws
        // ApiException with the server's code and message; the response code is not checked.
        if (!JSONHelper.isValidJson(it.getData())) {
            throw ApiException.builder(it.getCode(), it.getMsg());
        }

        return JSONHelper.parseObject(it.getData(), AppVersionUpgrade.class);
    }
}
