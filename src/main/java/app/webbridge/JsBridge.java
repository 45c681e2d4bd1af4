/*
 * Exposes device details, network type, screen-capture control and external link opening to
 * JavaScript running in a WebView. The calls that change the window or start an activity queue a
 * message to UiHandler, which does the work on the main thread against the same activity. Device
 * info is gathered into a JSON string in which each unreadable field falls back to ZERO. Network
 * state goes through getNetworkType and getLevel and is then mapped to a fixed code.
 */
package app.webbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {

    /**
     * These are internal codes from getNetworkType and getLevel. getCurNetWork turns them into the
     * codes the page sees.
     */
    private static final int NETWORK_WIFI = -101;
    private static final int NETWORK_NONE = -1;
    private static final int NETWORK_UNKNOWN = 0;
    private static final int NETWORK_MOBILE_2G = 1;
    private static final int NETWORK_MOBILE_3G = 2;
    private static final int NETWORK_MOBILE_4G = 3;

    public final Activity activity;

    /**
     * The handler is bound to the main looper because bridge calls arrive off the UI thread, while
     * window flags and startActivity belong on the UI thread.
     */
    public final UiHandler handler = new UiHandler(Looper.getMainLooper());

    final class UiHandler extends Handler {

        public UiHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1: 禁止截屏, 2: 允许截屏, 3: 用外部浏览器打开链接
            switch (msg.what) {
                case 1: {
                    // FLAG_SECURE blocks screenshots and screen recording of this window; case 2
                    // clears the flag again.
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    break;
                }
                case 2: {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    break;
                }
                case 3: {
                    try {
                        // String.valueOf turns a missing obj into the text null instead of
                        // throwing.
                        final String url = String.valueOf(msg.obj);
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // With the component and selector cleared, intent filters for browsable
                        // VIEW intents choose the app. A failure, such as no matching app, is
                        // printed and dropped.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }

    public JsBridge(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public String getDeviceInfo() {
        // ZERO is the fallback for every field that cannot be read. A JSON error instead abandons
        // the whole result.
        final String ZERO = "";
        final JSONObject object = new JSONObject();
        try {
            object.put("imei", DeviceInfo.getDeviceId(activity));
            object.put("ram", DeviceInfo.getMemoryUsage(activity));
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }

        String hardwareSerialNumber = "";
        try {
            // From Oreo on, the serial comes from Build.getSerial, which throws without
            // permission. The catch turns that failure, and the platform's UNKNOWN marker, into
            // ZERO.
            hardwareSerialNumber = isGreaterThanOrEqualToOreo() ? android.os.Build.getSerial() : android.os.Build.SERIAL;
            if (hardwareSerialNumber.equals(Build.UNKNOWN)) {
                hardwareSerialNumber = ZERO;
            }
        } catch (Exception e) {
            hardwareSerialNumber = ZERO;
        }

        try {
            object.put("hardware_serial_number", hardwareSerialNumber);
            object.put("phone_model", Build.MODEL);
            object.put("manufacturer", Build.MANUFACTURER);
        } catch (JSONException e) {
            e.printStackTrace();
            return ZERO;
        }

        String androidEdition = ZERO;
        try {
            androidEdition = android.os.Build.VERSION.RELEASE;
            if (androidEdition.equals(Build.UNKNOWN)) {
                androidEdition = ZERO;
            }
        } catch (Exception e) {
            androidEdition = ZERO;
        }
        try {
            object.put("android_edition", androidEdition);
        } catch (JSONException e) {
            e.printStackTrace();
            return ZERO;
        }

        String imsi = ZERO;
        try {
            // A null subscriber id makes equals throw. The catch therefore also covers an absent
            // id or a denied permission by storing ZERO.
            TelephonyManager telephonyManager = (TelephonyManager) activity.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            imsi = telephonyManager.getSubscriberId();
            if (imsi.equals(Build.UNKNOWN)) {
                imsi = ZERO;
            }
        } catch (Exception e) {
            imsi = ZERO;
        }

        try {
            object.put("imsi", imsi);
            object.put("mac", DeviceInfo.getMacAddress());
            // The version_name key receives the numeric SDK level, for example 30, not a release
            // string.
            object.put("version_name", Build.VERSION.SDK_INT);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return ZERO;
        }
    }

    /**
     * 操作方法，截屏操作
     * @param flag true 禁止截屏 false 允许截屏
     */
    @JavascriptInterface
    public boolean setScreenCapture(boolean flag) {
        try {
            // Returns true once the message is queued; the flag change itself happens later on the
            // main thread. A true flag sends 1 to add FLAG_SECURE, and false sends 2 to clear it.
            handler.sendEmptyMessage(flag ? 1 : 2);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 操作方法，打开外部浏览器
     * @param url 要打开的链接
     */
    @JavascriptInterface
    public boolean loadUrlToWeb(String url) {
        try {
            // An empty url is accepted without opening anything. A null url throws here and yields
            // false.
            if (url.isEmpty()) return true;
            final Message message = new Message();
            message.obj = url;
            message.what = 3;
            handler.sendMessage(message);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @JavascriptInterface
    public int getCurNetWork() {
        // Maps the internal codes to the page's scale: WiFi 1, none 0, 2G 2, 3G 3, 4G 4, anything
        // else 9. For example, LTE gives NETWORK_MOBILE_4G (3), which returns 4.
        int netType = getNetworkType();
        switch (netType) {
            // 0: 无网络, 1: WIFI, 2: 2G, 3: 3G, 4: 4G, 9: 未知网络
            case NETWORK_WIFI: return 1;
            case NETWORK_NONE: return 0;
            case NETWORK_MOBILE_2G: return 2;
            case NETWORK_MOBILE_3G: return 3;
            case NETWORK_MOBILE_4G: return 4;
            default: return 9;
        }
    }

    /**
     * Returns NETWORK_NONE unless the active network is both available and connected. WiFi and
     * mobile are told apart by type, and any other type counts as unknown.
     */
    private int getNetworkType() {
        int netType = NETWORK_NONE;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
            if (activeInfo != null && activeInfo.isAvailable() && activeInfo.isConnected()) {
                if (activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    netType = NETWORK_WIFI;
                } else if (activeInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    TelephonyManager telephonyManager = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
                    int networkType = telephonyManager.getNetworkType();
                    netType = getLevel(networkType);
                } else {
                    netType = NETWORK_UNKNOWN;
                }
            } else {
                netType = NETWORK_NONE;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a missing permission, yields 0. That is the same as
            // NETWORK_UNKNOWN, which the page sees as 9.
            netType = 0;
        }
        return netType;
    }

    /**
     * Groups telephony radio types into 2G, 3G and 4G levels. Any type not listed falls to
     * NETWORK_UNKNOWN.
     */
    private int getLevel(int networkType) {
        int level = NETWORK_UNKNOWN;
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN: level = NETWORK_MOBILE_2G; break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP: level = NETWORK_MOBILE_3G; break;
            case TelephonyManager.NETWORK_TYPE_LTE: level = NETWORK_MOBILE_4G; break;
            default: level = NETWORK_UNKNOWN;

        }
        return level;
    }

    /**
     * Oreo is API 26, where Build.getSerial replaces the deprecated SERIAL field.
     */
    private boolean isGreaterThanOrEqualToOreo() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O;
    }
}
