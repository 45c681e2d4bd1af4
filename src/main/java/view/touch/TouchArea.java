/*
 * Decides scroll hit tests for nested scrolling by passing each check up the parent chain. Only
 * the topmost area's touchPoint, and for hitTest its enabled flag, are handed to
 * NestedScrollInterpolator.
 */
package view.touch;

import android.graphics.PointF;
import android.view.View;

import app.scroll3.NestedScrollInterpolator;

/**
 * 触摸区：有上级触摸区时交由上级判断。
 */
public final class TouchArea {
    // 触摸点。
    public PointF touchPoint;

    public TouchArea parent;

    public boolean enabled = true;

    /**
     * 有上级时交由上级判断，否则按触摸点判断。
     */
    public final boolean hitTest(View scrollableView) {
        if (parent != null) return parent.hitTest(scrollableView);
        // Only hitTest passes the enabled flag; isInside ignores it.
        return NestedScrollInterpolator.canScrollDown(scrollableView, touchPoint, enabled);
    }

    /**
     * 有上级时交由上级判断，否则按触摸点判断。
     */
    public final boolean isInside(View scrollableView) {
        if (parent != null) return parent.isInside(scrollableView);
        return NestedScrollInterpolator.canScrollUp(scrollableView, touchPoint);
    }
}
