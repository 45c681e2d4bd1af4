package app.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import app.scroll.HeaderScrollHelper;
import app.ui.select.Toggleable;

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
     * Always true. It is the value passed to w0.a in the second pass.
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
            if (layout.B0 == RefreshState.None && layout.C0 == RefreshState.Loading) {
                layout.C0 = RefreshState.None;
            } else if (layout.K0 != null && (layout.B0.isDragging || layout.B0 == RefreshState.LoadReleased) && layout.B0.isFooter) {
                layout.K0.setDuration(0);
                layout.K0.cancel();
                layout.K0 = null;
                if (layout.A0.a(0) == null) {
                    layout.p(RefreshState.None);
                } else {
                    layout.p(RefreshState.PullUpCanceled);
                }
            } else if (layout.B0 == RefreshState.Loading && layout.w0 != null && layout.x0 != null) {
                // Unlike the header version, this branch returns early, so autoRefresh does not
                // call s(true) here.
                attempts++;
                layout.z0.postDelayed(this, delayMillis);
                layout.p(RefreshState.LoadFinish);
                return;
            }

            if (autoRefresh) {
                layout.s(true);
            }
        } else {
            int footerMax = layout.w0.a(layout, success);
            if (layout.e0 != null && layout.w0 instanceof Toggleable) {
                layout.e0.onFooterFinish();
            }
            // A result of Integer.MAX_VALUE skips all settling in this pass.
            if (footerMax < Integer.MAX_VALUE) {
                boolean notify = autoRefresh && layout.H && layout.b < 0 && layout.x0.a();
                // With notify true, offset = b - max(b, -m0). For example, b = -300 and m0 = 100
                // give -200, while b = -50 gives 0. With notify false, offset is b.
                int offset = layout.b - (notify ? Math.max(layout.b, -layout.m0) : 0);
                if (layout.n || layout.g0) {
                    long time = System.currentTimeMillis();
                    if (layout.n) {
                        // d keeps the part of b that offset does not cover. In the example above
                        // with b = -300, that is -100.
                        layout.d = layout.b - offset;
                        layout.i = layout.k;
                        layout.n = false;
                        int touchOffset = layout.G ? offset : 0;
                        // Here the synthetic DOWN lies a_5 * 2 below the MOVE, the reverse of the
                        // header version. touchOffset is applied only when G is set.
                        SmartRefreshLayout.d(layout, MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, layout.j_3, layout.k + touchOffset + layout.a_5 * 2, 0));
                        SmartRefreshLayout.e(layout, MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, layout.j_3, layout.k + touchOffset, 0));
                    }
                    if (layout.g0) {
                        layout.f0 = 0;
                        SmartRefreshLayout.f(layout, MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, layout.j_3, layout.k, 0));
                        layout.g0 = false;
                        layout.d = 0;
                    }
                }
                // The delay is footerMax milliseconds when b is negative. Otherwise the scroll
                // runs immediately.
                layout.z0.postDelayed(new DelayedScroll(this, offset), layout.b < 0 ? footerMax : 0);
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
            // A scroll helper is used only when Q is set and the target offset is negative. It is
            // fed one update from a dummy 0-to-0 animator.
            HeaderScrollHelper scrollHelper = layout.Q && targetOffset < 0 ? layout.x0.e(layout.b) : null;
            if (scrollHelper != null)
                scrollHelper.onAnimationUpdate(ValueAnimator.ofInt(0, 0));
            ScrollEndListener scrollEndListener = new ScrollEndListener(this);
            Animator animator = null;
            if (settle.layout.b>0){
                animator = settle.layout.A0.a(0);
            }else if (scrollHelper == null && settle.layout.b!=0){
                // With autoRefresh and H, an offset past -m0 animates back to -m0. A smaller one
                // only switches the state to None, with no animator.
                if (settle.autoRefresh && settle.layout.H) {
                    if (settle.layout.b < -settle.layout.m0){
                        animator = settle.layout.A0.a(-settle.layout.m0);
                    }else {
                        settle.layout.p(RefreshState.None);
                    }

                }else {
                    animator = settle.layout.A0.a(0);
                }
            } else {
                // A running animator is stopped with duration 0 so its zero-duration end check
                // skips the reset.
                if (settle.layout.K0 != null) {
                    settle.layout.K0.setDuration(0);
                    settle.layout.K0.cancel();
                    settle.layout.K0 = null;
                }
                settle.layout.A0.b(0, false);
                settle.layout.A0.c(RefreshState.None);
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
                scroll.settle.layout.G0 = false;
                if (scroll.settle.autoRefresh)
                    scroll.settle.layout.s(true);
                // Only LoadFinish is reset to None. Any other state set in the meantime is left in
                // place.
                if (scroll.settle.layout.B0 == RefreshState.LoadFinish) {
                    scroll.settle.layout.p(RefreshState.None);
                }
            }
        }
    }
}
