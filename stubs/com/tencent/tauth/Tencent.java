// Stand-in for the QQ open SDK (not served): QQ and QZone sharing always end in an error, since no QQ client can be reached.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Entry to QQ sharing for one app id. This stand-in never hands a share to QQ: each share answers
 * the listener's onError, saying whether QQ is installed at all.
 */
public final class Tencent {

    /** Package of the QQ client. */
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    /** Error code given when the QQ client is not installed. */
    private static final int ERROR_QQ_NOT_INSTALLED = -6;

    /** Error code given when sharing is not permitted or QQ cannot be handed the share. */
    private static final int ERROR_SHARE_UNAVAILABLE = -1;

    /** Whether the user has accepted the privacy terms, as set by {@link #setIsPermissionGranted}. */
    private static volatile boolean permissionGranted;

    private Tencent() {
    }

    /**
     * @param fileProviderAuthority authority of the app's FileProvider, for sharing local images;
     *                              unused, since no share reaches QQ
     */
    public static Tencent createInstance(String appId, Context context, String fileProviderAuthority) {
        return new Tencent();
    }

    /**
     * Records the user's privacy consent. Until it is given, shares fail without looking for QQ.
     *
     * @param model the device model reported with the consent
     */
    public static void setIsPermissionGranted(boolean granted, String model) {
        permissionGranted = granted;
    }

    /** Share to a QQ chat; the listener gets onError. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        failShare(activity, listener);
    }

    /** Share to QZone; the listener gets onError. */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        failShare(activity, listener);
    }

    private void failShare(Activity activity, IUiListener listener) {
        if (listener == null) return;
        if (!permissionGranted) {
            listener.onError(new UiError(ERROR_SHARE_UNAVAILABLE, "QQ share not permitted"));
        } else if (!isQQInstalled(activity)) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ not installed"));
        } else {
            listener.onError(new UiError(ERROR_SHARE_UNAVAILABLE, "QQ share not available"));
        }
    }

    private static boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
