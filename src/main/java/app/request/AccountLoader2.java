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
 * 账户加载2
 */
public final class AccountLoader2 extends BaseTaskObservable {
    public final String phone;
    public final String password;
    public final String deviceId;
    public final String channel;

    public AccountLoader2(LifecycleOwner owner, String phone, String password, String deviceId, String channel) {
        super(owner);
        this.phone = phone;
        this.password = password;
        this.deviceId = deviceId;
        this.channel = channel;

    }

    @Override
    public final Observable<ApiResponse<Account>> createSource() {
        return ApiClient.getInstance().createService(true, true, AccountApi.class).modifyPayPassword(phone, password, deviceId, channel);
    }

    @Override
    public final Object transform(Object data) throws ApiException {
        ApiResponse<Account> value = (ApiResponse<Account>) data;// 获取接口数据
        if (!JSONHelper.isObject(value.getData())) {// 判断接口数据
            throw ApiException.builder(value.getCode(), value.getMsg());// 错误信息
        }
        String siteMap = value.getData();
        String user = JSONHelper.getString(siteMap, "userInfo");

        Account entity = JSONHelper.parseObject(user, Account.class);
        return entity;
    }

}
