/*
 * Re-applies the float window's layout params on a global layout pass when the root layout's
 * measured size differs from the last recorded size, and records the new size. A stored dimension
 * of -1 marks that no size has been recorded yet, and then nothing happens, so the first size must
 * be recorded elsewhere, as TouchDragListener.onLayout does.
 */
package app.floating;

import android.view.ViewTreeObserver;

import com.android.widget.floating.FloatWindowContext;

public final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FloatWindowContext floatWindow;

    public LayoutChangeListener(FloatWindowContext floatWindow) {
        this.floatWindow = floatWindow;
    }

    @Override
    public void onGlobalLayout() {
        boolean isFirstInit = floatWindow.measuredWidth == -1
                || floatWindow.measuredHeight == -1;

        boolean measureUnchange = floatWindow.measuredWidth == floatWindow.parentLayout.getMeasuredWidth()
                && floatWindow.measuredHeight == floatWindow.parentLayout.getMeasuredHeight();

        if (isFirstInit || measureUnchange) {
            return;
        }

        // Recording the size before relayout means the pass triggered by updateViewLayout sees no
        // change and returns.
        floatWindow.measuredWidth = floatWindow.parentLayout.getMeasuredWidth();
        floatWindow.measuredHeight = floatWindow.parentLayout.getMeasuredHeight();

        floatWindow.windowManager.updateViewLayout(floatWindow.parentLayout, floatWindow.layoutParams);
    }
}
