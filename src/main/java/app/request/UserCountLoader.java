/*
 * Sends a forum-support request with the page number and keyword, then reads the "data" field
 * inside the data object as a numeric count. The result is a TripleResult of the constructor's
 * type, the keyword and that count. The type is not sent to the server; it is only echoed back.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.MiscApi;
import app.error.ApiException;
import app.model2.TripleResult;
import app.resource.BaseTaskObservable;
import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.TextHelper;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

/**
 * 论坛支持请求，返回类型、关键字与计数
 */
public final class UserCountLoader extends BaseTaskObservable {
    public final int pageNo;
    public final String keyword;
    public final int type;

    public UserCountLoader(LifecycleOwner lifecycleOwner, int pageNo, String keyword, int type) {
        super(lifecycleOwner);
        this.pageNo = pageNo;
        this.keyword = keyword;
        this.type = type;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        return ApiClient.getInstance().createService(true, true, MiscApi.class).forumSupport(pageNo, keyword);
    }

    @Override
    public final Object parseResponse(Object o) throws ApiException {
        ApiResponse<String> rawResponse = (ApiResponse<String>) o;
        if (!JSONHelper.isJsonObject(rawResponse.getData())) {
            throw ApiException.builder(rawResponse.getCode(), rawResponse.getMsg());
        }

        // The count stays 0 when the field is blank; for example, {"data":""} yields a count of 0.
        int count = 0;
        String result = JSONHelper.getString(rawResponse.getData(), "data");
        if (TextHelper.isNotBlank(result)) {
            // A non-numeric value makes Integer.parseInt throw NumberFormatException, not
            // ApiException.
            count = Integer.parseInt(result);
        }

        return new TripleResult<>(type, keyword, count);
    }
}
