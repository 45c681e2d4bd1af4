package androidx.core.view;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

/**
 * Shared static helper for the window insets controller (API 30+).
 */
public final class n_2 {
    /**
     * Shows the status bars.
     */
    public static void D(WindowInsetsController controller) {
        controller.show(WindowInsets.Type.statusBars());
    }
}
