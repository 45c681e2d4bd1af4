/*
 * Turns touch events on a floating window's view into drags and, after release, an animated snap
 * toward a screen edge. updateFloatWindow is the entry point. ACTION_DOWN records the raw pointer
 * and refreshes the end and bottom borders. ACTION_MOVE shifts the LayoutParams by each pointer
 * delta and pushes them to WindowManager, and ACTION_UP or ACTION_CANCEL after a drag hands off to
 * updateFloat. The snap animator marks the window as animating, which blocks touch handling until
 * setDragEndEvent clears the flag and schedules the auto-to-edge message. The drag flag, the
 * animation flag and the borders live on the FloatWindow and are shared with it.
 */
package com.android.widget.floating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.android.basis.helper.DisplayHelper;

import java.util.concurrent.atomic.AtomicReference;

public class FloatWindowDelegate {

    /**
     * Message code used both to schedule and to cancel the delayed auto-to-edge callback on the
     * touch handler.
     */
    public static final int ACTION_FLOATING_TOUCH_WHAT = 10001;

    private final FloatWindow window;

    /**
     * Raw screen position of the pointer at the last DOWN or MOVE. Each MOVE measures its delta
     * from here, so the window moves by increments rather than from the press point.
     */
    private float touchX, touchY;

    private int parentWidth, parentHeight;

    /**
     * Distances from the current params position to each border, and the smaller one per axis,
     * refreshed by setBorderValue before each snap.
     */
    private int marginStart, marginEnd, marginTop, marginBottom, minX, minY;

    /**
     * Held in a reference so that ACTION_DOWN and sendAutoToEdgeMessage can rebuild the handler if
     * the reference is ever empty.
     */
    private final AtomicReference<FloatWindowTouchHandler> touchHandler = new AtomicReference<>();

    private final FloatWindowTouchHandler.OnHandlerCallback callback;

    public FloatWindowDelegate(FloatWindow window) {
        this.window = window;
        // The window doubles as the handler callback, so the auto-to-edge message ends in the
        // window's onAutoToEdgeCallback.
        this.callback = window;
        this.touchHandler.set(new FloatWindowTouchHandler(window));
    }

