/*
 * Tracks every live activity in a stack, oldest at the bottom, while this object is registered as
 * the application's lifecycle callbacks. Activities are pushed in onActivityCreated and removed in
 * onActivityDestroyed, so lookups only see activities that have not yet been destroyed. Creation
 * and resume events are also passed to one optional ActivityCallbacks listener. getDefault hands
 * out a shared instance built on first use, but the constructor is public, and any other instance
 * keeps its own stack.
 */
package com.xt3011.gameapp.uitls;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * 管理Activity
 */
public class ActivityStackHelper implements Application.ActivityLifecycleCallbacks {

    /**
     * 单例对象
     */
    private static volatile ActivityStackHelper helper;
    /**
     * 管理Activity的集合
     */
    private final Stack<Activity> stack;
    /**
     * Activity状态回调
     */
    private ActivityCallbacks activityCallbacks;

    public ActivityStackHelper() {

        /* 创建栈 */
        stack = new Stack<>();
    }

    //region ==================单例============

    public static ActivityStackHelper getDefault() {

        /* 使用双重校检懒加载 */
        if(helper == null) synchronized (ActivityStackHelper.class) {
            // The second check inside the lock stops two threads that both saw null from each
            // building an instance; the volatile field lets other threads see the finished object.
            if(helper == null) {

                /* 创建ActivityHelper辅助类 */
                helper = new ActivityStackHelper();
            }
        }
        return helper;
    }

    //endregion

    public Activity getStackTopActivity() {
        // Returns the most recently created activity that is still alive; with nothing tracked,
        // peek throws EmptyStackException instead of returning null.
        return stack.peek();
    }

    //region ==================公共方法============

    public <T extends Activity> T findActivityByClass(Class<T> aClass) {
        // Iterates from the oldest entry, so the earliest matching activity wins when several of
        // one class are alive.
        for (Activity activity : stack) {
            // Uses an exact class comparison, so a subclass of aClass does not match; null means
            // no match.
            if(activity.getClass() == aClass)
                return (T) activity;
        }
        return null;
    }

    /**
     * Only one listener is held: a new call replaces the previous one, and null turns forwarding
     * off.
     */
    public void setActivityCallbacks(ActivityCallbacks activityCallbacks) {
        this.activityCallbacks = activityCallbacks;
    }

    //endregion

    //region ==================Activity回调逻辑============

    /**
     * Activity创建时压入栈中，并通知回调
     *
     * @param activity 新创建的Activity
     * @param savedInstanceState 保存的状态，可能为null
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        /* 新开一个Activity，就先把它存起来 */
        stack.add(activity);

        // The listener runs after the push, so getStackTopActivity already returns this activity
        // inside onCreate.
        if(activityCallbacks != null) {
            activityCallbacks.onCreate(activity);
        }
    }

    /**
     * Called when an activity is resumed.
     *
     * @param activity The current running activity.
     */
    @Override
    public void onActivityResumed(Activity activity) {

        if(activityCallbacks != null)
            activityCallbacks.onResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        /* Activity销毁时从栈中移除 */
        stack.remove(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    //endregion

    public interface ActivityCallbacks {

        /**
         * Both hooks default to no-ops, so a listener implements only the event it needs.
         */
        default void onCreate(Activity activity) {

        }

        default void onResumed(Activity activity) {

        }
    }
}
