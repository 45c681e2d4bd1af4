/*
 * Drags the float window with touch, snaps it to an edge when the finger lifts, and places it by
 * gravity once its root layout reports a layout. Touch state is split between the window context
 * (consumeTouch, hiding) and its hider (the last raw touch point and the distances to the bounds).
 * A move becomes a drag only after 9 pixels of travel, and the position stays inside config's
 * offset and padding bounds. On up or cancel after a drag, a ValueAnimator moves x or y to the
 * nearer bound: DragAnimationListener applies the frames, and DragEndListener marks the window
 * hiding at start and calls scheduleHide at end.
 */
package app.floating;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.android.basis.helper.DensityUtil;
import com.android.widget.floating.FloatWindowContext;
import com.android.widget.floating.FloatWindowHandler;
import com.android.widget.floating.FloatWindowHider;
import com.android.widget.floating.FloatWindowParentLayout;

import java.lang.ref.WeakReference;

public final class TouchDragListener implements FloatTouchListener , FloatWindowParentLayout.LayoutCallback {
    public final FloatWindowContext floatWindow;

    public TouchDragListener(FloatWindowContext floatWindow) {
        this.floatWindow = floatWindow;
    }

    /**
     * Places the window by its gravity after the root layout's first layout, and records the
     * layout's measured size.
     */
    @Override
    public void onLayout() {
        final Rect rect = new Rect();
        // getRectSize sets left and top to 0 and right and bottom to the display size, so
        // GravityRunnable's bounds.right is the display width.
        floatWindow.windowManager.getDefaultDisplay().getRectSize(rect);
        final int screenHeight = DensityUtil.getScreenHeight();
        // Posting defers placement past this callback. The measured size is recorded right away so
        // LayoutChangeListener has a baseline.
        floatWindow.parentLayout.post(new GravityRunnable(floatWindow, rect, floatWindow.parentLayout, screenHeight));
        floatWindow.measuredWidth = floatWindow.parentLayout.getMeasuredWidth();
        floatWindow.measuredHeight = floatWindow.parentLayout.getMeasuredHeight();
    }

