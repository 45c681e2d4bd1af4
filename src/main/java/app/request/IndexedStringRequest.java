/*
 * Posts a typed value to GameDetailApi.addForumPost and returns the server message. convert does
 * not check the response code, so any response becomes its message string.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.GameDetailApi;
import app.resource.BaseTaskObservable;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

/**
 * 操作:类型,值
 */
public final class IndexedStringRequest extends BaseTaskObservable<ApiResponse<String>, String> {

    private final String value;

    /**
     * Sent as the first argument of addForumPost, ahead of the value.
     */
    private final int type;

    public IndexedStringRequest(LifecycleOwner owner, int type, String value) {
        super(owner);
        this.type = type;
        this.value = value;
    }

    @Override
    public Observable<ApiResponse<String>> createSource() {
        return ApiClient.getInstance()
            .createService(true, true, GameDetailApi.class)
            .addForumPost(this.type, this.value);
    }

    @Override
    public String convert(ApiResponse<String> response) {
        return response.getMessage();
    }
}
