/*
 * Fetches content for one id through MiscApi.gameDown and reduces the reply to its message string:
 * createSource builds the call, and convert casts the emitted ApiResponse and keeps only getMsg.
 */
package app.request;

import app.api.MiscApi;
import app.resource.BaseTaskObservable;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

public final class ContentRequest extends BaseTaskObservable {

    public final int id;

    public ContentRequest(int id) {
        super();
        this.id = id;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        return ApiClient.getInstance().createService(true, false, MiscApi.class).gameDown(id);
    }

    @Override
    public final Object convert(Object o) {
        return ((ApiResponse) o).getMsg();
    }
}
