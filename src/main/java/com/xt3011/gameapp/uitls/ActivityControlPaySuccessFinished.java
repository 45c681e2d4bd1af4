/*
 * Process-wide singleton that keeps a list of activities so they can be finished one at a time or
 * all together. add records an activity and, on its first call, registers lifecycle callbacks that
 * drop destroyed activities from the list. close finishes one listed activity, and closeAll
 * finishes every entry. All callers share the one list through getInstance.
 */
package com.xt3011.gameapp.uitls;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付成功页面，退出单例
 */
public class ActivityControlPaySuccessFinished {

    private static final String TAG = "ActivityControlPaySuccessFinished";

    /**
     * Created lazily by the first getInstance call.
     */
    private static ActivityControlPaySuccessFinished sInstance = null;

    /**
     * Holds activities until they are closed; each one added stays referenced until close or
     * closeAll removes it, or until it is destroyed.
     */
    private final List<Activity> mList = new ArrayList<>();

    /**
     * Makes sure the lifecycle callbacks are registered once, on the application of the first
     * activity added.
     */
    private boolean mCallbacksRegistered = false;

    public static ActivityControlPaySuccessFinished getInstance() {
        if (null == sInstance) {
            synchronized (ActivityControlPaySuccessFinished.class) {
                if (null == sInstance) {
                    sInstance = new ActivityControlPaySuccessFinished();
                }
            }
        }
        return sInstance;
    }

    // 将要被关闭的 Activity 压入栈内等待统一关闭
    public void add(Activity activity) {
        LogUtils.d(TAG, "add:" + activity.toString());
        mList.add(activity);
        if (!mCallbacksRegistered) {
            mCallbacksRegistered = true;
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity a, Bundle b) { }
                @Override public void onActivityStarted(Activity a) { }
                @Override public void onActivityResumed(Activity a) { }
                @Override public void onActivityPaused(Activity a) { }
                @Override public void onActivityStopped(Activity a) { }
                @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                @Override
                public void onActivityDestroyed(Activity a) {
                    // remove returns true while a copy is still present, so the loop clears every
                    // duplicate. An activity added twice is removed on two passes, and the third
                    // pass returns false.
                    while (mList.remove(a)) { }
                }
            });
        }
    }

    // 逐个关闭 Activity 并清除记录
    public void close(Activity activity) {
        // An activity that is not in the list is ignored and not finished.
        if (mList.contains(activity)) {
            LogUtils.d(TAG, "close:" + activity.toString());
            // Removes only the first occurrence, so a duplicate stays listed until it is
            // destroyed.
            mList.remove(activity);
            activity.finish();
        }
    }

    // 关闭全部 Activity 并清除记录
    public void closeAll() {

        try {
            LogUtils.d(TAG, "mList.size() = " + mList.size());
            for (int i = 0; i < mList.size(); i++) {
                Activity activity = mList.get(i);
                if (activity != null) {
                    LogUtils.d(TAG, "closeAll:" + activity.toString());
                    // Removing shifts later entries left by one, so i-- makes the loop read index
                    // i again. With two entries, i=0 removes the first, then i goes to -1 and back
                    // to 0, which now holds the former second entry. A null entry is skipped and
                    // stays in the list.
                    mList.remove(activity);
                    activity.finish();

                    i--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
