/*
 * Calls the given callback with the float window when a view is attached, but only if the window's
 * focused flag is set at that moment. Detaching does nothing.
 */
package app.floating;

import android.view.View;

import androidx.core.util.Consumer;

import app.dispatch.ConsumerDispatcher;
import com.android.widget.floating.FloatWindowContext;

public final class AttachListener implements View.OnAttachStateChangeListener {
    public final FloatWindowContext floatWindow;
    public final Consumer callback;

    public AttachListener(FloatWindowContext floatWindow, ConsumerDispatcher callback) {
        this.floatWindow = floatWindow;
        this.callback = callback;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // A null callback skips the focus check, so building one with a null dispatcher is
        // tolerated.
        if (null != callback) {
            if (floatWindow.focused) {
                callback.accept(floatWindow);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }
}
