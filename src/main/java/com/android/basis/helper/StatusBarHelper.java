/*
 * Sets the status bar color and switches its icons between light and dark through one of three
 * paths: setMiuiStatusBar, setFlymeStatusBar or the platform flag in setLightStatusBar.
 * updateStatusBarDark probes those paths in that order on the first call that asks for dark icons.
 * It records the first that works in the shared static statusBarMode, so later calls go straight
 * to the same path. setStatusBarColor makes the window draw under the status bar and colors it, or
 * falls back to a translucent status bar, and on Android P and later lets content extend into a
 * display cutout.
 */
package com.android.basis.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import logging.Logger;

/**
 * 状态栏设置帮助类
 */
public final class StatusBarHelper {

    /**
     * Values of statusBarMode; DISABLE is also the default value of the static int and means no
     * path has been chosen yet.
     */
    private static final int DISABLE = 0x00;
    private static final int MIUI = 0x01;
    private static final int FLYME = 0x02;
    private static final int ANDROID = 0x03;

    /**
     * 当前使用的状态栏模式
     */
    public static int statusBarMode;

    /**
     * 设置Android6.0的状态栏图标和文字反色
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void setLightStatusBar(@NonNull Window window, boolean dark) {
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // Setting SYSTEM_UI_FLAG_LIGHT_STATUS_BAR draws dark icons on a light bar; clearing it
        // with the inverted mask leaves every other visibility flag as it was.
        systemUiVisibility = dark ? systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : systemUiVisibility & (~ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        decorView.setSystemUiVisibility(systemUiVisibility);
        // When DeviceUtils.miuiVersionName is exactly "v9", the vendor extra flag is also written
        // with the same dark value after the platform flag.
        if ("v9".equals(DeviceUtils.miuiVersionName)) {
            setMiuiStatusBar(window, dark);
        }
    }

    /**
     * 设置魅族状态栏字体图标颜色
     */
    public static boolean setFlymeStatusBar(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            // The platform flag is applied first, whichever branch follows and whatever result
            // this method returns.
            setLightStatusBar(window, dark);
            if (DeviceUtils.isMeizuBelow(7)) {
                try {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // Reads the bit from one hidden static LayoutParams field and the window's
                    // current flags from another, then sets or clears only that bit; setAttributes
                    // makes the window apply the changed params.
                    Field darkFlag = WindowManager.LayoutParams.class
                            .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field meizuFlags = WindowManager.LayoutParams.class
                            .getDeclaredField("meizuFlags");
                    darkFlag.setAccessible(true);
                    meizuFlags.setAccessible(true);
                    int bit = darkFlag.getInt(null);
                    int value = meizuFlags.getInt(lp);
                    value = dark ? value | bit : value & (~bit);
                    meizuFlags.setInt(lp, value);
                    window.setAttributes(lp);
                    // result turns true only after every reflective step has succeeded; a missing
                    // field or any other exception leaves it false.
                    result = true;
                } catch (Exception ignored) {
                }
            } else {
                final String flymeVersionName = DeviceUtils.flymeVersionName;
                // No vendor flag is written in this branch; success is reported only when
                // flymeVersionName contains the lowercase "flyme", so a null or empty name gives
                // false.
                if (!TextUtils.isEmpty(flymeVersionName) && flymeVersionName.contains("flyme")) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * 设置小米状态栏字体图标颜色
     */
    public static boolean setMiuiStatusBar(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class<? extends Window> clazz = window.getClass();
            try {
                // The class and field are looked up by name at run time; where they do not exist,
                // Class.forName or getField throws and the method returns false.
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    // setExtraFlags takes a value and a mask: the flag as both sets the bit, while
                    // 0 with the flag as mask clears it, leaving other extra flags alone.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.P)
    public static void applyDisplayCutout(Window window, @NonNull View decorView) {
        // getRootWindowInsets is null while the view is detached, so the cutout mode changes only
        // for an attached decor view; with no cutout reported the layout params stay unchanged.
        final WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
        if (rootWindowInsets != null && rootWindowInsets.getDisplayCutout() != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // SHORT_EDGES lets the window lay out into the cutout area along the short edges of
            // the screen.
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(layoutParams);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android R and later the status bar is also shown through the insets controller,
            // whether or not a cutout exists.
            decorView.getWindowInsetsController().show(WindowInsets.Type.statusBars());
        }
    }

    /**
     * 切换状态栏图标颜色：dark 为 true 时按已确定的模式恢复浅色图标，否则设置深色图标
     */
    public static void updateStatusBarDark(@NonNull Activity activity, boolean dark) {
        // Here dark means going back to light icons: the path already recorded in statusBarMode is
        // called with false, and nothing happens if no path was ever chosen.
        if (dark) {
            if (statusBarMode == DISABLE) {
                return;
            }
            if (statusBarMode == MIUI) {
                setMiuiStatusBar(activity.getWindow(), false);
                return;
            }

            if (statusBarMode == FLYME) {
                setFlymeStatusBar(activity.getWindow(), false);
                return;
            }

            if (statusBarMode == ANDROID) {
                setLightStatusBar(activity.getWindow(), false);
            }
            return;
        }
        String miuiVersion = DeviceUtils.miuiVersionName;
        String model = Build.MODEL;
        //在zte c2016上不设置黑色字体
        if (model != null && model.toLowerCase().contains("zte c2016")) {
            return;
        }
        // Once a mode is recorded, each later call reuses that path without probing again.
        if (statusBarMode != DISABLE) {
            if (statusBarMode == MIUI) {
                setMiuiStatusBar(activity.getWindow(), true);
            } else if (statusBarMode == FLYME) {
                setFlymeStatusBar(activity.getWindow(), true);
            } else if (statusBarMode == ANDROID) {
                setLightStatusBar(activity.getWindow(), true);
            }
            return;
        }
        // setMiuiStatusBar is probed first only for these version names, and for "v9" only below
        // Android M, because from M on setLightStatusBar already calls it for "v9".
        boolean isMIUISpecial = ("v9".equals(miuiVersion) && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) ||
                "v5".equals(miuiVersion) ||
                "v6".equals(miuiVersion) ||
                "v7".equals(miuiVersion) ||
                "v8".equals(miuiVersion);
        if (isMIUISpecial) {
            if (setMiuiStatusBar(activity.getWindow(), true)) {
                statusBarMode = MIUI;
                return;
            }
        }
        // setFlymeStatusBar is probed next; it sets the platform flag before deciding its result,
        // so that flag changes even when it returns false.
        if (setFlymeStatusBar(activity.getWindow(), true)) {
            statusBarMode = FLYME;
            return;
        }
        // Below Android M with both probes failing, statusBarMode stays DISABLE, so the next call
        // asking for dark icons probes again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setLightStatusBar(activity.getWindow(), true);
            statusBarMode = ANDROID;
        }
    }

    /**
     * 修改状态栏颜色
     */
    public static void setStatusBarColor(@NonNull Activity activity, @ColorInt int color) {
        Window window = activity.getWindow();
        String miuiVersion = DeviceUtils.miuiVersionName;
        Logger.error("开始获取设备牌名称");
        // A brand of "unknown" is treated as no brand, as is any exception while reading it, so
        // brand is never null after this block.
        String brand;
        try {
            brand = Build.BRAND;
            if (brand.equals("unknown")) brand = "";
        } catch (Exception ignored) {
            brand = "";
        }
        boolean isEssentialSpecial = brand.contains("essential") && Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
        // essential 设备在 8.0 以下不做处理
        if (!isEssentialSpecial) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    // A detached decor view has no root insets yet, so instead of running now the
                    // work is handed to a WindowAttachListener registered on it.
                    if (ViewCompat.isAttachedToWindow(decorView)) {
                        applyDisplayCutout(window, decorView);
                    } else {
                        decorView.addOnAttachStateChangeListener(new WindowAttachListener(window));
                    }
                }
            }
            // The immersive path runs unless DeviceUtils.isMeizuBelow(8) is true, and when
            // miuiVersion is non-empty only from Android M; otherwise the translucent status bar
            // below is used.
            if (!DeviceUtils.isMeizuBelow(8) && (TextUtils.isEmpty(miuiVersion) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                //设置沉浸式
                int vis = window.getDecorView().getSystemUiVisibility();
                // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw under the status bar
                // while the reported insets stay steady as the bars show or hide.
                vis |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                window.getDecorView().setSystemUiVisibility(vis);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String model = Build.MODEL;
                    boolean isOtherSpecial = model != null && model.toLowerCase().contains("zuk z1") ||
                            model != null && model.toLowerCase().contains("zte c2016");
                    if (!isOtherSpecial) {
                        // setStatusBarColor takes effect only when the window draws system bar
                        // backgrounds and FLAG_TRANSLUCENT_STATUS is not set, hence the two flag
                        // changes before it.
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(color);
                        return;
                    }
                }
                //一些特殊情况
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
            } else {
                //Flyme 8 以下或 6.0 以下的 MIUI 使用透明状态栏
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }
}
