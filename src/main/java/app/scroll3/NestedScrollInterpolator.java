/*
 * Supplies an easing curve for scrolling and static touch helpers for nested scrolling.
 * getInterpolation scales viscousFluid so that input 1 lands at 1. canScrollUp and canScrollDown
 * return false as soon as a visible target can still scroll in the tested direction. Otherwise
 * they descend into the child under the touch point, found with hitTestChild, and shift the point
 * into that child's coordinates for the recursive call and back afterwards. A child tagged fixed
 * stops the descent.
 */
package app.scroll3;

import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ScrollingView;
import androidx.viewpager.widget.ViewPager;

import app.ui.select.ScrollExemptView;

import com.xt3011.gameapp.R;

public final class NestedScrollInterpolator implements Interpolator {

    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    // 计算标准化值
    public static final float normalizer = 1.0f / viscousFluid(1.0f);

    // 计算偏移值
    public static final float viscousFluidOffset = 1.0f - normalizer * viscousFluid(1.0f);


    /**
     * 插值器核心算法
     * @param f 范围是[0,1]的系数
     */
    public static float viscousFluid(float f) {
        // The input is stretched eightfold, so the first branch covers inputs below 0.125 and the
        // second the rest; both give about 0.368 where they meet. Example: f = 0.5 gives f2 = 4,
        // exp(-3) is about 0.0498, and the result is about 0.969.
        float f2 = 8.0f * f;
        float expT;

        if (f2 < 1.0f) {
            expT = f2 - (1.0f - (float) Math.exp(-f2));
        } else {
            expT = (1.0f - (float) Math.exp(1.0f - f2)) * 0.63212055f + 0.36787945f;
        }
        return expT;
    }

    @Override
    public float getInterpolation(float input) {
        float interpolated = normalizer * viscousFluid(input);
        // viscousFluid(0) is 0, and the offset is added only to positive values, so input 0 stays
        // exactly 0.
        if (interpolated > 0) {
            interpolated += viscousFluidOffset;
        }
        return interpolated;
    }

    public static int measureHeight(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The parent spec 0 is unspecified mode with size 0, so the width is not bounded by a
        // parent; a fixed non-negative lp.width still becomes an exact spec.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int heightSpec;
        // Only a positive fixed height is forced; match parent, wrap content and zero are measured
        // unbounded, giving the view's natural height.
        if (lp.height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight();
    }

    public static boolean canScrollUp(@NonNull View target, PointF touch) {
        if (target.canScrollVertically(-1) && target.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (target instanceof ViewGroup && touch != null) {
            ViewGroup group = (ViewGroup) target;
            PointF point = new PointF();
            // Children are scanned from last to first, so the child drawn on top under the touch
            // decides, and only that first hit is examined.
            int i = group.getChildCount();
            while (i > 0) {
                i--;
                View child = group.getChildAt(i);
                if (hitTestChild(group, child, touch.x, touch.y, point)) {
                    Object fixedTag = child.getTag(R.id.srl_tag);
                    if ("fixed".equals(fixedTag) || "fixed-bottom".equals(fixedTag)) {
                        return false;
                    }
                    touch.offset(point.x, point.y);
                    boolean canup = canScrollUp(child, touch);
                    touch.offset(-point.x, -point.y);
                    return canup;
                }
            }
        }
        return true;
    }

    public static boolean canScrollDown(@NonNull View target, PointF touch, boolean isNested) {
        if (target.canScrollVertically(1) && target.getVisibility() == View.VISIBLE) {
            return false;
        }
        // Only plain containers or a ScrollExemptView are descended into; list, scroll, web and
        // nested-scrolling views answer for themselves.
        if (target instanceof ViewGroup && touch != null && (target instanceof ScrollExemptView || !(target instanceof AbsListView || target instanceof ScrollView || target instanceof ScrollingView || target instanceof WebView || target instanceof NestedScrollingChild))) {
            ViewGroup group = (ViewGroup) target;
            PointF point = new PointF();
            int i = group.getChildCount();
            while (i > 0) {
                i--;
                View child = group.getChildAt(i);
                if (hitTestChild(group, child, touch.x, touch.y, point)) {
                    Object fixedTag = child.getTag(R.id.srl_tag);
                    // Unlike canScrollUp, which stops at fixed-bottom, this stops at fixed-top.
                    if ("fixed".equals(fixedTag) || "fixed-top".equals(fixedTag)) {
                        return false;
                    }
                    touch.offset(point.x, point.y);
                    boolean candown = canScrollDown(child, touch, isNested);
                    touch.offset(-point.x, -point.y);
                    return candown;
                }
            }
        }
        // When no child decides, nested mode gives true; otherwise the result is true only if the
        // target can still scroll toward the top.
        return isNested || target.canScrollVertically(-1);
    }


    public static boolean hitTestChild(@NonNull View parent, @NonNull View child, float x, float y, PointF offset) {
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }
        float[] point = new float[2];
        point[0] = x;
        point[1] = y;
        // Example: touch x 50, parent scrollX 0 and child left 30 give local x 20, and the
        // recorded offset is 20 - 50 = -30.
        point[0] = point[0] + (parent.getScrollX() - child.getLeft());
        point[1] = point[1] + (parent.getScrollY() - child.getTop());
        // The left and top edges count as inside; the right and bottom edges do not.
        boolean isHit = point[0] >= 0 && point[1] >= 0 && point[0] < ((float) child.getWidth()) && point[1] < ((float) child.getHeight());
        if (isHit) {
            offset.set(point[0] - x, point[1] - y);
        }
        return isHit;
    }

    public static boolean isScrollable(View view) {
        return !(view instanceof ScrollExemptView) && (view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView || view instanceof WebView || view instanceof ViewPager || view instanceof NestedScrollingChild || view instanceof NestedScrollingParent);
    }
}
