/*
 * Waits for a view to be attached, then passes the stored window and the view to
 * StatusBarHelper.applyDisplayCutout once.
 */
package com.android.basis.helper;

import android.view.View;
import android.view.Window;

/** 视图附加到窗口后对窗口进行处理 */
public final class WindowAttachListener implements View.OnAttachStateChangeListener {

    public final Window window;

    public WindowAttachListener(Window window) {
        this.window = window;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Unregisters first, so later re-attachments do not repeat the call.
        view.removeOnAttachStateChangeListener(this);
        StatusBarHelper.applyDisplayCutout(window, view);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {

    }

}
