/*
 * Uploads one image file as a multipart form with signed request fields. The upload observable
 * passes through ErrorResponses.returnOnError and a ResultMapper switchMap, and the final response
 * is turned into an Account. The parsed account is saved to the local account store before it is
 * returned, so later readers of that store see the new profile.
 */
package app.request;

import androidx.activity.result.ErrorResponses;
import androidx.lifecycle.LifecycleOwner;

import app.api.MiscApi;
import app.account.ResultMapper;
import app.error.ApiException;
import app.resource.BaseTaskObservable;
import com.android.basis.helper.JSONHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import network2.ApiClient;
import network2.ApiResponse;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 头像上传接口
 */
public final class AvatarUploader extends BaseTaskObservable {
    public final String filePath;

    public AvatarUploader(LifecycleOwner owner, String filePath) {
        super(owner);
        this.filePath = filePath;
    }

    @Override
    public final Observable<ApiResponse<Account>> createSource() {
        // The path is not checked for existence here.
        File file = new File(filePath);
        String timestamp = String.valueOf(System.currentTimeMillis());
        // These three entries are both sent as form fields and passed to signParams. Any new field
        // that should be signed must be put into this map before the sign part is added.
        HashMap<String, String> uriParams = new HashMap<>();
        uriParams.put("timestamp", timestamp);
        uriParams.put("appkey", "YOUR_APP_KEY");
        uriParams.put("token", AccountHelper.getInstance().getAccountId());

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // HashMap iteration order is unspecified, so these three fields are not sent in a fixed
        // order.
        for (Map.Entry<String, String> stringStringEntry : uriParams.entrySet())
            builder.addFormDataPart(stringStringEntry.getKey(), stringStringEntry.getValue());
        builder.addFormDataPart("sign", ApiClient.getInstance().signParams(uriParams));
        // The image part is added last, after sign, with the file's own name as the part file name
        // and a wildcard image media type.
        builder.addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));

        return ErrorResponses.returnOnError(10, ApiClient.getInstance().createService(false, false, MiscApi.class).uploadPublic(builder.build()))
                .switchMap((io.reactivex.rxjava3.functions.Function) new ResultMapper(11));
    }

    @Override
    public final Object parseResponse(Object o) throws ApiException {
        ApiResponse<Account> rawResponse = (ApiResponse<Account>) o;
        if (!JSONHelper.isJsonObject(rawResponse.getData())) {
            throw ApiException.builder(rawResponse.getCode(), rawResponse.getMsg());
        }
        // Uses the same "userInfo" extraction as the account loader. The store is updated before
        // the account is handed back.
        Account account = JSONHelper.parseObject(JSONHelper.getString(rawResponse.getData(), "userInfo"), Account.class);
        //持久化
        AccountHelper.getInstance().updateAccount(account);
        return account;
    }

}
