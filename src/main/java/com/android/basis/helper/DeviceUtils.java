package com.android.basis.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device and package information, installing and launching apps.
 */
public class DeviceUtils {
    /**
     * The MAC that Android reports when the real one is hidden.
     */
    public static final String UNKNOWN_MAC = "02:00:00:00:00:00";

    /**
     * The MIUI version name (such as "V12"), from the system property ro.miui.ui.version.name;
     * "" on other ROMs.
     */
    public static final String miuiVersionName = getSystemProperty("ro.miui.ui.version.name");

    /**
     * The build display id in lower case when it names a Flyme ROM (such as "flyme 8.1.0.0a");
     * "" on other ROMs.
     */
    public static final String flymeVersionName = readFlymeVersionName();

    /**
     * Whether this is a Flyme ROM whose major version is below version; false on other ROMs.
     */
    public static boolean isMeizuBelow(int version) {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("flyme[^0-9]*([0-9]+)").matcher(flymeVersionName);
        return matcher.find() && Integer.parseInt(matcher.group(1)) < version;
    }

    private static String readFlymeVersionName() {
        String displayId = getSystemProperty("ro.build.display.id").toLowerCase(java.util.Locale.ROOT);
        return displayId.contains("flyme") ? displayId : "";
    }

    /**
     * A system property through the platform's android.os.SystemProperties; "" when it is unset
     * or cannot be read.
     */
    private static String getSystemProperty(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class)
                    .invoke(null, key, "");
            return value != null ? (String) value : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The hardware address of the wlan0 interface, or UNKNOWN_MAC when the system hides it.
     */
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName()))
                    continue;
                byte[] bytes = nif.getHardwareAddress();
                if (bytes == null || bytes.length == 0)
                    break;
                StringBuilder builder = new StringBuilder();
                for (byte b : bytes) {
                    if (builder.length() > 0)
                        builder.append(':');
                    builder.append(String.format("%02X", b));
                }
                return builder.toString();
            }
        } catch (Exception ignored) {
        }
        return UNKNOWN_MAC;
    }

    /**
     * The device identifier the app sends: the ANDROID_ID (IMEI is not readable without a
     * privileged permission); "" when absent.
     */
    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    /**
     * The first IPv4 address of an interface that is up and not loopback; "" when there is none.
     */
    public static String getIpAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback())
                    continue;
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress())
                        return address.getHostAddress();
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * This app's versionName; "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (TextHelper.isEmpty(packageName))
            return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the launcher activity of an installed app; nothing happens when it has none.
     */
    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The package name inside an APK file; "" when it cannot be read.
     */
    public static String getApkPackageName(Context context, String apkPath) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info != null && info.packageName != null ? info.packageName : "";
    }

    /**
     * Opens the system installer for the APK, shared through the app's FileProvider
     * (authority package name + ".fileprovider").
     */
    public static void installApk(Context context, File apkFile) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * Shows or leaves full screen by the window's FLAG_FULLSCREEN.
     */
    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
