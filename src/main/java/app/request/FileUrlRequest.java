/*
 * Requests share data for the current promote id and returns its fileurl, cover and url fields, in
 * that order, as a TripleResult.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.AccountApi;
import app.channel.ChannelManager;
import app.model2.TripleResult;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.JSONHelper;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

public final class FileUrlRequest extends BaseTaskObservable {

    public FileUrlRequest(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        // The promote id from ChannelManager is the only argument sent to getShare.
        String errorCode = ChannelManager.getInstance().getPromoteId();
        return ApiClient.getInstance().createService(true, true, AccountApi.class).getShare(errorCode);
    }

    @Override
    public final Object convert(Object o) {
        // No code or shape check is made, so a missing key comes back as whatever
        // JSONHelper.getString yields for it.
        ApiResponse value = (ApiResponse) o;
        String fileUrl = JSONHelper.getString(value.getData(), "fileurl");
        String cover = JSONHelper.getString(value.getData(), "cover");
        String url = JSONHelper.getString(value.getData(), "url");
        return new TripleResult<>(fileUrl, cover, url);
    }
}
