/*
 * Sends the mobile number, SMS code, token and new pay password to the account service. transform
 * then reads the response data as a JSON object and parses its userInfo member into an Account. It
 * throws ApiException with the server's code and message when the data is not an object.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.AccountApi;
import app.resource.BaseTaskObservable;
import com.android.basis.helper.JSONHelper;
import com.module.platform.data.model.Account;
import io.reactivex.rxjava3.core.Observable;
import network2.ApiClient;
import network2.ApiResponse;
import app.error.ApiException;

/**
 * Sets or changes the pay password (user/modPayPasswordNew) with the SMS check's code and token,
 * and hands back the account from the answer's userInfo.
 */
public final class ModifyPayPasswordLoader extends BaseTaskObservable {
    /**
     * Passed to modifyPayPassword in the order mobile, smsCode, token, payPassword.
     */
    public final String mobile;
    public final String smsCode;
    public final String token;
    public final String payPassword;

    public ModifyPayPasswordLoader(LifecycleOwner owner, String mobile, String smsCode, String token, String payPassword) {
        super(owner);
        this.mobile = mobile;
        this.smsCode = smsCode;
        this.token = token;
        this.payPassword = payPassword;

    }

    @Override
    public final Observable<ApiResponse<Account>> createSource() {
        return ApiClient.getInstance().createService(true, true, AccountApi.class).modifyPayPassword(mobile, smsCode, token, payPassword);
    }

    @Override
    public final Object transform(Object data) throws ApiException {
        ApiResponse<Account> value = (ApiResponse<Account>) data;// 获取接口数据
        if (!JSONHelper.isObject(value.getData())) {// 判断接口数据
            throw ApiException.builder(value.getCode(), value.getMsg());// 错误信息
        }
        // getData gives the raw JSON text, not an Account object. The Account comes only from the
        // userInfo member taken here.
        String siteMap = value.getData();
        String user = JSONHelper.getString(siteMap, "userInfo");

        Account entity = JSONHelper.parseObject(user, Account.class);
        return entity;
    }

}
