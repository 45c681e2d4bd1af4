/*
 * Lets a scrollable first child inside a ViewPager2 decide, for each gesture, whether the pager
 * may take the touch stream. On ACTION_DOWN the host stops its ancestors from intercepting. Once a
 * move passes the touch slop, it lets them intercept if the gesture runs across the pager's axis.
 * If the gesture runs along that axis, it keeps them blocked only while the child can still scroll
 * that way. The host does not intercept anything itself beyond FrameLayout's default.
 */
package com.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

public class NestedRecyclerViewHost extends FrameLayout {

    /**
     * Position of the last ACTION_DOWN, the origin for the move deltas.
     */
    public float downX, downY;

    public final int touchSlop;

    public NestedRecyclerViewHost(@NonNull Context context) {
        this(context, null);
    }

    public NestedRecyclerViewHost(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedRecyclerViewHost(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 获取第一个子view
     *
     *@return View
     */
    @Nullable
    private View getChild() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /**
     * 获得ViewPager2
     *
     *@return ViewPager2
     */
    @Nullable
    private ViewPager2 getViewPager() {
        ViewParent viewParent = getParent();

        if (viewParent instanceof ViewPager2) {
            return (ViewPager2) viewParent;
        }

        while (!(viewParent instanceof ViewPager2) && viewParent.getParent() != null) {
            viewParent = viewParent.getParent();
        }
        return (viewParent instanceof ViewPager2) ? (ViewPager2) viewParent : null;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (getViewPager() != null) {
            int orientation = getViewPager().getOrientation();

            //判断滑动方向
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
                //初始的DOWN事件让父类不允许拦截
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;

                boolean isHorizontal = (orientation == ViewPager2.ORIENTATION_HORIZONTAL);
                // The distance along the pager's axis is halved, so a move counts as along the
                // axis only when it is more than twice as long that way. For a horizontal pager,
                // dx 50 and dy 20 weigh 25 against 20, which is along the axis; dx 30 and dy 20
                // weigh 15 against 20, which is across it.
                float leftDx = Math.abs(dx) * (isHorizontal ? 0.5f : 1);
                float topDy = Math.abs(dy) * (isHorizontal ? 1 : 0.5f);

                //超过touchSlop（系统）值表示开始滑动
                if (leftDx > touchSlop || topDy > touchSlop) {
                    // When the gesture runs across the axis, ancestors may intercept. Along the
                    // axis, they stay blocked only if the child can scroll against the finger, so
                    // dx 50 checks canScrollHorizontally(-1). If there is no child, the block set
                    // on ACTION_DOWN stays.
                    if (isHorizontal == (topDy > leftDx)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else if (getChild() != null) {
                        //方向和当前子View的滑动一致 && 子View能够滑动，则不允许拦截
                        getParent().requestDisallowInterceptTouchEvent(
                                orientation == ViewPager2.ORIENTATION_HORIZONTAL ?
                                        getChild() != null && getChild().canScrollHorizontally(-(int) Math.signum(dx)) :
                                        orientation == ViewPager2.ORIENTATION_VERTICAL &&
                                                getChild() != null && getChild().canScrollVertically(-(int) Math.signum(dy)));
                    }
                }
            }
        }
        // The host only steers its ancestors through requestDisallowInterceptTouchEvent and keeps
        // the default interception result.
        return super.onInterceptTouchEvent(event);
    }
}
