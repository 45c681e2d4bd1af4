/*
 * Asks GameDetailApi for the play URL of a game id, sending the channel's promote id, and returns
 * its "ticket_url" field. Data that JSONHelper does not accept is rethrown as an ApiException with
 * the server's code and message.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.GameDetailApi;
import app.channel.ChannelManager;
import app.error.ApiException;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.JSONHelper;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

/**
 * 获取玩游戏的跳转网址
 */
public final class TicketUrlRequest extends BaseTaskObservable<ApiResponse<String>, String> {

    private final int id;

    public TicketUrlRequest(LifecycleOwner owner, int id) {
        super(owner);
        this.id = id;
    }

    @Override
    public Observable<ApiResponse<String>> createSource(){
        // The promote id is read each time the source is created, so it reflects the current
        // channel.
        String promoteId = ChannelManager.getInstance().getPromoteId();
        return ApiClient.getInstance()
                .createService(true, true, GameDetailApi.class)
                .getLoginOnlineUrl(this.id, promoteId);
    }

    @Override
    public String convert(ApiResponse<String> response) throws ApiException {
        if (!JSONHelper.isValid(response.getData())) {
            throw ApiException.builder(response.getCode(), response.getMessage());
        } else {
            // Returns whatever JSONHelper.getString gives for "ticket_url"; no further check of
            // the URL is made here.
            return JSONHelper.getString(response.getData(), "ticket_url");
        }
    }
}
