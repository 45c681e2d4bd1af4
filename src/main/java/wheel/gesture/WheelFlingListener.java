/*
 * Turns a fling on the wheel into a repeating scroll: the wheel's executor runs a ScrollFlingTask
 * with the vertical velocity every 5 ms, starting at once.
 */
package wheel.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.wheel.scroll.ScrollFlingTask;

import com.android.widget.wheelview.WheelView;

import java.util.concurrent.TimeUnit;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    public final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        WheelView view = this.wheelView;
        // Cancels the previous scroll first so it does not keep running alongside the new one; the
        // new future is stored so it can be cancelled the same way.
        view.cancelFuture();
        view.future = view.executor.scheduleWithFixedDelay(new ScrollFlingTask(view, velocityY), 0L, 5L, TimeUnit.MILLISECONDS);

        return true;
    }
}