    public void updateFloatWindow(View view, MotionEvent event, WindowManager windowManager, WindowManager.LayoutParams params) {
        // Listeners see every event, including those dropped below.
        if (window.getOnFloatActionCallback() != null) {
            window.getOnFloatActionCallback().onTouchEventChanged(view, event);
        }
        // While dragging is off or a snap animation runs, the gesture is dropped and the drag flag
        // reset, so a later UP does not start another snap.
        if (!window.isDragEnable() || window.isAnimator()) {
            window.setDrag(false);
            return;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                window.setDrag(false);
                touchX = event.getRawX();
                touchY = event.getRawY();
                setFloatWindowBorderValue(view);
                if (callback != null) {
                    if (touchHandler.get() == null) {
                        touchHandler.set(new FloatWindowTouchHandler(callback));
                    }
                    // A new press cancels any auto-to-edge message still pending from an earlier
                    // drag end.
                    touchHandler.get().removeMessages(ACTION_FLOATING_TOUCH_WHAT);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A tap that never passed the move threshold leaves the drag flag false and ends
                // here.
                if (!window.isDrag()) {
                    break;
                }
                if (window.getOnFloatActionCallback() != null) {
                    window.getOnFloatActionCallback().onDragEventChanged(view, event);
                }
                // Patterns 0, 1 and 2 animate toward an edge; any other value ends the drag where
                // the window was released.
                switch (window.getSidePattern()) {
                    case 0:
                    case 1:
                    case 2:
                        updateFloat(view, params, windowManager);
                        break;
                    default:
                        if (window.getOnFloatActionCallback() != null) {
                            window.getOnFloatActionCallback().onDragEnd(view);
                        }
                        break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getRawX() - touchX;
                float moveY = event.getRawY() - touchY;
                // Slop check on squared distance: a drift of 6,6 gives 72 and is ignored, while
                // 6,7 gives 85 and starts the drag. Once dragging, every move applies.
                if (!window.isDrag() && (moveX * moveX + moveY * moveY < 81F)) {
                    return;
                }
                window.setDrag(true);
                float targetX = params.x + moveX;
                float targetY = params.y + moveY;
                // Clamp to the borders kept on the window. The end and bottom borders are the
                // screen size minus the view size.
                if (targetX < window.getBorderStart()) {
                    targetX = window.getBorderStart();
                } else if (targetX > window.getBorderEnd()) {
                    targetX = window.getBorderEnd();
                }
                if (targetY < window.getBorderTop()) {
                    targetY = window.getBorderTop();
                } else if (targetY > window.getBorderBottom()) {
                    targetY = window.getBorderBottom();
                } else if (targetY < 0) {
                    targetY = 0;
                }
                params.x = (int) targetX;
                params.y = (int) targetY;
                windowManager.updateViewLayout(view, params);
                if (window.getOnFloatActionCallback() != null) {
                    window.getOnFloatActionCallback().onDragEventChanged(view, event);
                }
                // Reset the anchor so the next move adds only its own delta to params.
                touchX = event.getRawX();
                touchY = event.getRawY();
                break;
        }
    }

    public void updateFloat(View view, WindowManager.LayoutParams params, WindowManager windowManager) {
        setFloatWindowBorderValue(view);
        setSideAnimator(view, params, windowManager);
    }

    /**
     * The screen size is read now, but the borders are set in a posted runnable. They therefore
     * take the view's width and height on a later pass of its message queue, not at once.
     */
    private void setFloatWindowBorderValue(View view) {
        parentWidth = DisplayHelper.getScreenWidth();
        parentHeight = DisplayHelper.getScreenHeight();
        view.post(() -> {
            window.setBorderEnd(parentWidth - view.getWidth());
            window.setBorderBottom(parentHeight - view.getHeight());
        });
    }

    /**
     * Picks an axis and a target edge from the side pattern and animates params.x or params.y
     * there. With borders 0..900 by 0..1800 and params at 200,1000, the margins are 200, 700, 1000
     * and 800, so minX 200 is below minY 800. Pattern 0 then animates x, and since 200 < 700 the
     * target is borderStart 0. params.x + marginEnd equals getBorderEnd().
     */
    private void setSideAnimator(View view, WindowManager.LayoutParams params, WindowManager windowManager) {
        boolean isVertical;
        int target;
        setBorderValue(params);
        switch (window.getSidePattern()) {
            case 0:
                if (minX < minY) {
                    isVertical = true;
                    target = marginStart < marginEnd ? window.getBorderStart() : params.x + marginEnd;
                } else {
                    isVertical = false;
                    target = marginTop < marginBottom ? window.getBorderTop() : window.getBorderBottom();
                }
                break;
            case 1:
                isVertical = false;
                target = marginTop < marginBottom ? window.getBorderTop() : window.getBorderBottom();
                break;
            case 2:
                isVertical = true;
                target = marginStart < marginEnd ? window.getBorderStart() : params.x + marginEnd;
                break;
            default:
                isVertical = false;
                target = 0;
                break;
        }
        // When isVertical is true the x coordinate is animated, otherwise y. The default pattern
        // animates y to 0.
        ValueAnimator animator = ValueAnimator.ofInt(isVertical ? params.x : params.y, target);
        if (animator.isRunning()) {
            animator.cancel();
        }
        animator.addUpdateListener(animation -> {
            try {
                if (isVertical) {
                    params.x = (int) animation.getAnimatedValue();
                } else {
                    params.y = (int) animation.getAnimatedValue();
                }
                windowManager.updateViewLayout(view, params);
            } catch (Exception e) {
                animator.cancel();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Keeps updateFloatWindow from handling touches until the animation ends.
                window.setAnimator(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setDragEndEvent(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                setDragEndEvent(view);
            }
        });
        animator.start();
    }

    private void setDragEndEvent(View view) {
        window.setAnimator(false);
        if (window.getOnFloatActionCallback() != null) {
            window.getOnFloatActionCallback().onDragEnd(view);
        }
        // The handler's edge callback follows one second after the snap settles.
        sendAutoToEdgeMessage(1000);
    }

    /**
     * Does nothing without a callback or when the window's auto-to-edge option is off. Otherwise
     * it posts the message to the main-thread handler after millis.
     */
    public void sendAutoToEdgeMessage(long millis) {
        if (callback == null || !window.isAutoToEdge()) {
            return;
        }
        if (touchHandler.get() == null) {
            touchHandler.set(new FloatWindowTouchHandler(callback));
        }
        touchHandler.get().sendEmptyMessageDelayed(ACTION_FLOATING_TOUCH_WHAT, millis);
    }

    private void setBorderValue(WindowManager.LayoutParams params) {
        marginStart = params.x - window.getBorderStart();
        marginEnd = window.getBorderEnd() - params.x;
        marginTop = params.y - window.getBorderTop();
        marginBottom = window.getBorderBottom() - params.y;
        minX = Math.min(marginStart, marginEnd);
        minY = Math.min(marginTop, marginBottom);
    }
}
