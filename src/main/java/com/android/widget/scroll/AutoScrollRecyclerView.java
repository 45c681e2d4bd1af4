/*
 * RecyclerView that advances itself on a timer. Attaching to a window or a lifecycle resume sets
 * scrolling and posts scrollTask after scrollDelay. autoScrollStep does one step and reposts the
 * task while scrolling is still true. Detaching or a pause clears the flag and removes the pending
 * post. The flag is shared state, so each start path checks it and never queues a second chain.
 */
package com.android.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.scroll2.ScrollTask;

public class AutoScrollRecyclerView extends RecyclerView
                             implements DefaultLifecycleObserver {

    /**
     * Guards against posting the task twice. Clearing it ends the chain after the current step,
     * because autoScrollStep reposts only while it is true.
     */
    public boolean scrolling;//是否正在滚动

    public int scrollMode;//滚动模式

    /**
     * Indexes the currently attached children from getChildAt, not adapter positions.
     */
    public int nextChildIndex;//下一个子视图索引

    /**
     * Delay in milliseconds between steps and before the first one.
     */
    public final long scrollDelay;//滚动延迟时间

    public final ScrollTask scrollTask;//滚动任务
    public final AccelerateInterpolator interpolator;//补间器

    public final VerticalScrollLayoutManager verticalLayoutManager;

    public AutoScrollRecyclerView(@NonNull Context context) {
        super(context);
        scrollTask = new ScrollTask(this, 2);
        interpolator = new AccelerateInterpolator();
        verticalLayoutManager = new VerticalScrollLayoutManager();
        new HorizontalScrollLayoutManager();
        scrollDelay = 2000;//延迟时间
        scrollMode = 1;
    }

    public AutoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scrollTask = new ScrollTask(this, 0);
        interpolator = new AccelerateInterpolator();
        verticalLayoutManager = new VerticalScrollLayoutManager();
        new HorizontalScrollLayoutManager();
        scrollDelay = 2000;//延迟时间
        scrollMode = 1;
    }

    public AutoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scrollTask = new ScrollTask(this, 1);
        interpolator = new AccelerateInterpolator();
        verticalLayoutManager = new VerticalScrollLayoutManager();
        new HorizontalScrollLayoutManager();
        scrollDelay = 2000;//延迟时间
        scrollMode = 1;
    }

    /**
     * Static and driven entirely by the given view's fields.
     */
    public static void autoScrollStep(AutoScrollRecyclerView recyclerView) {
        int scrollMode = recyclerView.scrollMode;
        Runnable scrollTask = recyclerView.scrollTask;
        long scrollDelay = recyclerView.scrollDelay;
        if (scrollMode == 1) {
            int nextIndex;
            // Holds the last valid child index, not the count.
            int childCount = recyclerView.getChildCount() - 1;
            // nextChildIndex is not reset on the else branch. With three attached children, steps
            // use 0, 1 and 2, and every step after that uses child 0.
            if (recyclerView.nextChildIndex <= childCount) {
                nextIndex = recyclerView.nextChildIndex;
                recyclerView.nextChildIndex = nextIndex + 1;
            } else {
                nextIndex = 0;
            }
            View childView = recyclerView.getChildAt(nextIndex);
            // With no child at that index, for example an empty list, nothing is reposted and the
            // chain stops; scrolling is cleared so that attach, resume or new data start it again.
            if (childView != null) {
                int childHeight = childView.getHeight();
                // Each step moves the content by the chosen child's height, eased by the
                // AccelerateInterpolator, which starts slowly and speeds up.
                recyclerView.smoothScrollBy(1, childHeight, recyclerView.interpolator);
                if (recyclerView.scrolling) {
                    recyclerView.postDelayed(scrollTask, scrollDelay);
                }
            } else {
                recyclerView.scrolling = false;
            }
        } else {
            // Any other mode moves by a fixed small offset instead of a child height.
            recyclerView.scrollBy(2, 1);
            if (recyclerView.scrolling) {
                recyclerView.postDelayed(scrollTask, scrollDelay);
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Also checked in onResume, so attach followed by resume still leaves only one pending
        // task.
        if (!scrolling) {
            scrolling = true;
            postDelayed(scrollTask, scrollDelay);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrolling == true) {
            scrolling = false;
            // Drops the queued step so no scroll runs while the view is off screen.
            removeCallbacks(scrollTask);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        // The list never takes a touch sequence away from its children, so drags that start on a
        // child stay with that child.
        return false;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override
    public final void onPause(@NonNull LifecycleOwner owner) {
        // Takes effect only when this view is registered as a lifecycle observer; it mirrors
        // onDetachedFromWindow.
        if (scrolling) {
            scrolling = false;
            removeCallbacks(scrollTask);
        }
    }

    @Override
    public final void onResume(@NonNull LifecycleOwner owner) {
        scrollBy(getScrollX(), getScrollY());
        // Restarts the chain that onPause or an empty list stopped.
        if (!scrolling) {
            scrolling = true;//避免多次滚动
            postDelayed(scrollTask, scrollDelay);
        }
    }
}
