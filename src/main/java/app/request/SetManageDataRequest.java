/*
 * Submits a value for a given id and game, together with channel and device details, and returns
 * the server message. createSource builds the form map when it is called, using ChannelManager,
 * AppUtils and DeviceUtils. It then picks the token or non-token action from the login state.
 * convert never fails; it returns the message whatever the response code is.
 */
package app.request;

import android.content.Context;

import app.api.MiscApi;
import app.channel.ChannelManager;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.AppUtils;
import com.android.basis.helper.DeviceUtils;
import com.module.platform.data.db.AccountHelper;

import io.reactivex.rxjava3.core.Observable;

import java.util.LinkedHashMap;
import java.util.Map;

import network2.ApiClient;
import network2.ApiResponse;

/**
 * 提交管理数据
 */
public final class SetManageDataRequest extends BaseTaskObservable<ApiResponse<String>, String> {

    private final String value;
    private final int id;
    private final int gameId;

    public SetManageDataRequest(String value, int id, int gameId) {
        super();
        this.value = value;
        this.id = id;
        this.gameId = gameId;
    }

    @Override
    public Observable<ApiResponse<String>> createSource() {
        ChannelManager manager = ChannelManager.getInstance();
        Context context = AppUtils.getContext();
        // A LinkedHashMap keeps insertion order, so the fields go out as value, id, mp_id,
        // game_id, promote_id, mac, version.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("value", this.value);
        map.put("id", String.valueOf(this.id));
        map.put("mp_id", manager.getChannelId());
        map.put("game_id", String.valueOf(this.gameId));
        map.put("promote_id", manager.getPromoteId());
        map.put("mac", DeviceUtils.getMacAddress(context));
        map.put("version", DeviceUtils.getVersionName(context));
        // Logged-in users send "setManageDataToken"; otherwise "setManageData" is sent, with the
        // same map.
        return ApiClient.getInstance()
                .createService(true, true, MiscApi.class)
                .manage((AccountHelper.getInstance().isLoggedIn() ? "setManageDataToken" : "setManageData"), map);
    }

    @Override
    public String convert(ApiResponse<String> response) {
        return response.getMessage();
    }
}
