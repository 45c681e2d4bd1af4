package androidx.transition;

import android.view.WindowManager;

/**
 * Shared static helper for window layout parameters (API 28+).
 */
public final class a_2 {
    /**
     * Lets the window lay out into the display cutout on the short edges.
     */
    public static void o(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
