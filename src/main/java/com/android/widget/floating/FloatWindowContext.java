/*
 * Holds the state of one floating window built on top of a FloatWindowConfig: the root
 * FloatWindowParentLayout, the WindowManager, the shared LayoutParams, touch and focus flags, and
 * a FloatWindowHider. The hider, its handler and the root layout all read and change this object,
 * so it is the single place where the window's flags and show or hide state live. The context
 * wraps the config's base context, which decides whether an Activity, and so a window token, is
 * available.
 */
package com.android.widget.floating;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.IBinder;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FloatWindowContext extends ContextWrapper implements FloatWindowHandler.WindowHost {

    /**
     * Shared by the handler and the root layout, which overwrite its flags before a window update.
     */
    public final WindowManager.LayoutParams layoutParams;
    public final FloatWindowConfig config;

    /**
     * Returned by the root layout's intercept and touch hooks, so true makes the window swallow
     * every touch before its children see it.
     */
    public boolean consumeTouch;
    public boolean focused;

    public final WindowManager windowManager;
    public final FloatWindowParentLayout parentLayout;

    /**
     * Both start at -1.
     */
    public int measuredWidth = -1;
    public int measuredHeight = -1;

    public final FloatWindowHider hider;

    public FloatWindowContext(@NonNull FloatWindowConfig config) {
        super(config.getBaseContext());
        this.config = config;
        this.parentLayout = new FloatWindowParentLayout(this.getBaseContext());
        this.windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        this.layoutParams = new WindowManager.LayoutParams();
        // Created last, after the other fields are set, because the hider keeps this object and
        // builds its handler from it.
        this.hider = new FloatWindowHider(this);
    }

    @Nullable
    public final Activity getActivity() {
        // Null when the config was built on a non-Activity context such as the application; the
        // handler then skips its work.
        return this.getBaseContext() instanceof Activity ? (Activity) this.getBaseContext() : null;
    }

    public final void dismiss() {
        this.config.getClass();
    }

    @Nullable
    public final IBinder getActivityWindowToken() {
        // Null when there is no Activity or it has no window; otherwise the token of the
        // Activity's decor view, which is null until that view is attached.
        if(this.getActivity() == null || this.getActivity().getWindow() == null) return null;
        return this.getActivity().getWindow().getDecorView().getWindowToken();
    }

    /**
     * Cleared by FloatWindowHider.scheduleHide.
     */
    public boolean hiding;

    /**
     * True once the root layout has been added to the window manager.
     */
    public boolean showing;

    /**
     * Settings for a floating window; defaults are no anchor, centered gravity, zero offsets,
     * focusable, touchOutside on and no animation style.
     */
    public static final class FloatWindowConfig extends ContextWrapper {
        public View anchorView;
        public final Pair<Integer, Integer> offsetPair;
        public final int gravity;
        public int offsetX;
        public int offsetY;
        public int paddingX;
        public int paddingY;
        public final boolean focusable;
        public boolean touchOutside;

        public int animStyle;

        public FloatWindowConfig(Context context) {
            super(context);
            this.anchorView = null;
            this.focusable = true;
            // With touchOutside on, scheduleHide queues the delayed hide message.
            this.touchOutside = true;
            this.animStyle = 0;
            this.gravity = Gravity.CENTER;
            final Integer X = 0, Y = 0;
            this.offsetPair = Pair.create(X, Y);
        }
    }
}
