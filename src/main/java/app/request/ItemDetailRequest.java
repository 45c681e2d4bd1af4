/*
 * Fetches one information article by keyword and item id and parses its data object into GameNews.
 */
package app.request;

import androidx.activity.result.ErrorResponses;
import androidx.lifecycle.LifecycleOwner;

import app.api.MiscApi;
import app.error.ApiException;
import app.model2.GameNews;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.JSONHelper;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

public final class ItemDetailRequest extends BaseTaskObservable {

    public final String keyword;
    public final int itemId;

    public ItemDetailRequest(int itemId, LifecycleOwner owner, String keyword) {
        super(owner);
        this.keyword = keyword;
        this.itemId = itemId;
    }

    @Override
    public final Observable<ApiResponse<GameNews>> createSource() {
        // The MiscApi call is passed through ErrorResponses.returnOnError with 17 before convert
        // sees it.
        return ErrorResponses.returnOnError(17, ApiClient.getInstance().createService(true, true, MiscApi.class).getInformationContent(keyword, itemId));
    }

    @Override
    public final Object convert(Object o) throws ApiException {
        ApiResponse success = (ApiResponse) o;
        // Only the data shape is checked, not the code. Any response whose data is a JSON object
        // is parsed, and any other throws the server's code and message.
        if(!JSONHelper.isJsonObject(success.getData())) {
            throw ApiException.builder(success.getCode(), success.getMsg());
        }
        return JSONHelper.fromJson(success.getData(), GameNews.class);
    }
}
