/*
 * Finishes a header refresh in two passes on the layout's refresh handler. The first pass, with
 * attempts at 0, does one of three things: it clears a leftover Refreshing vice state, cancels a
 * header drag rebound, or, when the layout is refreshing, raises attempts, reposts itself after
 * delayMillis and moves to RefreshFinish. The second pass asks the header how long its finish
 * takes and ends any drag or nested scroll with synthetic touch events. It then returns the
 * spinner to 0, passing headerMax to animSpinner.
 */
package app.refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

import com.android.widget.refresh.SmartRefreshLayout;

public final class DelayedHeaderSettle implements Runnable {
    public final SmartRefreshLayout layout;
    public final int delayMillis;
    /**
     * Tri-state: null requests nothing, FALSE calls setNoMoreData(false) in the repost branch only,
     * and TRUE calls setNoMoreData(true) after the first pass. It is compared by identity, so pass Boolean.TRUE,
     * Boolean.FALSE or an autoboxed value.
     */
    public final Boolean pendingSuccess;
    /**
     * Passed as-is to the header's onFinish in the second pass, which is its only use here.
     */
    public final boolean fromSwipe;
    /**
     * Pass counter. At 0 the first pass runs, and the repost branch raises it to 1 so that the
     * delayed run takes the second pass. Nothing here resets it, so any later run takes the second
     * pass again.
     */
    public int attempts;

    public DelayedHeaderSettle(SmartRefreshLayout layout, int delayMillis, Boolean pendingSuccess, boolean fromSwipe) {
        this.layout = layout;
        this.delayMillis = delayMillis;
        this.pendingSuccess = pendingSuccess;
        this.fromSwipe = fromSwipe;
        attempts = 0;
    }

    @Override
    public void run() {
        if (attempts == 0) {
            if (layout.getState() == RefreshState.None && layout.getViceState() == RefreshState.Refreshing) {
                layout.setViceState(RefreshState.None);
            } else if (layout.getReboundAnimator() != null && layout.getState().isHeader && (layout.getState().isDragging || layout.getState() == RefreshState.RefreshReleased)) {
                layout.getReboundAnimator().setDuration(0);
                layout.getReboundAnimator().cancel();
                layout.setReboundAnimator(null);
                if (layout.kernel.animSpinner(0) == null) {
                    layout.notifyStateChanged(RefreshState.None);
                } else {
                    layout.notifyStateChanged(RefreshState.PullDownCanceled);
                }
            } else if (layout.getState() == RefreshState.Refreshing && layout.getRefreshHeader() != null && layout.kernel.getRefreshContent() != null) {
                // attempts is raised before reposting so that the delayed run of this same object
                // takes the second pass.
                attempts++;
                layout.getRefreshHandler().postDelayed(this, delayMillis);
                layout.notifyStateChanged(RefreshState.RefreshFinish);
                if (pendingSuccess == Boolean.FALSE) {
                    layout.setNoMoreData(false);
                }
            }

            // This runs after every first-pass branch, and also when no branch matched, so TRUE
            // sets noMoreData on any first pass.
            if (pendingSuccess == Boolean.TRUE) {
                layout.setNoMoreData(true);
            }
        } else {
            // A headerMax of Integer.MAX_VALUE stops this pass after the listener call, leaving
            // the spinner and touch state untouched.
            int headerMax = layout.getRefreshHeader().onFinish(layout, fromSwipe);
            if (layout.multiListener != null && layout.getRefreshHeader() instanceof RefreshHeader) {
                layout.multiListener.onHeaderFinish();
            }
            if (headerMax < Integer.MAX_VALUE) {
                if (layout.isBeingDragged() || layout.isNestedInProgress()) {
                    long time = System.currentTimeMillis();
                    if (layout.isBeingDragged()) {
                        layout.setTouchSpinner(0);
                        layout.setTouchY(layout.getLastTouchY());
                        // For example, last touch y 500, spinner 120 and touch slop 8 give a DOWN
                        // at 604 and a MOVE at 620.
                        layout.setBeingDragged(false);
                        // The synthetic DOWN is placed two touch slops above the MOVE that
                        // follows. Both are built from the last touch y and the spinner.
                        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, layout.getLastTouchX(), layout.getLastTouchY() + layout.getSpinner() - layout.getTouchSlop() * 2, 0));
                        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, layout.getLastTouchX(), layout.getLastTouchY() + layout.getSpinner(), 0));
                    }
                    if (layout.isNestedInProgress()) {
                        // A nested scroll is ended by clearing the unconsumed distance and sending
                        // an UP at the last touch point. Only then are the flag and the touch
                        // spinner reset.
                        layout.setTotalUnconsumed(0);
                        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, layout.getLastTouchX(), layout.getLastTouchY(), 0));
                        layout.setNestedInProgress(false);
                        layout.setTouchSpinner(0);
                    }
                }
                // The sign of the spinner picks the path: positive animates with an optional scroll helper,
                // negative animates only, and zero resets the offset and state at once.
                if (layout.getSpinner() > 0) {
                    // When both the animator and the scroll helper exist, the helper receives each
                    // frame of the rebound animation.
                    ValueAnimator animator = layout.animSpinner(0, headerMax, layout.getReboundInterpolator(), layout.getReboundDuration());
                    ValueAnimator.AnimatorUpdateListener scrollHelper = layout.isEnableScrollContentWhenRefreshed() ? layout.kernel.getRefreshContent().scrollContentWhenFinished(layout.getSpinner()) : null;
                    if (animator != null && scrollHelper != null)
                        animator.addUpdateListener(scrollHelper);
                } else if (layout.getSpinner() < 0) {
                    layout.animSpinner(0, headerMax, layout.getReboundInterpolator(), layout.getReboundDuration());
                } else {
                    layout.kernel.moveSpinner(0, false);
                    layout.kernel.setState(RefreshState.None);
                }
            }
        }
    }
}
