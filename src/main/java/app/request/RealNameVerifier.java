/*
 * Submits a real name and ID card number. When the reply's data is a JSON object, its "realname"
 * and "idcard" fields are saved through AccountHelper.saveSetting, and a pair of the two strings
 * given to the constructor is returned. Data that is not a JSON object throws with the server's
 * code and message, and nothing is saved.
 */
package app.request;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import app.api.AccountApi;
import app.error.ApiException;
import app.resource.BaseTaskObservable;
import com.android.basis.helper.JSONHelper;
import com.module.platform.data.db.AccountHelper;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

/**
 * 实名认证
 */
public final class RealNameVerifier extends BaseTaskObservable {
    public final String realName;
    public final String idCard;

    public RealNameVerifier(LifecycleOwner owner, String realName, String idCard) {
        super(owner);
        this.realName = realName;
        this.idCard = idCard;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        return ApiClient.getInstance().createService(true, true, AccountApi.class).getUserRename(realName, idCard);
    }

    @Override
    public final Object parseResponse(Object o) throws ApiException {
        ApiResponse<String> rawResponse = (ApiResponse<String>) o;
        if (!JSONHelper.isJsonObject(rawResponse.getData())) {
            throw ApiException.builder(rawResponse.getCode(), rawResponse.getMsg());
        }
        //持久化
        String realname = JSONHelper.getString(rawResponse.getData(), "realname");
        // Both saved values are taken from the server's reply fields "realname" and "idcard", not
        // from the constructor arguments.
        String idcard = JSONHelper.getString(rawResponse.getData(), "idcard");
        AccountHelper.getInstance().saveSetting(realname, idcard);
        return Pair.create(realName, idCard);
    }
}
