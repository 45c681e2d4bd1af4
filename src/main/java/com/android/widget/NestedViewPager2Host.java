/*
 * Lets the first child of a host inside a ViewPager2 keep the gestures it can still scroll, and
 * hands the rest to the enclosing pager. getViewPager finds the nearest ViewPager2 ancestor, or
 * returns null, in which case touches pass through untouched. On ACTION_DOWN, interception by
 * ancestors is blocked. A move past the touch slop is weighted toward the pager's axis, and then
 * either released to the ancestors or kept blocked, depending on the child's scroll ability.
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

import com.android.basis.helper.FormatUtils;

public class NestedViewPager2Host extends FrameLayout {

    public float downX,downY;

    public final int touchSlop;

    public NestedViewPager2Host(@NonNull Context context) {
        this(context,null);
    }

    public NestedViewPager2Host(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public NestedViewPager2Host(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr,0);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 获取第一个子view
     *
     * @return View
     */
    @Nullable
    private View getChild(){
        return getChildCount()>0?getChildAt(0):null;
    }

    /**
     * 获得ViewPager2
     *
     * @return ViewPager2
     */
    private ViewPager2 getViewPager() {
        ViewParent viewParent = getParent();

        if (viewParent instanceof ViewPager2) {
            return (ViewPager2) viewParent;
        }

        // Climbs the parent chain until it reaches a ViewPager2 ancestor or runs out of parents.
        while (viewParent != null && !(viewParent instanceof ViewPager2)) {
            viewParent = viewParent.getParent();
        }
        // The loop ends on a ViewPager2 or on null, and casting null yields null, which
        // onInterceptTouchEvent checks before use.
        return (ViewPager2) viewParent;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (getViewPager() != null) {
            int orientation= getViewPager().getOrientation();

            //判断滑动方向
            if(event.getAction()==MotionEvent.ACTION_DOWN){
                downX=event.getX();
                downY=event.getY();
                //初始的DOWN事件让父类不允许拦截
                getParent().requestDisallowInterceptTouchEvent(true);
            }else if(event.getAction()==MotionEvent.ACTION_MOVE){
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;

                boolean isHorizontal=(orientation==ViewPager2.ORIENTATION_HORIZONTAL);
                // The distance along the pager's axis is halved via FormatUtils.multiplyAsDouble.
                // For a vertical pager, dy 40 and dx 25 weigh 20 against 25, which counts as
                // across the axis.
                double leftDx= FormatUtils.multiplyAsDouble(Math.abs(dx),isHorizontal?0.5f:1);
                double topDy= FormatUtils.multiplyAsDouble(Math.abs(dy),isHorizontal?1:0.5f);

                //超过touchSlop（系统）值表示开始滑动
                if(leftDx>touchSlop||topDy>touchSlop){
                    // A gesture across the pager's axis lets ancestors intercept.
                    if(isHorizontal == (topDy > leftDx)){
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }else {
                        ViewParent parent=getParent();

                        //获得子view的方向
                        int direction= (int) -Math.signum(isHorizontal?dx:dy);

                        // parentRequest is true only when the child can scroll against the finger
                        // along the pager's axis, so dy 40 checks canScrollVertically(-1). With no
                        // child, or an orientation matching neither constant, it is false and
                        // ancestors may take the gesture, unlike NestedRecyclerViewHost, which
                        // keeps the ACTION_DOWN block.
                        boolean parentRequest;

                        if(getChild()!=null&& orientation== ViewPager2.ORIENTATION_HORIZONTAL){
                            parentRequest=getChild().canScrollHorizontally(direction);
                        }else if(getChild()!=null&& orientation== ViewPager2.ORIENTATION_VERTICAL){
                            parentRequest=getChild().canScrollVertically(direction);
                        }else{
                            parentRequest=false;
                        }
                        parent.requestDisallowInterceptTouchEvent(parentRequest);
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(event);
    }
}
