package app.floating;

import android.view.MotionEvent;
import android.view.View;

/**
 * Receives every touch that reaches a floating window's root layout, both intercepted and its own.
 */
public interface FloatTouchListener {

    void handleTouch(View parentLayout, MotionEvent event);
}
