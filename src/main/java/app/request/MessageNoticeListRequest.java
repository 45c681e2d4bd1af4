/*
 * Fetches trade message notices of the given messageType from the forum service under the
 * "messageList" scene. convert accepts only code 1 together with a non-empty "list" array, which
 * it parses into MsgTradeNoticeList items. Any other code throws with that code, and an empty list
 * throws with -202.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.ForumApi;
import app.error.ApiException;
import network2.ApiClient;
import network2.ApiResponse;
import app.resource.BaseTaskObservable;
import util.DimensionUtils;

import com.module.platform.data.model.MsgTradeNoticeList;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public final class MessageNoticeListRequest extends BaseTaskObservable {
    public final int messageType;

    public MessageNoticeListRequest(LifecycleOwner lifecycleOwner, int messageType) {
        super(lifecycleOwner);
        this.messageType = messageType;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        return DimensionUtils.trackInBackground(7, ApiClient.getInstance().createService(true, true, ForumApi.class)
                .getTransactionPage("messageList", messageType));
    }

    @Override
    public final Object convert(Object response) throws ApiException {
        ApiResponse apiResponse = (ApiResponse) response;
        if (apiResponse.getCode() != 1) {
            throw ApiException.builder(apiResponse.getCode(), apiResponse.getMsg());
        }
        List<MsgTradeNoticeList> list = DimensionUtils.parseList(apiResponse, "list", MsgTradeNoticeList.class);
        // The -202 code replaces the server's code, but the server's message is kept. An empty
        // page therefore reaches the caller as an error, not as an empty list.
        if (list.isEmpty()) {
            throw ApiException.builder(-202, apiResponse.getMsg());
        }
        return list;
    }
}
