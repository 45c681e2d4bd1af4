package com.android.basis.helper;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

/**
 * DeviceUtils under the name some callers use, with the version code and device id.
 */
public final class DeviceHelper extends DeviceUtils {
    /**
     * This app's version code; 0 when it cannot be read.
     */
    public static long getVersionCode(Context context) {
        try {
            return PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getDeviceId(Context context) {
        return getImei(context);
    }
}
