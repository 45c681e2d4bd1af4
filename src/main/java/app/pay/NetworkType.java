/*
 * Names the kind of a network connection. fromSubtype maps a TelephonyManager network subtype to a
 * mobile generation and never returns NONE or WIFI, so a caller must choose those two itself.
 */
package app.pay;

import android.telephony.TelephonyManager;

/**
 * Kind of the active network connection.
 */
public enum NetworkType {
    NONE,
    WIFI,
    MOBILE_2G,
    MOBILE_3G,
    MOBILE_4G,
    MOBILE_5G,
    /**
     * Returned by fromSubtype for every subtype that is not listed, including
     * NETWORK_TYPE_UNKNOWN.
     */
    MOBILE_UNKNOWN;

    /**
     * The generation of a mobile connection from its {@link android.net.NetworkInfo#getSubtype()}.
     */
    public static NetworkType fromSubtype(int subtype) {
        // For example, NETWORK_TYPE_HSPAP gives MOBILE_3G, NETWORK_TYPE_LTE gives MOBILE_4G and
        // NETWORK_TYPE_NR gives MOBILE_5G.
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return MOBILE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return MOBILE_5G;
            default:
                return MOBILE_UNKNOWN;
        }
    }
}
