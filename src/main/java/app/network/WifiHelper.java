package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Looks up the device's Wi-Fi and active network connection.
 */
public final class WifiHelper {

    private WifiHelper() {
    }

    /**
     * The current Wi-Fi connection, through manager or, when it is null, the context's Wi-Fi
     * service.
     */
    public static WifiInfo getWifiInfo(Context context, WifiManager manager) {
        WifiManager wifiManager = manager != null ? manager
                : (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo();
    }

    /** The active network, or null when there is none. */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
