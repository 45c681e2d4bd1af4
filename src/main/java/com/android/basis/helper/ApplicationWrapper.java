/*
 * Gives static access to the application Context and reaches framework internals through
 * reflection. register stores the application context and installs the ActivityStackHelper
 * singleton as lifecycle callbacks. getAppContext falls back to asking android.app.ActivityThread
 * for the current Application when register has not run. getActivitiesByApplication reads hidden
 * fields from the Application through its loaded-apk object and the activity thread to list the
 * activities the framework holds. exitProgress uses that list after sending the user to the home
 * screen, then kills the process.
 */
package com.android.basis.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class ApplicationWrapper {
    /**
     * Filled by register or, lazily, by getAppContext; AtomicReference makes the stored context
     * visible across threads.
     */
    private static final AtomicReference<Context> CONTEXT_PROVIDER = new AtomicReference<>();

    public static void register(Application application) {
        CONTEXT_PROVIDER.set(application.getApplicationContext());
        application.registerActivityLifecycleCallbacks(ActivityStackHelper.getDefault());
    }

    public static Context getAppContext() {
        // The check and the set are not one atomic step, so two threads may both run the
        // reflective lookup; whichever sets last wins.
        if (CONTEXT_PROVIDER.get() == null) {
            CONTEXT_PROVIDER.set(getApplicationByReflect().getApplicationContext());
        }
        return CONTEXT_PROVIDER.get();
    }

    /**
     * Calls the static currentActivityThread, then getApplication on its result. A null
     * Application or any reflective failure ends in a NullPointerException whose message asks for
     * register to be called in Application#onCreate.
     */
    private static Application getApplicationByReflect() {
        Application app = null;
        try {
            Class<?> atClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = atClass.getMethod("currentActivityThread");
            Object atObject = currentActivityThread.invoke(null);
            Method getApplication = atClass.getMethod("getApplication");
            app = (Application) getApplication.invoke(atObject);
            // This NullPointerException is not one of the caught types, so it leaves the method
            // directly.
            if (app == null) {
                throw new NullPointerException("请先在Application#onCreate函数中调用ApplicationProvider#register");
            }
        } catch (NoSuchMethodException | IllegalAccessException
                | InvocationTargetException | ClassNotFoundException e) {
            e.printStackTrace();
            throw new NullPointerException("请先在Application#onCreate函数中调用ApplicationProvider#register");
        }
        return app;
    }

    /**
     * The order matters: start the home screen first, then finish the activities, then kill the
     * process and exit. The list comes from reflection, not from the ActivityStackHelper deque.
     */
    public static void exitProgress() {
        Application application = getApplicationByReflect();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Starting an activity from an application context, which is not an Activity, needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.getApplicationContext().startActivity(intent);
        List<Activity> activityList = getActivitiesByApplication();
        for (Activity act : activityList) act.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Returns an empty list when the loaded-apk or activity-thread field is null. Any exception
     * along the way, such as a missing field, is printed and whatever was gathered so far is
     * returned, so the list may be partial.
     */
    public static List<Activity> getActivitiesByApplication() {
        List<Activity> list = new ArrayList<>();
        Application application = getApplicationByReflect();
        try {
            // 获取mLoadedApk属性
            Field mLoadedApkField = Application.class.getDeclaredField("mLoadedApk");
            mLoadedApkField.setAccessible(true);
            Object mLoadedApk = mLoadedApkField.get(application);

            // 获取mActivityThread属性
            if (mLoadedApk == null) {
                return list;
            }
            Field mActivityThreadField = mLoadedApk.getClass().getDeclaredField(
                    "mActivityThread");
            mActivityThreadField.setAccessible(true);
            Object mActivityThread = mActivityThreadField.get(mLoadedApk);

            // 获取mActivities属性
            if (mActivityThread == null) {
                return list;
            }
            Field mActivitiesField = mActivityThread.getClass().getDeclaredField(
                    "mActivities");
            mActivitiesField.setAccessible(true);
            Object mActivities = mActivitiesField.get(mActivityThread);
            // Each map value is a record object whose "activity" field holds the Activity; if the
            // field is not a Map, nothing is added.
            if (mActivities instanceof Map) {
                for (Map.Entry<?, ?> item : ((Map<?, ?>) mActivities).entrySet()) {
                    final Object entryValue = item.getValue();
                    // The field is looked up on each value's own runtime class.
                    Field mActivityField = entryValue.getClass().getDeclaredField("activity");
                    mActivityField.setAccessible(true);
                    Activity mActivity = (Activity) mActivityField.get(entryValue);
                    list.add(mActivity);
                }
            }
        } catch (Exception e) {
            System.out.println("获取当前进程中Activity栈异常" + e.getMessage());
        }

        return list;
    }
}
