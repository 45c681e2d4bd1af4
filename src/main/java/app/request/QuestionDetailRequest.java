/*
 * Fetches one question by questionId from the account service and returns its "question" object
 * parsed into NoticeInfo. Only valid JSON data is required and the code is not checked. When the
 * data is not JSON, the server's code and message are reused for the exception.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.AccountApi;
import app.error.ApiException;
import app.model2.NoticeInfo;
import network2.ApiClient;
import network2.ApiResponse;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.JSONHelper;

import io.reactivex.rxjava3.core.Observable;

public final class QuestionDetailRequest extends BaseTaskObservable {
    public final int questionId;

    public QuestionDetailRequest(LifecycleOwner lifecycleOwner, int questionId) {
        super(lifecycleOwner);
        this.questionId = questionId;
    }

    @Override
    public final Observable<ApiResponse<NoticeInfo>> createSource() {
        return ApiClient.getInstance().createService(true, true, AccountApi.class)
                .getQuestionContent(this.questionId);
    }

    @Override
    public final Object convert(Object response) throws ApiException {
        ApiResponse apiResponse = (ApiResponse) response;
        if (!JSONHelper.isValidJson(apiResponse.getData())) {
            throw ApiException.builder(apiResponse.getCode(), apiResponse.getMsg());
        }
        // The result sits one level down. For data {"question":{...}}, only the inner object is
        // passed to parseObject.
        String data = JSONHelper.getString(apiResponse.getData(), "question");
        return JSONHelper.parseObject(data, NoticeInfo.class);
    }
}
