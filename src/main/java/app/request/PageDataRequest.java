/*
 * Requests one page of questions from the account service by pageIndex and pageSize, and parses
 * the reply data into a QuestionPage. A reply whose data is not valid JSON throws with the
 * server's code and message.
 */
package app.request;

import androidx.activity.result.ErrorResponses;
import androidx.lifecycle.LifecycleOwner;

import app.api.AccountApi;
import app.error.ApiException;
import app.model2.QuestionPage;
import network2.ApiClient;
import network2.ApiResponse;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.JSONHelper;

import io.reactivex.rxjava3.core.Observable;

public final class PageDataRequest extends BaseTaskObservable {
    public final int pageIndex;
    public final int pageSize;

    public PageDataRequest(LifecycleOwner lifecycleOwner, int pageIndex, int pageSize) {
        super(lifecycleOwner);
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public final Observable<ApiResponse<QuestionPage>> createSource() {
        return ErrorResponses.returnOnError(9, ApiClient.getInstance().createService(true, true, AccountApi.class)
                .getQuestion(this.pageIndex, this.pageSize));
    }

    @Override
    public final Object convert(Object response) throws ApiException {
        ApiResponse apiResponse = (ApiResponse) response;
        // Only the data is checked, not the code, so a reply with a code other than 1 but valid
        // JSON data still yields a QuestionPage.
        if (!JSONHelper.isValidJson(apiResponse.getData())) {
            throw ApiException.builder(apiResponse.getCode(), apiResponse.getMsg());
        }
        return JSONHelper.parseObject(apiResponse.getData(), QuestionPage.class);
    }
}
