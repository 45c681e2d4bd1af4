package app.refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import app.scroll.HeaderScrollHelper;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

import com.android.widget.refresh.SmartRefreshLayout;

/**
 * Two-pass runnable. The first run may repost itself after delayMillis, and the second run settles
 * the header.
 */
public final class DelayedHeaderSettle implements Runnable {
    public final SmartRefreshLayout layout;
    public final int delayMillis;
    /**
     * Tri-state: null requests nothing, FALSE calls s(false) in the repost branch only, and TRUE
     * calls s(true) after the first pass. It is compared by identity, so pass Boolean.TRUE,
     * Boolean.FALSE or an autoboxed value.
     */
    public final Boolean pendingSuccess;
    public final boolean fromSwipe;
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
            if (layout.B0 == RefreshState.None && layout.C0 == RefreshState.Refreshing) {
                layout.C0 = RefreshState.None;
            } else if (layout.K0 != null && layout.B0.isHeader && (layout.B0.isDragging || layout.B0 == RefreshState.RefreshReleased)) {
                // Duration is set to 0 before cancel so end listeners that check for a zero
                // duration skip their reset.
                layout.K0.setDuration(0);
                layout.K0.cancel();
                layout.K0 = null;
                if (layout.A0.a(0) == null) {
                    layout.p(RefreshState.None);
                } else {
                    layout.p(RefreshState.PullDownCanceled);
                }
            } else if (layout.B0 == RefreshState.Refreshing && layout.v0 != null && layout.x0 != null) {
                // attempts is raised before reposting so the next run takes the second-pass
                // branch.
                attempts++;
                layout.z0.postDelayed(this, delayMillis);
                layout.p(RefreshState.RefreshFinish);
                if (pendingSuccess == Boolean.FALSE) {
                    layout.s(false);
                }
            }

            // This runs after whichever first-pass branch was taken, including the repost branch.
            if (pendingSuccess == Boolean.TRUE) {
                layout.s(true);
            }
        } else {
            int headerMax = layout.v0.a(layout, fromSwipe);
            if (layout.e0 != null && layout.v0 instanceof RefreshHeader) {
                layout.e0.onHeaderFinish();
            }
            // A result of Integer.MAX_VALUE skips all settling in this pass.
            if (headerMax < Integer.MAX_VALUE) {
                if (layout.n || layout.g0) {
                    long time = System.currentTimeMillis();
                    if (layout.n) {
                        layout.d = 0;
                        layout.i = layout.k;
                        layout.n = false;
                        // The synthetic DOWN is placed a_5 * 2 above the MOVE that follows. Both
                        // are built from the current k and b.
                        SmartRefreshLayout.a(layout, MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, layout.j_3, layout.k + layout.b - layout.a_5 * 2, 0));
                        SmartRefreshLayout.b(layout, MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, layout.j_3, layout.k + layout.b, 0));
                    }
                    if (layout.g0) {
                        layout.f0 = 0;
                        SmartRefreshLayout.c(layout, MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, layout.j_3, layout.k, 0));
                        layout.g0 = false;
                        layout.d = 0;
                    }
                }
                // The sign of b picks the path: positive animates with an optional scroll helper,
                // negative animates only, and zero resets the offset and state at once.
                if (layout.b > 0) {
                    ValueAnimator animator = layout.g(0, headerMax, layout.z, layout.f);
                    HeaderScrollHelper scrollHelper = layout.R ? layout.x0.e(layout.b) : null;
                    if (animator != null && scrollHelper != null)
                        animator.addUpdateListener(scrollHelper);
                } else if (layout.b < 0) {
                    layout.g(0, headerMax, layout.z, layout.f);
                } else {
                    layout.A0.b(0, false);
                    layout.A0.c(RefreshState.None);
                }
            }
        }
    }
}
