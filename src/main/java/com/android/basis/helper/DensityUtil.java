package com.android.basis.helper;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen size and dp conversions.
 */
public class DensityUtil {
    /**
     * The width of the display in pixels, read from the application's resources.
     */
    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    /**
     * The height of the display in pixels, read from the application's resources.
     */
    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPxInt(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * The system status bar height in pixels; 0 when the system does not declare it.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * The offset a popup keeps from its anchor: 8dp.
     */
    public static int getDefaultOffsetY() {
        return dpToPx(AppUtils.getContext(), 8);
    }

    static DisplayMetrics getDisplayMetrics() {
        return AppUtils.getContext().getResources().getDisplayMetrics();
    }
}
