/*
 * Default enter and exit animation for the floating window: one int ValueAnimator slides the
 * window between its current position and a point past the nearest screen edge, writing x or y
 * into the shared params and calling updateViewLayout each frame. initValue chooses the axis and
 * the two end points; enter runs from off-screen to the current position and exit the reverse. The
 * animator is returned unstarted so the caller can attach listeners.
 */
package com.android.widget.floating;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

import com.android.basis.helper.DisplayHelper;

import java.io.Serializable;

/**
 * 悬浮窗口默认动画
 */
public class FloatWindowAnimator implements OnFloatWindowCallback.OnFloatAnimator {

    @Override
    public Animator enterAnimator(View view, WindowManager.LayoutParams layoutParams, WindowManager windowManager, int pattern) {
        return getAnimator(view, layoutParams, windowManager, pattern, false);
    }

    @Override
    public Animator exitAnimator(View view, WindowManager.LayoutParams layoutParams, WindowManager windowManager, int pattern) {
        return getAnimator(view, layoutParams, windowManager, pattern, true);
    }

    /**
     * triple.first is the off-screen value, second the current one, and third is true when x is
     * animated. An update that throws cancels the animation.
     */
    private Animator getAnimator(View view, WindowManager.LayoutParams layoutParams, WindowManager windowManager, int pattern, boolean isExit) {
        Triple<Integer, Integer, Boolean> triple = initValue(view, layoutParams, windowManager, pattern);
        final int h = isExit ? triple.second : triple.first;
        final int e = isExit ? triple.first : triple.second;
        final ValueAnimator animator = ValueAnimator.ofInt(h, e);
        animator.addUpdateListener(animation -> {
            try {
                int value = (int) animation.getAnimatedValue();
                if (triple.third) {
                    layoutParams.x = value;
                } else {
                    layoutParams.y = value;
                }
                windowManager.updateViewLayout(view, layoutParams);
            } catch (Exception e1) {
                animator.cancel();
            }
        });
        return animator;
    }

    private Triple<Integer, Integer, Boolean> initValue(View view, WindowManager.LayoutParams layoutParams, WindowManager windowManager, int pattern) {
        // 获取屏幕尺寸
        Rect rect = new Rect();
        windowManager.getDefaultDisplay().getRectSize(rect);
        int x = layoutParams.x;
        // Gaps from the view to the right and bottom screen edges; the smaller of each pair is the
        // distance to the nearest edge on that axis.
        int maxWidth = rect.right - (view.getRight() + x);
        int y = layoutParams.y;
        int maxHeight = rect.bottom - (view.getBottom() + y);

        int minXY = Math.min(x, maxWidth);
        int minYY = Math.min(y, maxHeight);
        int e, h;
        boolean isSideAnimator = false;

        switch (pattern) {
            case FloatWindow.RESULT_VERTICAL:
                h = layoutParams.y;
                e = y < maxHeight ? -view.getBottom() : rect.bottom + DisplayHelper.getScreenHeight();
                break;
            case FloatWindow.RESULT_HORIZONTAL:
                isSideAnimator = true;
                h = layoutParams.x;
                e = x < maxWidth ? -view.getRight() : rect.right;
                break;
            default:
                // Picks the axis with the nearer edge. On a 1080x2340 screen, a 200x200 window at
                // (50,1000) has gaps 50 and 1000, so it goes horizontal and, being nearer the
                // left, its off-screen x is -200.
                if (minXY > minYY) { // 从窗口上下处出现
                    h = layoutParams.y;
                    e = y < maxHeight ? -view.getBottom() : rect.bottom + DisplayHelper.getScreenHeight();
                } else {
                    isSideAnimator = true;
                    h = layoutParams.x;
                    e = x < maxWidth ? -view.getRight() : rect.right;
                }
                break;
        }
        return new Triple<>(e, h, isSideAnimator);
    }


    private static class Triple<F, S, T> implements Serializable {

        public F first;

        public S second;

        public T third;

        public Triple(F first, S second, T third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }
    }
}
