/*
 * Reads device network facts: the Wi-Fi MAC address captured at construction, and the current
 * connection kind mapped to a NetworkType.
 */
package app.pay;

import android.content.Context;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.network.WifiHelper;
import vkey.settings.ActionCallback;

public final class DeviceNetwork {
    public static DeviceNetwork cachedInstance = null;
    public final String macAddress;

    public DeviceNetwork(Context context) {
        String address = null;
        // Any failure, including a missing Wi-Fi info object, is logged and leaves the address
        // unset.
        try {
            address = WifiHelper.getWifiInfo(context, null).getMacAddress();
        } catch (Exception e) {
            ActionCallback.logError(e);
        }
        // Never leave the MAC address null
        macAddress = TextUtils.isEmpty(address) ? "" : address;
    }

    public static NetworkType getNetworkType(Context context) {
        NetworkType networkType;
        try {
            final NetworkInfo activeNetworkInfo = WifiHelper.getActiveNetworkInfo(context);
            // Type 0 is the Android mobile network type, refined by its subtype, and 1 is Wi-Fi.
            // No active network, any other type, or an exception all give NONE.
            if (activeNetworkInfo != null && activeNetworkInfo.getType() == 0) {
                networkType = NetworkType.fromSubtype(activeNetworkInfo.getSubtype());
            } else if (activeNetworkInfo != null && activeNetworkInfo.getType() == 1) {
                networkType = NetworkType.WIFI;
            } else {
                networkType = NetworkType.NONE;
            }
        } catch (Exception e) {
            networkType = NetworkType.NONE;
        }
        return networkType;
    }
}
