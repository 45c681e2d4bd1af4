/*
 * Shows a content view in a separate panel window over an Activity's window, and moves it by
 * rewriting one shared WindowManager.LayoutParams and calling updateViewLayout. A Builder collects
 * content, gravity, offsets, borders, side pattern, animator and callbacks, and build() wraps it;
 * the window reads the builder's fields live rather than copying them. create() adds the container
 * window, inserts the content and installs the touch and layout hooks, and the other calls act on
 * that window. Touches go to FloatWindowDelegate with the shared params, and onAutoToEdgeCallback,
 * the handler callback this class implements, slides the window half past the nearest edge. show
 * and dismiss run the builder's enter and exit animators, and setVisible records the result in
 * isShowing.
 */
package com.android.widget.floating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.IBinder;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.core.util.Consumer;

import com.android.basis.helper.DisplayHelper;
import com.android.basis.logger.Logger;

/**
 * 浮窗
 */
public class FloatWindow extends ContextWrapper implements FloatWindowTouchHandler.OnHandlerCallback {

    /**
     * Values for the builder's side pattern: 0 lets the default animator choose the axis from the
     * position and makes onAutoToEdgeCallback move nothing, 1 works on y and 2 works on x.
     */
    public static final int RESULT_SIDE = 0;

    public static final int RESULT_VERTICAL = 1;

    public static final int RESULT_HORIZONTAL = 2;

    private final FloatWindowParentLayout windowParentLayout;

    private final WindowManager windowManager;

    private final WindowManager.LayoutParams windowLayoutParams;

    private final Builder builder;

    private final FloatWindowDelegate windowDelegate;

    /**
     * True while an enter or exit animation runs; the animator listeners set it, and setVisible
     * and remove clear it.
     */
    private boolean isAnimator;

    /**
     * 窗口创建
     */
    private boolean isCreated;

    /**
     * isShowing follows the last setVisible call that found the container attached; isDrag is only
     * stored here, through setDrag.
     */
    private boolean isShowing,
            isDrag;

    /**
     * Measured size at the last layout callback; -1 means none has been recorded yet, which keeps
     * the global-layout listener from pushing updates before the first layout callback.
     */
    private int lastLayoutMeasureWidth = -1, lastLayoutMeasureHeight = -1;

    /**
     * The edge slide still running, cancelled when the next one starts.
     */
    private ValueAnimator offsetAnimator;

