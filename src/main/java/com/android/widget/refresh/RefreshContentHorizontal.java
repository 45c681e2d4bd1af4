/*
 * Scrolls the wrapped content view horizontally after a refresh or load finishes, so the inner
 * list follows the header or footer as it springs back. scrollContentWhenFinished must run first:
 * it offers this object as the animator listener only when the view can still scroll toward the
 * released edge, and it seeds mLastSpinner. Each later frame then scrolls by the change since the
 * previous frame.
 */
package com.android.widget.refresh;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.AbsListView;

import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.scwang.smart.refresh.layout.wrapper.RefreshContentWrapper;

/**
 * 经典横向的滚动扩展
 */
public class RefreshContentHorizontal extends RefreshContentWrapper {

    public RefreshContentHorizontal(View view) {
        super(view);
    }

    @Override
    public ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(int spinner) {
        // A negative spinner checks whether the view can scroll right (direction 1), and a
        // positive one checks whether it can scroll left (-1); otherwise no listener is returned.
        if (mScrollableView != null && spinner != 0) {
            if ((spinner < 0 && mScrollableView.canScrollHorizontally(1))
                    || (spinner > 0 && mScrollableView.canScrollHorizontally(-1))) {
                mLastSpinner = spinner;
                return this;
            }
        }
        return null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        try {
            if (mScrollableView instanceof AbsListView) {
                // Example: mLastSpinner 100 and a frame value of 80 scroll the view by -20.
                SmartUtil.scrollListBy(((AbsListView) mScrollableView), value - mLastSpinner);
            } else {
                mScrollableView.scrollBy(value - mLastSpinner, 0);
            }
        } catch (Throwable ignored) {
        }
        // This is updated even when scrolling threw, so the next frame does not repeat the same
        // delta.
        mLastSpinner = value;
    }
}
