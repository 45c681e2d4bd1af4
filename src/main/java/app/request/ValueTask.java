/*
 * Sends a forum support action for a position and label through MiscApi.forumSupport and returns a
 * TripleResult of the caller's code, the label and the number read from the data's "data" key.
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

public final class ValueTask extends BaseTaskObservable {

    /**
     * code is never sent to the server; it is only echoed back in the result.
     */
    public final int code, position;
    public final String label;

    public ValueTask(LifecycleOwner owner, int position, String label, int code) {
        super(owner);
        this.position = position;
        this.label = label;
        this.code = code;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        return ApiClient.getInstance().createService(true, true, MiscApi.class)
                .forumSupport(position, label);
    }

    @Override
    public final TripleResult<Integer, String, Integer> parse(Object o) throws ApiException {
        final ApiResponse<String> response = (ApiResponse<String>) o;
        if (JSONHelper.isValid(response.getData())) {
            final String s = JSONHelper.getString(response.getData(), "data");
            // A blank or missing value counts as 0; other text is parsed as a decimal int, so "12"
            // gives 12 and non-numeric text throws NumberFormatException.
            final int value = TextHelper.isNotBlank(s) ? Integer.parseInt(s) : 0;
            return new TripleResult<>(code, label, value);
        }
        throw ApiException.builder(response.getCode(), response.getMsg());
    }
}
