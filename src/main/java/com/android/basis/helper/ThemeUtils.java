package com.android.basis.helper;

import android.content.Context;

/**
 * Theme colours for the callers that name it ThemeUtils.
 */
public final class ThemeUtils {
    public static int resolveAttrColor(Context context, int attr) {
        return ColorHelper.getAttrColorValue(context, attr);
    }
}
