/*
 * Decides whether a horizontal pull may expose the header (canRefresh) or the footer
 * (canLoadMore). It first asks whether the visible content can still scroll toward that edge. It
 * then descends into the child under the touch point, shifting the point into that child's
 * coordinates and restoring it afterwards. A child tagged "fixed" blocks the pull.
 */
package com.android.widget.refresh;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.util.SmartUtil;

public class ScrollBoundaryHorizontal {

    /**
     * header是否允许拉出更多
     */
    public static boolean canRefresh(View content, PointF point) {
        //如果列表中还能出现依次则不允许拉出
        if (content.canScrollHorizontally(-1) && content.getVisibility() == View.VISIBLE) {
            // Visible content that can still scroll left takes the gesture before the header.
            return false;
        }
        //子View是不是ViewGroup 这里做了递归
        if (content instanceof ViewGroup && point != null) {
            ViewGroup viewGroup = (ViewGroup) content;
            //找到手指触及的子View
            int viewCount = viewGroup.getChildCount();
            PointF know = new PointF();
            // Children are walked from last to first, so the topmost child under the point
            // decides, and only the first hit is examined.
            for (; viewCount > 0; viewCount--) {
                View child = viewGroup.getChildAt(viewCount - 1);
                if (SmartUtil.isTransformedTouchPointInView(viewGroup, child, point.x, point.y, know)) {
                    if ("fixed".equals(child.getTag())) {
                        return false;
                    }
                    // The offset moves the point into the child's coordinates and is undone after
                    // the recursion, leaving the caller's PointF unchanged.
                    point.offset(know.x, know.y);
                    boolean can = canRefresh(child, point);
                    point.offset(-know.x, -know.y);
                    return can;
                }
            }
        }
        // A non-group view, a null point or no child under the finger allows the pull.
        return true;
    }

    /**
     * footer是否允许拉出更多
     */
    public static boolean canLoadMore(View content, PointF point, boolean footerLoading) {
        if (content.canScrollHorizontally(1) && content.getVisibility() == View.VISIBLE) {
            return false;
        }
        //子View是不是ViewGroup 这里做了递归,并且是嵌套的View需要正常显示
        if (content instanceof ViewGroup && point != null && !SmartUtil.isScrollableView(content)) {
            ViewGroup viewGroup = (ViewGroup) content;
            //找到手指触及的子View
            int viewCount = viewGroup.getChildCount();
            PointF know = new PointF();
            // As in canRefresh, children are walked from last to first.
            for (int i = viewCount - 1; i >= 0; i--) {
                View child = viewGroup.getChildAt(i);
                if (SmartUtil.isTransformedTouchPointInView(viewGroup, child, point.x, point.y, know)) {
                    if ("fixed".equals(child.getTag())) {
                        return false;
                    }
                    point.offset(know.x, know.y);
                    boolean can = canLoadMore(child, point, footerLoading);
                    point.offset(-know.x, -know.y);
                    return can;
                }
            }
        }
        // Example: content that fits its viewport and sits at its start returns false here unless
        // footerLoading is true.
        return footerLoading || content.canScrollHorizontally(-1);
    }

}
