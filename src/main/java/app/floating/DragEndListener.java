package app.floating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.android.widget.floating.FloatWindowHider;

/**
 * Whether the snap animation ends or is cancelled, the hide is scheduled the same way.
 */
public final class DragEndListener extends AnimatorListenerAdapter {
    public final FloatWindowHider dragHelper;

    public DragEndListener(FloatWindowHider helper, View view){
        super();
        this.dragHelper = helper;
    }

    /**
     * Notifies the end of the animation. This callback is not invoked
     * for animations with repeat count set to INFINITE.
     *
     * @param animation The animation which reached its end.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        FloatWindowHider.scheduleHide(dragHelper);
    }

    /**
     * <p>Notifies the cancellation of the animation. This callback is not invoked
     * for animations with repeat count set to INFINITE.</p>
     *
     * @param animation The animation which was canceled.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        FloatWindowHider.scheduleHide(dragHelper);
    }

    /**
     * Notifies the start of the animation.
     *
     * @param animation The started animation.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        // While hiding is true, TouchDragListener ignores touches, so no drag can start during the
        // snap.
        dragHelper.window.hiding = true;
    }
}