    @Override
    public void handleTouch(View parentLayout, MotionEvent event) {
        WindowManager windowManager = floatWindow.windowManager;
        WindowManager.LayoutParams layoutParams = floatWindow.layoutParams;
        FloatWindowHider dragHelper = floatWindow.hider;
        // From here on, config, flags and dismiss go through the hider's window, while the window
        // manager and layout params come from floatWindow.
        FloatWindowContext window = dragHelper.window;

        window.dismiss();
        FloatWindowContext.FloatWindowConfig config = window.config;
        // Touches are ignored while the window is not focusable or a snap has marked it hiding,
        // and consumeTouch is cleared.
        if (!config.focusable || window.hiding) {
            window.consumeTouch = false;
            return;
        }
        // ACTION_MASK strips the pointer index bits, so pointer-down and pointer-up events from
        // extra fingers match no case and are ignored.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                window.consumeTouch = false;
                dragHelper.lastX = event.getRawX();
                dragHelper.lastY = event.getRawY();

                // downX and downY store the screen size here, not the touch point.
                dragHelper.downX = DensityUtil.getScreenWidth();
                dragHelper.downY = DensityUtil.getScreenHeight();

                parentLayout.post(new androidx.constraintlayout.motion.widget.SharedBiRunnable(8, dragHelper, parentLayout));

                FloatWindowContext context = dragHelper.windowContext;
                if (null != context) {
                    // The handler is held weakly and rebuilt here if it was collected; it is read
                    // once into a local, so removeMessages(10001) never runs on null.
                    FloatWindowHandler handler = dragHelper.handlerRef.get();
                    if (null == handler) {
                        handler = new FloatWindowHandler(context);
                        dragHelper.handlerRef = new WeakReference<>(handler);
                    }
                    // Message 10001 is removed on every touch down while a window context is
                    // present.
                    handler.removeMessages(10001);
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                float offsetX = event.getRawX(), dx = offsetX - dragHelper.lastX;
                float offsetY = event.getRawY(), dy = offsetY - dragHelper.lastY;
                // Dragging starts only once the squared distance reaches 81, which is 9 pixels.
                // lastX and lastY stay at the down point until then, so dx 6 and dy 6 give 72 and
                // are ignored. After dragging starts, every move is applied.
                if (!window.consumeTouch && dx * dx + dy * dy < 81) {
                    return;
                }
                window.consumeTouch = true;

                float x = dx + layoutParams.x;

                // x is kept between offsetX and paddingX; for example, bounds 0 to 880 turn a
                // computed x of -30 into 0.
                if (x < config.offsetX) {
                    x = config.offsetX;
                } else if (x > config.paddingX) {
                    x = config.paddingX;
                }

                float y = dy + layoutParams.y;
                if (y < config.offsetY) {
                    y = config.offsetY;
                } else if (y > config.paddingY) {
                    y = config.paddingY;
                } else if (y < 0) {
                    y = 0;
                }

                layoutParams.x = (int) x;
                layoutParams.y = (int) y;
                windowManager.updateViewLayout(parentLayout, layoutParams);

                window.dismiss();

                // Resetting the last point to this event makes each move add only its own delta.
                dragHelper.lastX = event.getRawX();
                dragHelper.lastY = event.getRawY();
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (window.consumeTouch) {
                    window.dismiss();
                    int finalAxis = config.animStyle;
                    // Styles other than 0, 1 and 2 leave the window where it was dropped.
                    if (!(finalAxis == 2 || finalAxis == 1 || finalAxis == 0)) {
                        window.dismiss();
                        break;
                    }

                    dragHelper.downX = DensityUtil.getScreenWidth();
                    dragHelper.downY = DensityUtil.getScreenHeight();

                    parentLayout.post(new androidx.constraintlayout.motion.widget.SharedBiRunnable(8, dragHelper, parentLayout));

                    ValueAnimator animator;
                    boolean shouldSide;
                    int targetAxis;
                    // These fields hold distances from the current position to each bound: startX
                    // to the left, slop to the right, startY to the top and width to the bottom.
                    dragHelper.startX = layoutParams.x - config.offsetX;
                    dragHelper.slop = config.paddingX - layoutParams.x;
                    dragHelper.startY = layoutParams.y - config.offsetY;
                    dragHelper.width = config.paddingY - layoutParams.y;

                    //哪个距离屏幕宽高比较短
                    int shortestX = Math.min(dragHelper.startX, dragHelper.slop);
                    int shortestY = Math.min(dragHelper.startY, dragHelper.width);

                    // 竖直模式或离上下边更近时竖直吸附，否则水平吸附
                    if (finalAxis == 1 || (finalAxis == 0 && shortestX >= shortestY)) {
                        targetAxis = dragHelper.startY < dragHelper.width ? config.offsetY : config.paddingY;
                        shouldSide = false;
                    } else {
                        // layoutParams.x + slop equals paddingX, which is the right bound.
                        targetAxis = dragHelper.startX < dragHelper.slop ? config.offsetX : layoutParams.x + dragHelper.slop;
                        shouldSide = true;
                    }
                    // 吸附边沿
                    animator = ValueAnimator.ofInt(shouldSide ? layoutParams.x : layoutParams.y, targetAxis);

                    if (animator.isRunning()) {
                        animator.cancel();
                    }
                    final boolean finalShouldSide = shouldSide;
                    // The listener also gets the animator so it can cancel it if a layout update
                    // fails.
                    animator.addUpdateListener(new DragAnimationListener(finalShouldSide, layoutParams, windowManager, parentLayout, animator));
                    // DragEndListener sets hiding at start, so handleTouch ignores touches during
                    // the snap. It calls FloatWindowHider.scheduleHide on both end and cancel.
                    animator.addListener(new DragEndListener(dragHelper, parentLayout));
                    animator.start();
                }
                break;
        }
    }
}
