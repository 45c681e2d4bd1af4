/*
 * Helpers for packed ARGB colour ints: scaling the alpha byte, blending two colours channel by
 * channel, and resolving a theme attribute to a colour.
 */
package com.android.basis.helper;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public class ColorHelper {
    /**
     * 设置色值透明度
     *
     * @param color     色值
     * @param fraction  透明度
     */
    public static int setColorAlpha(int color, float fraction) {
        return setColorAlpha(color, fraction, true);
    }

    /**
     * The fraction is clamped to 0..1. Each channel is computed as start + (end - start) *
     * fraction, truncated toward zero. For example, alpha 0 to 255 at 0.5 gives 127.
     */
    public static int computeColor(int start, int end, float fraction) {
        fraction = constrain(fraction);
        final int a = Color.alpha(start) + (int) ((Color.alpha(end) - Color.alpha(start)) * fraction);
        final int r = Color.red(start) + (int) ((Color.red(end) - Color.red(start)) * fraction);
        final int g = Color.green(start) + (int) ((Color.green(end) - Color.green(start)) * fraction);
        final int b = Color.blue(start) + (int) ((Color.blue(end) - Color.blue(start)) * fraction);
        return Color.argb(a, r, g, b);
    }

    private static float constrain(float amount) {
        return amount < 0.0f ? 0.0f : Math.min(amount, 1.0f);
    }

    public static int getAttrColorValue(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        // resolveRefs is true, so the attribute's reference is followed. If resourceId is not a
        // loadable colour, the raw data is returned instead. An attribute that does not resolve
        // gives 0, which is transparent black.
        if (context.getTheme().resolveAttribute(attr, typedValue, true)) {
            try {
                return ContextCompat.getColor(context, typedValue.resourceId);
            } catch (Exception e) {
                return typedValue.data;
            }
        }
        return 0;
    }

    /**
     * 设置色值透明度
     *
     * @param color     色值
     * @param fraction  透明度
     * @param override  true 以 255 为基准计算透明度, false 以原色值的透明度为基准
     */
    public static int setColorAlpha(int color, float fraction, boolean override) {
        // Keeps the RGB bits and builds a new alpha byte. With override it is fraction * 255;
        // without it, fraction times the existing alpha. For example, 0x80FF0000 at 0.5 without
        // override gives alpha 64, which is 0x40FF0000.
        return (color & 0xffffff) | (override ? ((int) (fraction * (0xff)) << 24) : ((int) (fraction * (((color >> 24) & 0xff))) << 24));
    }
}
