package app.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.android.widget.refresh.SmartRefreshLayout;

/**
 * Footer counterpart of DelayedHeaderSettle. Its first run may repost itself, and the second run
 * settles the footer and schedules DelayedScroll.
 */
public final class DelayedFooterSettle implements Runnable {
    public final SmartRefreshLayout layout;
    public final int delayMillis;
    public final boolean autoRefresh;
    /**
     * Always true. It is the value passed to the footer's onFinish in the second pass.
     */
    public final boolean success;
    public int attempts;

    public DelayedFooterSettle(SmartRefreshLayout layout, int delayMillis, boolean autoRefresh) {
        this.layout = layout;
        this.delayMillis = delayMillis;
        this.autoRefresh = autoRefresh;
        success = true;
        attempts = 0;
    }

    @Override
    public void run() {
        if (attempts == 0) {
            if (layout.getState() == RefreshState.None && layout.getViceState() == RefreshState.Loading) {
                layout.setViceState(RefreshState.None);
            } else if (layout.getReboundAnimator() != null && (layout.getState().isDragging || layout.getState() == RefreshState.LoadReleased) && layout.getState().isFooter) {
                layout.getReboundAnimator().setDuration(0);
                layout.getReboundAnimator().cancel();
                layout.setReboundAnimator(null);
                if (layout.kernel.animSpinner(0) == null) {
                    layout.notifyStateChanged(RefreshState.None);
                } else {
                    layout.notifyStateChanged(RefreshState.PullUpCanceled);
                }
            } else if (layout.getState() == RefreshState.Loading && layout.getRefreshFooter() != null && layout.kernel.getRefreshContent() != null) {
                // Unlike the header version, this branch returns early, so autoRefresh does not
                // call setNoMoreData(true) here.
                attempts++;
                layout.getRefreshHandler().postDelayed(this, delayMillis);
                layout.notifyStateChanged(RefreshState.LoadFinish);
                return;
            }

            if (autoRefresh) {
                layout.setNoMoreData(true);
            }
        } else {
            int footerMax = layout.getRefreshFooter().onFinish(layout, success);
            if (layout.multiListener != null && layout.getRefreshFooter() instanceof RefreshFooter) {
                layout.multiListener.onFooterFinish();
            }
            // A result of Integer.MAX_VALUE skips all settling in this pass.
            if (footerMax < Integer.MAX_VALUE) {
                boolean notify = autoRefresh && layout.isEnableFooterFollowWhenNoMoreData() && layout.getSpinner() < 0 && layout.kernel.getRefreshContent().canLoadMore();
                // With notify true, offset = spinner - max(spinner, -footerHeight). For example,
                // spinner -300 and footer height 100 give -200, while spinner -50 gives 0. With
                // notify false, offset is the spinner.
                int offset = layout.getSpinner() - (notify ? Math.max(layout.getSpinner(), -layout.getFooterHeight()) : 0);
                if (layout.isBeingDragged() || layout.isNestedInProgress()) {
                    long time = System.currentTimeMillis();
                    if (layout.isBeingDragged()) {
                        // The touch spinner keeps the part of the spinner that offset does not
                        // cover. In the example above with spinner -300, that is -100.
                        layout.setTouchSpinner(layout.getSpinner() - offset);
                        layout.setTouchY(layout.getLastTouchY());
                        layout.setBeingDragged(false);
                        int touchOffset = layout.isEnableFooterTranslationContent() ? offset : 0;
                        // Here the synthetic DOWN lies two touch slops below the MOVE, the reverse
                        // of the header version. touchOffset is applied only when the footer
                        // translates the content.
                        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, layout.getLastTouchX(), layout.getLastTouchY() + touchOffset + layout.getTouchSlop() * 2, 0));
                        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, layout.getLastTouchX(), layout.getLastTouchY() + touchOffset, 0));
                    }
                    if (layout.isNestedInProgress()) {
                        layout.setTotalUnconsumed(0);
                        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, layout.getLastTouchX(), layout.getLastTouchY(), 0));
                        layout.setNestedInProgress(false);
                        layout.setTouchSpinner(0);
                    }
                }
                // The delay is footerMax milliseconds when the spinner is negative. Otherwise the scroll
                // runs immediately.
                layout.getRefreshHandler().postDelayed(new DelayedScroll(this, offset), layout.getSpinner() < 0 ? footerMax : 0);
            }
        }
    }

    /**
     * settle is the enclosing instance, so layout and settle.layout are the same object.
     */
    final class DelayedScroll implements Runnable {
        private final DelayedFooterSettle settle;
        private final int targetOffset;

        DelayedScroll(DelayedFooterSettle settle, int offset) {
            this.settle = settle;
            this.targetOffset = offset;
        }

        @Override
        public void run() {
            // A scroll helper is used only when content scrolls when loaded and the target offset
            // is negative. It is fed one update from a dummy 0-to-0 animator.
            ValueAnimator.AnimatorUpdateListener scrollHelper = layout.isEnableScrollContentWhenLoaded() && targetOffset < 0 ? layout.kernel.getRefreshContent().scrollContentWhenFinished(layout.getSpinner()) : null;
            if (scrollHelper != null)
                scrollHelper.onAnimationUpdate(ValueAnimator.ofInt(0, 0));
            ScrollEndListener scrollEndListener = new ScrollEndListener(this);
            Animator animator = null;
            if (settle.layout.getSpinner()>0){
                animator = settle.layout.kernel.animSpinner(0);
            }else if (scrollHelper == null && settle.layout.getSpinner()!=0){
                // With autoRefresh and footer-follow, an offset past -footerHeight animates back to it. A smaller one
                // only switches the state to None, with no animator.
                if (settle.autoRefresh && settle.layout.isEnableFooterFollowWhenNoMoreData()) {
                    if (settle.layout.getSpinner() < -settle.layout.getFooterHeight()){
                        animator = settle.layout.kernel.animSpinner(-settle.layout.getFooterHeight());
                    }else {
                        settle.layout.notifyStateChanged(RefreshState.None);
                    }

                }else {
                    animator = settle.layout.kernel.animSpinner(0);
                }
            } else {
                // A running animator is stopped with duration 0 so its zero-duration end check
                // skips the reset.
                if (settle.layout.getReboundAnimator() != null) {
                    settle.layout.getReboundAnimator().setDuration(0);
                    settle.layout.getReboundAnimator().cancel();
                    settle.layout.setReboundAnimator(null);
                }
                settle.layout.kernel.moveSpinner(0, false);
                settle.layout.kernel.setState(RefreshState.None);
            }

            if (animator != null) {
                animator.addListener(scrollEndListener);
            } else {
                // With no animator the end handler runs at once. A null argument passes its
                // duration check.
                scrollEndListener.onAnimationEnd(null);
            }
        }

        final class ScrollEndListener extends AnimatorListenerAdapter {
            private final DelayedScroll scroll;

            ScrollEndListener(DelayedScroll scroll) {
                this.scroll = scroll;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Animators ended through setDuration(0) followed by cancel are ignored.
                if ((animation != null && animation.getDuration() == 0)) {
                    return;
                }
                scroll.settle.layout.setFooterLocked(false);
                if (scroll.settle.autoRefresh)
                    scroll.settle.layout.setNoMoreData(true);
                // Only LoadFinish is reset to None. Any other state set in the meantime is left in
                // place.
                if (scroll.settle.layout.getState() == RefreshState.LoadFinish) {
                    scroll.settle.layout.notifyStateChanged(RefreshState.None);
                }
            }
        }
    }
}
