/*
 * Sends a device activation event with the channel's mp name, IMEI, OAID and MAC address, and
 * returns the server message. createSource gathers these values when it is called, from
 * ChannelManager, DeviceUtils and the MMKV store in SettingsStore. It then wraps the
 * MiscApi.activateEvent observable with ErrorResponses.returnOnError using 29. No constructor is
 * declared, so the default one is used.
 */
package app.request;

import androidx.activity.result.ErrorResponses;

import app.api.MiscApi;
import app.channel.ChannelManager;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.AppUtils;
import com.android.basis.helper.DeviceUtils;
import com.android.basis.helper.SettingsStore;
import com.android.basis.helper.TextHelper;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

/**
 * 激活设备
 */
public final class DeviceInfoRequest extends BaseTaskObservable<ApiResponse<String>, String> {
    @Override
    public Observable<ApiResponse<String>> createSource() {
        ChannelManager manager = ChannelManager.getInstance();
        String mpName = "";
        // mpName stays "" unless a channel is set and its mp name is non-blank. channelRef.get()
        // is read again on each use, not cached.
        if (manager.channelRef.get() != null && TextHelper.isNotBlank(manager.channelRef.get().getMpName())) {
            mpName = manager.channelRef.get().getMpName();
        }
        String id = DeviceUtils.getImei(AppUtils.getContext());
        String mac = DeviceUtils.getMacAddress(AppUtils.getContext());
        SettingsStore store = SettingsStore.getInstance();
        String oaid = "";
        // The OAID is read only if the "device_oaid" key exists. Any exception while reading
        // leaves it as "", so the request is still sent.
        try {
            if (store.getMmkv().contains("device_oaid")) {
                oaid = store.getMmkv().decodeString("device_oaid", "");
            }
        } catch (Exception e) {
            // 读取失败时使用空字符串
        }
        return ErrorResponses.returnOnError(
                29
                , ApiClient.getInstance().createService(
                        true
                        , true
                        , MiscApi.class
                ).activateEvent(
                        mpName
                        , id
                        , oaid
                        , mac
                )
        );
    }

    @Override
    public String convert(ApiResponse<String> response) {
        // No code check is done: success and failure alike return the server message as the
        // result.
        return response.getMessage();
    }
}
