package com.android.basis.helper;

import android.content.Context;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;

/**
 * Theme colours and alpha for the callers that name it ColorUtils (the work is ColorHelper's).
 */
public final class ColorUtils {
    /**
     * The colour a theme attribute resolves to in the context's theme; 0 when unresolved.
     */
    @ColorInt
    public static int getThemeColor(Context context, @AttrRes int attr) {
        return ColorHelper.getAttrColorValue(context, attr);
    }

    /**
     * color with its alpha replaced by fraction (0..1) of 255.
     */
    @ColorInt
    public static int withAlpha(float fraction, @ColorInt int color) {
        return ColorHelper.setColorAlpha(color, fraction);
    }
}
