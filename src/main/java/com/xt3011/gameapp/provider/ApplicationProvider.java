/*
 * Static holder for the app-level Context provider and the shared thread pool, each kept in an
 * AtomicReference. register stores both once an app context exists. When nothing is registered,
 * getAppContext falls back to reflection on the platform's ActivityThread to reach the
 * Application. The same reflection path lets getActivitiesByApplication read the live activity
 * records, and exitProgress uses that list to finish every activity and then kill the process.
 */
package com.xt3011.gameapp.provider;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.xt3011.gameapp.thread.DefaultPoolExecutor;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 *  Application托管类，统一管理托管对象
 * @see IContextProvider
 */
public class ApplicationProvider {
    // 上下文托管对象
    private static final AtomicReference<IContextProvider> CONTEXT_PROVIDER = new AtomicReference<>();
    // 系统线程池对象
    private static final AtomicReference<DefaultPoolExecutor> DEFAULT_POOL_EXECUTOR = new AtomicReference<>();

    // 注册上下文托管对象
    public static void register(IContextProvider contextProvider) {
        // A provider without a context is ignored entirely, so the executor also stays unset and
        // getDefaultPoolExecutor keeps returning DefaultPoolExecutor.getDefault().
        if (contextProvider.getAppContext() == null)
            return;

        // A later register call replaces both the provider and the executor.
        CONTEXT_PROVIDER.set(contextProvider);

        // 初始化Executor
        DEFAULT_POOL_EXECUTOR.set(DefaultPoolExecutor.getDefault());
    }

    // 获取应用级别的上下文对象
    public static Context getAppContext() {
        // The reflection fallback throws NullPointerException if no Application can be found, so
        // this method never returns null from that branch.
        return CONTEXT_PROVIDER.get() != null ?
                CONTEXT_PROVIDER.get().getAppContext() :
                getApplicationByReflect().getApplicationContext();
    }

    // 反射获取Application对象
    private static Application getApplicationByReflect() {
        // The static currentActivityThread() call yields the thread object, and its
        // getApplication() yields the running Application.
        try {
            // 获取当前应用实例
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            @SuppressLint("PrivateApi") Method currentActivityThread = activityThreadClass.getMethod("currentActivityThread");
            Object activityThread = currentActivityThread.invoke(null);

            Method getApplication = activityThreadClass.getMethod("getApplication");
            Object application = getApplication.invoke(activityThread);
            if (application == null)
                throw new NullPointerException("\u8bf7\u5148\u5728Application#onCreate\u51fd\u6570\u4e2d\u8c03\u7528ApplicationProvider#register");
            return (Application) application;
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only after a reflection failure has been printed; the method never returns null,
        // since every failure ends in this throw.
        throw new NullPointerException("\u8bf7\u5148\u5728Application#onCreate\u51fd\u6570\u4e2d\u8c03\u7528ApplicationProvider#register");
    }

    // 获取线程池对象Executor
    public static DefaultPoolExecutor getDefaultPoolExecutor() {
        // 若已经注册了上下文，则返回托管的Executor对象，否则返回默认的Executor对象
        return DEFAULT_POOL_EXECUTOR.get() != null ? DEFAULT_POOL_EXECUTOR.get() : DefaultPoolExecutor.getDefault();
    }

    // 获取当前进程中的全部Activity
    public static List<Activity> getActivitiesByApplication() {
        // 存放所有的Activity
        List<Activity> list = new ArrayList<>();
        // This is called outside the try, so its NullPointerException propagates to the caller
        // instead of producing an empty list.
        Application application = ApplicationProvider.getApplicationByReflect();
        // The path goes from Application.mLoadedApk to mActivityThread to the mActivities map,
        // whose values are records holding an "activity" field. Any missing field or other
        // exception is caught below, and the list holds only what was collected before the
        // failure.
        try {
            // 获取ActivityThread对象
            Field mLoadedApkField = Application.class.getDeclaredField("mLoadedApk");
            mLoadedApkField.setAccessible(true);
            Object mLoadedApk = mLoadedApkField.get(application);
            if (mLoadedApk == null)
                return list;

            Field mActivityThreadField = mLoadedApk.getClass().getDeclaredField("mActivityThread");
            mActivityThreadField.setAccessible(true);
            Object mActivityThread = mActivityThreadField.get(mLoadedApk);
            if (mActivityThread == null)
                return list;

            Field mActivitiesField = mActivityThread.getClass().getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);
            Object mActivitys = mActivitiesField.get(mActivityThread);

            // Only the map values are used; the keys are ignored.
            if (mActivitys instanceof Map) {
                Map<?, ?> activities = (Map<?, ?>) mActivitys;
                for (Map.Entry<?, ?> entry : activities.entrySet()) {
                    Object value = entry.getValue();

                    Class<?> activityRecordClass = value.getClass();
                    //获取每个Record中的Activity
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(value);

                    list.add(activity);
                }
            }
        } catch (Exception e) {
            System.out.println("\u83b7\u53d6\u5f53\u524d\u8fdb\u7a0b\u4e2dActivity\u6808\u5f02\u5e38" + e.getMessage());
        }
        return list;
    }

    // 强制结束App进程
    public static void exitProgress() {
        // A home-screen intent is started before the activities are finished;
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity
        // context.
        Application application = ApplicationProvider.getApplicationByReflect();
        if (application != null) {
            // 回到桌面，销毁全部界面，删除进程
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            //加Category
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            //新任务栈启动
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.getApplicationContext().startActivity(homeIntent);
        }
        for (Activity mActivityList : getActivitiesByApplication()) {
            mActivityList.finish();
        }
        // System.exit runs only if killProcess returns to this thread.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }
}
