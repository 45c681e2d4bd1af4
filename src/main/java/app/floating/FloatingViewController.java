/*
 * Holds a weak reference to a floating window context and shows or hides that window's parent
 * layout. A cleared reference, a missing layout or a layout not attached to a window makes the
 * call do nothing, so a collected window is never kept alive.
 */
package app.floating;

import android.view.View;

import com.android.widget.floating.FloatWindowContext;

import java.lang.ref.WeakReference;

/**
 * 悬浮视图控制器.
 * 使用一个控制器来控制悬浮窗口的显示和消失。
 */
public final class FloatingViewController {
    public static volatile FloatingViewController instance;

    /**
     * FloatingView是一个弱引用视图。
     */
    public WeakReference<FloatWindowContext> viewRef;

    /**
     * 设置是否需要显示
     * @param visible true显示浮动视图，否则false隐藏浮动视图
     */
    public final void setFloatingVisible(boolean visible) {
        if (null == viewRef) return;
        FloatWindowContext context = viewRef.get();
        if (null == context) return;
        View parentLayout = context.parentLayout;
        // Visibility only changes while the layout is attached; hiding uses GONE, so the layout
        // also gives up its space.
        if (null == parentLayout || !parentLayout.isAttachedToWindow()) return;
        parentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        // hiding is cleared after either showing or hiding, but not when one of the early returns
        // is taken.
        context.hiding = false;
    }
}
