package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.AccountApi;
import app.resource.BaseTaskObservable;
import com.android.basis.helper.JSONHelper;
import io.reactivex.rxjava3.core.Observable;
import network2.ApiClient;
import network2.ApiResponse;
import app.error.ApiException;

/**
 * Token登录加载
 */
public final class LoginTokenLoader extends BaseTaskObservable {
    public final String phone;
    public final String password;

    public LoginTokenLoader(LifecycleOwner owner, String phone, String password) {
        super(owner);
        this.phone = phone;
        this.password = password;

    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        return ApiClient.getInstance().createService(true, true, AccountApi.class)
                .modifyPaycode(phone, password);
    }

    @Override
    public final Object transform(Object data) throws ApiException {
        ApiResponse<String> value = (ApiResponse<String>) data;// 获取接口数据
        if (!JSONHelper.isObject(value.getData())) {// 判断接口数据
            throw ApiException.builder(value.getCode(), value.getMsg());// 错误信息
        }
        String siteMap = value.getData();
        String token = JSONHelper.getString(siteMap, "token");

        return token;
    }

}