    /**
     * The context is the builder's base context, so getActivity finds an Activity only if the
     * builder was made from one; the delegate receives this instance.
     */
    public FloatWindow(Builder builder) {
        super(builder.getBaseContext());
        this.builder = builder;
        windowParentLayout = new FloatWindowParentLayout(getBaseContext());
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowLayoutParams = new WindowManager.LayoutParams();
        windowDelegate = new FloatWindowDelegate(this);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /**
     * Steps run in this order: the container is added to the window manager first, then the
     * content view is inserted and the hooks installed. The consumer is called at once only when
     * the decor view already has a token; otherwise it waits for the decor view to attach.
     */
    public FloatWindow create(Consumer<FloatWindow> consumer) {
        windowParentLayout.setWindow(this);
        setContentWindow(consumer);
        setWindowRootView();
        return this;
    }


    private void setContentWindow(Consumer<FloatWindow> callbacks) {
        // Without an Activity there is no decor-view token for a panel window, so creation is
        // reported as failed and the consumer is never called.
        if (getActivity() == null) {
            if (null != builder.onFloatActionCallback) {
                builder.onFloatActionCallback.createdResult(false, "Activity is null", null);
            }
            isCreated = false;
            return;
        }
        isCreated = createWindowInner();
        // Any of these three conditions defers the consumer to the decor view's attach; that
        // listener reads isCreated when it fires, so a failed creation never reaches the consumer.
        if (getWindowToken() == null || callbacks == null || !isCreated) {
            // 令牌为空时，等 DecorView 附加到窗口后再回调
            getActivity().getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

                @Override
                public void onViewAttachedToWindow(View v) {
                    if (null != callbacks && isCreated) {
                        callbacks.accept(FloatWindow.this);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        } else {
            callbacks.accept(this);
        }
    }

    private boolean createWindowInner() {
        try {
            // A panel type sits over the Activity's window and uses its token.
            // FLAG_NOT_TOUCH_MODAL passes touches outside the container to the windows behind, and
            // FLAG_NOT_FOCUSABLE keeps key focus off it until show() drops that flag.
            windowLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            windowLayoutParams.token = getWindowToken();
            windowLayoutParams.format = PixelFormat.RGBA_8888;
            windowLayoutParams.gravity = Gravity.START | Gravity.TOP;
            windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            windowLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // If addView throws, the exception message goes to createdResult and false is
            // returned, which leaves isCreated false.
            windowManager.addView(windowParentLayout, windowLayoutParams);
            if (null != builder.onFloatActionCallback) {
                builder.onFloatActionCallback.createdResult(true, "", builder.contentView);
            }
            return true;
        } catch (Exception e) {
            if (null != builder.onFloatActionCallback) {
                builder.onFloatActionCallback.createdResult(false, e.getMessage(), null);
            }
            return false;
        }
    }

    private void setWindowRootView() {
        if (null != builder.contentView) {
            windowParentLayout.addView(builder.contentView);
        }
        // Each touch event goes to the delegate with the same params object, so drags write the x
        // and y that gravity placement and the animators also use.
        windowParentLayout.setOnTouchCallbacks((v, event) -> windowDelegate.updateFloatWindow(v, event, windowManager, windowLayoutParams));
        // After each layout callback, gravity placement runs again and the measured size is stored
        // as the baseline for the listener below.
        windowParentLayout.setOnLayoutCallback(() -> {
            setGravity(windowParentLayout);
            this.lastLayoutMeasureWidth = windowParentLayout.getMeasuredWidth();
            this.lastLayoutMeasureHeight = windowParentLayout.getMeasuredHeight();
        });
        windowParentLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Only a measured size that differs from a recorded baseline triggers
            // updateViewLayout, so the window follows content that grows or shrinks; the first
            // pass and equal sizes are skipped.
            final boolean isFirstLayoutChange = (lastLayoutMeasureWidth == -1 || lastLayoutMeasureHeight == -1);
            final boolean isSizeNotChanged = (lastLayoutMeasureWidth == windowParentLayout.getMeasuredWidth() &&
                    lastLayoutMeasureHeight == windowParentLayout.getMeasuredHeight());
            if (!isFirstLayoutChange && !isSizeNotChanged) {
                this.lastLayoutMeasureWidth = windowParentLayout.getMeasuredWidth();
                this.lastLayoutMeasureHeight = windowParentLayout.getMeasuredHeight();
                windowManager.updateViewLayout(windowParentLayout, windowLayoutParams);
            }
        });
    }

    /**
     * Null when the base context is not an Activity.
     */
    private Activity getActivity() {
        return getBaseContext() instanceof Activity ? (Activity) getBaseContext() : null;
    }

    /**
     * Null without an Activity or window, and also while the decor view is not attached.
     */
    private IBinder getWindowToken() {
        return null != getActivity() && null != getActivity().getWindow()
                ? getActivity().getWindow().getDecorView().getWindowToken() : null;
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return windowLayoutParams;
    }

    public int getSidePattern() {
        return builder.pattern;
    }

    public boolean isAnimator() {
        return isAnimator;
    }

    public void setAnimator(boolean animator) {
        isAnimator = animator;
    }

    public boolean isDragEnable() {
        return builder.dragEnable;
    }

    public boolean isAutoToEdge() {
        return builder.isAutoToEdge;
    }

    public int getBorderStart() {
        return builder.borderStart;
    }

    /**
     * Border setters write through to the builder, whose fields the getters read, so a change
     * shows at once; each keeps the other three borders.
     */
    public void setBorderStart(int size) {
        builder.setBorderStart(size);
    }

    public int getBorderTop() {
        return builder.borderTop;
    }

    public void setBorderTop(int size) {
        builder.setBorderTop(size);
    }

    public int getBorderEnd() {
        return builder.borderEnd;
    }

    public void setBorderEnd(int size) {
        builder.setBorderEnd(size);
    }

    public int getBorderBottom() {
        return builder.borderBottom;
    }

    public void setBorderBottom(int size) {
        builder.setBorderBottom(size);
    }

    public OnFloatWindowCallback.OnFloatActionCallback getOnFloatActionCallback() {
        return builder.onFloatActionCallback;
    }

    /**
     * Width comes from the default display's rect and height from DisplayHelper. The work is
     * posted, so the layout's width and height are read on a later turn of the main loop rather
     * than inside the callback. Subtraction binds tighter than >>, so centred values are (screen -
     * size) / 2, e.g. (1080 - 200) >> 1 = 440. Gravities not listed leave x and y as they were.
     */
    private void setGravity(View layout) {
        // 获取屏幕尺寸
        Rect rect = new Rect();
        windowManager.getDefaultDisplay().getRectSize(rect);
        // 获取屏幕高度
        int screenHeight = DisplayHelper.getScreenHeight();
        layout.post(() -> {
            switch (builder.gravity) {
                case Gravity.CENTER_HORIZONTAL:
                case Gravity.TOP | Gravity.CENTER_HORIZONTAL:
                    windowLayoutParams.x = rect.right - layout.getWidth() >> 1;
                    break;
                case Gravity.CENTER_VERTICAL:
                case Gravity.START | Gravity.CENTER_VERTICAL:
                    windowLayoutParams.y = screenHeight - layout.getHeight() >> 1;
                    break;
                case Gravity.CENTER:
                    windowLayoutParams.x = rect.right - layout.getWidth() >> 1;
                    windowLayoutParams.y = screenHeight - layout.getHeight() >> 1;
                    break;
                case Gravity.BOTTOM:
                case Gravity.START | Gravity.BOTTOM:
                    windowLayoutParams.y = screenHeight - layout.getHeight();
                    break;
                case Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL:
                    windowLayoutParams.x = rect.right - layout.getWidth() >> 1;
                    windowLayoutParams.y = screenHeight - layout.getHeight();
                    break;
                case Gravity.END:
                case Gravity.END | Gravity.TOP:
                    windowLayoutParams.x = rect.right - layout.getWidth();
                    break;
                case Gravity.END | Gravity.CENTER_VERTICAL:
                    windowLayoutParams.x = rect.right - layout.getWidth();
                    windowLayoutParams.y = screenHeight - layout.getHeight() >> 1;
                    break;
                case Gravity.END | Gravity.BOTTOM:
                    windowLayoutParams.x = rect.right - layout.getWidth();
                    windowLayoutParams.y = screenHeight - layout.getHeight();
                    break;
                default:
                    break;
            }
            // The builder offsets are added after the switch, on top of whatever x and y hold at
            // that point, and the result is pushed with updateViewLayout.
            windowLayoutParams.x += builder.offsets.first;
            windowLayoutParams.y += builder.offsets.second;
            windowManager.updateViewLayout(layout, windowLayoutParams);
        });
    }

    /**
     * Without an enter animator the container is simply made visible. Otherwise visibility is set
     * only when the animation ends, where the first child is reported as shown, and auto-edge, if
     * on, asks the delegate to schedule the edge slide after 5000 ms.
     */
    public void show() {
        Animator animator = builder.onFloatAnimator.enterAnimator(windowParentLayout,
                getLayoutParams(), getWindowManager(), builder.pattern);
        if (animator == null) {
            setVisible(true);
            return;
        }
        if (animator.isRunning()) animator.cancel();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimator = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (null != builder.onFloatActionCallback) {
                    builder.onFloatActionCallback.onShowStateChanged(windowParentLayout.getChildAt(0), true);
                }
                setVisible(true);
                try {
                    if (null == windowManager) {
                        return;
                    }
                    // Replaces all flags, so only FLAG_NOT_TOUCH_MODAL remains and the window can
                    // now take focus.
                    windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                    windowManager.updateViewLayout(windowParentLayout, windowLayoutParams);
                    if (null != windowDelegate && builder.isAutoToEdge) {
                        windowDelegate.sendAutoToEdgeMessage(5000L);
                    }
                } catch (Exception e) {
                    Logger.e(String.valueOf(e.getMessage()));
                }
            }
        });
        animator.start();
    }


    /**
     * At the start, FLAG_LAYOUT_NO_LIMITS is added so the exit animation may carry the window past
     * the screen edge; the flags take effect when the animator's updates call updateViewLayout
     * with these same params. At the end the create-time flags are stored back and the container
     * hidden. setVisible does not push params, so those flags apply on the next updateViewLayout.
     */
    public void dismiss() {
        Animator animator = builder.onFloatAnimator.exitAnimator(windowParentLayout,
                getLayoutParams(), getWindowManager(), builder.pattern);
        if (animator == null) {
            setVisible(false);
            return;
        }
        if (animator.isRunning()) animator.cancel();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                isAnimator = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | // 显示范围外的事件穿透，范围内事件可响应
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                setVisible(false);
            }
        });
        animator.start();
    }

    public boolean isCreated() {
        return isCreated;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    public boolean isDrag() {
        return isDrag;
    }

    public void setDrag(boolean drag) {
        isDrag = drag;
    }

    /**
     * Removes at once with no follow-up action.
     */
    public void remove() {
        remove(true, null);
    }

    /**
     * isImmediate picks removeViewImmediate over removeView. The runnable runs whether removal
     * succeeded or threw, so callers can chain cleanup on it.
     */
    public void remove(boolean isImmediate, Runnable runnable) {
        try {
            this.isAnimator = false;
            if (null != windowManager && null != windowParentLayout) {
                if (isImmediate) {
                    windowManager.removeViewImmediate(windowParentLayout);
                } else {
                    windowManager.removeView(windowParentLayout);
                }
            }
            if (runnable != null) runnable.run();
        } catch (Exception e) {
            Logger.e(String.valueOf(e.getMessage()));
            if (runnable != null) runnable.run();
        }
    }

    /**
     * 设置自动吸边
     */
    @Override
    public void onAutoToEdgeCallback() {
        // Needs the Activity's window, whose decor width gives the landscape screen width.
        if (getActivity() == null || getActivity().getWindow() == null) return;
        if (null == windowParentLayout || null == windowLayoutParams) return;
        // The on-screen location is read now, before the post, while the window's size is read
        // inside the posted block.
        int[] location = new int[2];
        windowParentLayout.getLocationOnScreen(location);
        // FLAG_LAYOUT_NO_LIMITS lets the slide leave half the window past the edge; these flags
        // reach the window on the first animation update.
        windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        final boolean isPortrait = getBaseContext().getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT;
        windowParentLayout.post(() -> {
            int startX = 0, endX = 0;
            // In portrait the window moves by half its width from where it is: at left 0 with
            // width 200 it goes 0 to -100, and any left above 0 moves right instead, e.g. 880 to
            // 980.
            if (builder.pattern == RESULT_HORIZONTAL) {
                int width = windowParentLayout.getWidth();
                int offset = width / 2;
                if (isPortrait) { // 竖屏
                    int left = location[0];
                    endX = left <= 0 ? left - offset : left + offset;
                    startX = left;
                } else { // 横屏
                    // In landscape the usable width is the decor width minus the navigation bar
                    // height, e.g. 2340 - 120 = 2220. A window 200 wide at left 1900 runs from
                    // 2020 to 2120, half past the right edge; at left 100 it runs from 0 to -100.
                    int navigationBarHeight = DisplayHelper.getNavigationBarHeight(getBaseContext());
                    int screenWidth = getActivity().getWindow().getDecorView().getWidth() - navigationBarHeight;
                    int left = location[0];
                    if (left > width) startX = screenWidth - width;
                    endX = left <= width ? -offset : screenWidth - offset;
                }
            } else if (builder.pattern == RESULT_VERTICAL) {
                // This branch works on y although the variables are named for x. A window 200 high
                // at top 1500 starts at 1500; in portrait with a 60-pixel navigation bar it ends
                // at 1500 - 60 + 100 = 1540, in landscape at 1600. At a top of 200 or less it runs
                // from 0 to -100.
                int height = windowParentLayout.getHeight();
                int offset = height / 2;
                int top = location[1];
                if (top > height) startX = top;
                if (isPortrait) { // 竖屏
                    int navigationBarHeight = DisplayHelper.getNavigationBarHeight(getBaseContext());
                    int bottom = top - navigationBarHeight;
                    endX = location[1] > height ? bottom + offset : -offset;
                } else {
                    endX = top > height ? top + offset : -offset;
                }
            }
            // With RESULT_SIDE both values stay 0, so the animation moves nothing but still pushes
            // the new flags.
            setWindowOffsetPosition(builder.pattern, startX, endX);
        });
    }

    /**
     * A running slide is cancelled first so two animations never write the same coordinate; the
     * pattern decides whether each frame writes x or y.
     */
    private void setWindowOffsetPosition(int pattern, int startX, int endX) {
        if (offsetAnimator != null && offsetAnimator.isRunning()) offsetAnimator.cancel();
        offsetAnimator = ValueAnimator.ofInt(startX, endX);
        offsetAnimator.addUpdateListener(valueAnimator -> {
            if (null == windowManager || null == windowLayoutParams) return;
            if (pattern == RESULT_HORIZONTAL) windowLayoutParams.x = (int) valueAnimator.getAnimatedValue();
            if (pattern == RESULT_VERTICAL) windowLayoutParams.y = (int) valueAnimator.getAnimatedValue();
            windowManager.updateViewLayout(windowParentLayout, windowLayoutParams);
        });
        offsetAnimator.start();
    }

    /**
     * Does nothing while the container is not attached, so isShowing and isAnimator keep their
     * values in that case.
     */
    public void setVisible(boolean visible) {
        if (null != windowParentLayout && windowParentLayout.isAttachedToWindow()) {
            windowParentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            this.isShowing = visible;
            this.isAnimator = false;
        }
    }

    /**
     * Posted to the content view so its measured size is used. Only the upper bound is clamped: on
     * a screen 1080 wide with content 200 wide, x 1000 becomes 880, while negative values pass
     * unchanged.
     */
    public void setPosition(int x, int y) {
        if (null == windowManager || null == windowLayoutParams) return;
        if (null == windowParentLayout || !windowParentLayout.isAttachedToWindow()) return;
        if (null == builder.contentView) return;
        builder.contentView.post(() -> {
            int width = DisplayHelper.getScreenWidth() - builder.contentView.getWidth();
            int height = DisplayHelper.getScreenHeight() - builder.contentView.getHeight();
            windowLayoutParams.x = Math.min(x, width);
            windowLayoutParams.y = Math.min(y, height);
            Logger.e("window x:(" + windowLayoutParams.x + "," + windowLayoutParams.y + ")");
            windowManager.updateViewLayout(windowParentLayout, windowLayoutParams);
        });
    }

    /**
     * Moves the window along a straight line. The animated value is a distance along the path, not
     * a fraction: from (0,0) to (300,400) the length is 500, and a value of 250 maps through
     * getPosTan to (150,200).
     */
    public void setOffset(int startX, int startY, int endX, int endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        PathMeasure pathMeasure = new PathMeasure(path, false);
        ValueAnimator animator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        if (animator.isRunning()) animator.cancel();
        animator.start();
        float[] position = new float[2];
        animator.addUpdateListener(animation -> {
            float fraction = (float) animator.getAnimatedValue();
            pathMeasure.getPosTan(fraction, position, null);
            if (null == windowManager || null == windowLayoutParams) return;
            if (null == windowParentLayout || !windowParentLayout.isAttachedToWindow()) return;
            windowLayoutParams.x = (int) position[0];
            windowLayoutParams.y = (int) position[1];
            windowManager.updateViewLayout(windowParentLayout, windowLayoutParams);
        });
    }

    /**
     * Settings that FloatWindow reads live. Defaults: pattern RESULT_SIDE, gravity CENTER, zero
     * offsets and borders, drag and auto-edge on, FloatWindowAnimator as animator and no action
     * callback.
     */
    public static class Builder extends ContextWrapper {

        private int borderStart, borderTop, borderEnd, borderBottom, gravity, pattern;

        private View contentView = null;

        private boolean dragEnable = true,
                isAutoToEdge = true;

        private Pair<Integer, Integer> offsets;

        private OnFloatWindowCallback.OnFloatAnimator onFloatAnimator;

        private OnFloatWindowCallback.OnFloatActionCallback onFloatActionCallback;

        public Builder(Context base) {
            super(base);
            this.pattern = 0;
            this.gravity = Gravity.CENTER;
            this.offsets = Pair.create(0, 0);
            this.onFloatAnimator = new FloatWindowAnimator();
            this.onFloatActionCallback = null;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setDrag(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        public Builder setAutoToEdge(boolean autoToEdge) {
            this.isAutoToEdge = autoToEdge;
            return this;
        }

        public Builder setSidePattern(int pattern) {
            this.pattern = pattern;
            return this;
        }

        /**
         * The offsets are added to the gravity position each time FloatWindow applies its gravity.
         */
        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsets = Pair.create(offsetX, offsetY);
            return this;
        }

        public Builder setBorderStart(int size) {
            return setBorder(size, borderTop, borderEnd, borderBottom);
        }

        public Builder setBorderTop(int size) {
            return setBorder(borderStart, size, borderEnd, borderBottom);
        }

        public Builder setBorderEnd(int size) {
            return setBorder(borderStart, borderTop, size, borderBottom);
        }

        public Builder setBorderBottom(int size) {
            return setBorder(borderStart, borderTop, borderEnd, size);
        }

        /**
         * Each single-side setter calls this with the other three current values, so one side can
         * change alone.
         */
        public Builder setBorder(int borderStart, int borderTop, int borderEnd, int borderBottom) {
            this.borderStart = borderStart;
            this.borderTop = borderTop;
            this.borderEnd = borderEnd;
            this.borderBottom = borderBottom;
            return this;
        }

        public Builder setOnFloatAnimator(OnFloatWindowCallback.OnFloatAnimator onFloatAnimator) {
            this.onFloatAnimator = onFloatAnimator;
            return this;
        }

        public Builder setOnFloatActionCallback(OnFloatWindowCallback.OnFloatActionCallback onFloatActionCallback) {
            this.onFloatActionCallback = onFloatActionCallback;
            return this;
        }

        /**
         * The window keeps this builder, so builder changes made later are seen by it.
         */
        public FloatWindow build() {
            return new FloatWindow(this);
        }
    }
}
