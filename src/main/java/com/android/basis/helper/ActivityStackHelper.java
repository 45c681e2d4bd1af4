/*
 * Tracks the app's live activities in creation order by acting as the application's activity
 * lifecycle callbacks: onActivityCreated appends an activity to a deque and onActivityDestroyed
 * removes it, so the tail is the newest activity still alive. Every lifecycle event is first
 * forwarded to one optional listener set through setCallback. One shared instance comes from
 * getDefault, and ApplicationWrapper.register installs it. The query methods read the deque, and
 * finishActivity both removes and finishes matching entries.
 */
package com.android.basis.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityStackHelper implements Application.ActivityLifecycleCallbacks {
    /**
     * Volatile, so that with the double-checked locking in getDefault another thread never sees a
     * half-built instance.
     */
    private static volatile ActivityStackHelper helper;
    /**
     * Head is the oldest created activity, tail the newest; only the create and destroy callbacks
     * and finishActivity change it.
     */
    private final ArrayDeque<Activity> activityDeque = new ArrayDeque<>();
    /**
     * Holds a single listener; a later setCallback replaces it, and null stops forwarding.
     */
    private OnActivityLifecycleCallbacks activityLifecycleCallbacks;

    public static ActivityStackHelper getDefault() {
        if (helper == null) {
            synchronized (ActivityStackHelper.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each building an instance.
                if (helper == null) {
                    helper = new ActivityStackHelper();
                }
            }
        }
        return helper;
    }

    /**
     * peekLast returns the tail of the deque, which is the latest added activity still tracked, or
     * null when the deque is empty.
     */
    public Activity getStackTopActivity() {
        return activityDeque.peekLast();
    }

    /**
     * Compares exact classes with ==, so a subclass of cls does not count as a match.
     */
    public boolean hasActivity(Class<? extends Activity> cls) {
        Iterator<Activity> iterator = activityDeque.iterator();
        while (iterator.hasNext()) if (iterator.next().getClass() == cls) return true;
        return false;
    }

    /**
     * Returns a snapshot copy, so callers can change the list without touching the deque.
     */
    public List<Activity> getStackActivityList() {
        return new ArrayList<>(activityDeque);
    }

    /**
     * Removes and finishes every tracked activity of exactly this class, not just the first one.
     */
    public void finishActivity(Class<? extends Activity> cls) {
        Iterator<Activity> iterator = activityDeque.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass() == cls) {
                // Removing through the iterator avoids a ConcurrentModificationException, and the
                // later onActivityDestroyed remove then finds nothing and does nothing.
                iterator.remove();
                activity.finish();
            }
        }
    }

    public ActivityStackHelper setCallback(OnActivityLifecycleCallbacks callback) {
        this.activityLifecycleCallbacks = callback;
        return this;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // The listener runs before the add, so inside its onActivityCreated getStackTopActivity
        // does not yet return this activity.
        if (activityLifecycleCallbacks != null)
            activityLifecycleCallbacks.onActivityCreated(activity, bundle);
        activityDeque.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activityLifecycleCallbacks != null)
            activityLifecycleCallbacks.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activityLifecycleCallbacks != null)
            activityLifecycleCallbacks.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activityLifecycleCallbacks != null)
            activityLifecycleCallbacks.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activityLifecycleCallbacks != null)
            activityLifecycleCallbacks.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        if (activityLifecycleCallbacks != null)
            activityLifecycleCallbacks.onActivitySaveInstanceState(activity, bundle);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activityLifecycleCallbacks != null)
            activityLifecycleCallbacks.onActivityDestroyed(activity);
        // Removes the first matching entry, if any; it is a no-op when finishActivity already
        // dropped it.
        activityDeque.remove(activity);
    }

    /**
     * Every method has an empty default, so an implementer overrides only the events it needs.
     */
    public interface OnActivityLifecycleCallbacks {
        default void onActivityCreated(Activity activity, Bundle bundle) {
        }

        default void onActivityStarted(Activity activity) {

        }

        default void onActivityResumed(Activity activity) {
        }

        default void onActivityPaused(Activity activity) {
        }

        default void onActivityStopped(Activity activity) {
        }

        default void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        default void onActivityDestroyed(Activity activity) {

        }
    }
}
