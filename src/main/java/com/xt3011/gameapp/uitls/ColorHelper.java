/*
 * Blends two ARGB colors channel by channel, and scales a color's alpha; both methods are static
 * and stateless.
 */
package com.xt3011.gameapp.uitls;

import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;

public class ColorHelper {

    /**
     * Each channel moves from start toward end by the clamped fraction, and the int cast
     * truncates: black to white at 0.5 gives red 0 + (int)(255 × 0.5) = 127.
     */
    public static int computeColor(int start, int end, float fraction) {
        fraction = constrain(fraction);
        int a = Color.alpha(start) + ((int) ((Color.alpha(end) - Color.alpha(start)) * fraction));
        int r = Color.red(start) + ((int) ((Color.red(end) - Color.red(start)) * fraction));
        int g = Color.green(start) + ((int) ((Color.green(end) - Color.green(start)) * fraction));
        int b = Color.blue(start) + ((int) ((Color.blue(end) - Color.blue(start)) * fraction));
        return Color.argb(a, r, g, b);
    }

    private static float constrain(float amount) {
        return amount < 0 ? 0 : Math.min(amount, 1);
    }

    /** @noinspection all*/
    public static int compositeARGBWithAlpha(int color, int alpha) {
        // Multiplies the existing alpha by alpha/255 in integer math: an alpha of 200 with alpha
        // 128 gives 200 × 128 / 255 = 100.
        int newAlpha = (int) ((Color.alpha(color) * alpha / 255));
        return ColorUtils.setAlphaComponent(color, newAlpha);
    }
}
