/*
 * Reaches the process's Application through reflection on android.app.ActivityThread and caches
 * its application context. restartApp sends the user to the home screen and gathers every activity
 * the activity thread tracks by reading private framework fields. It then finishes those
 * activities and kills its own process; it does not launch the app again itself.
 */
package com.android.basis.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 应用辅助工具
 */
public final class AppUtils {
  /**
   * Filled lazily by getContext; stays null until that first call.
   */
  public static final AtomicReference<Context> appContext = new AtomicReference<>();

  /**
   * 返回桌面, 关闭所有Activity并结束当前进程
   */
  public static void restartApp() {
      Context context = AppUtils.getApplication();
      //杀进程前，返回桌面
      Intent intent = new Intent(Intent.ACTION_MAIN);
      intent.addCategory(Intent.CATEGORY_HOME);
      // NEW_TASK is needed because the start comes from an application context, not an activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.getApplicationContext().startActivity(intent);
      //获取当前进程的Activity栈
      ArrayList<Activity> activityList = new ArrayList<>();
      Application application = AppUtils.getApplication();
      try {
          // Walks the private fields Application.mLoadedApk, then its mActivityThread, then that
          // object's mActivities map, whose values each hold an activity field. Any missing field
          // or access failure lands in the catch below, and only the activities gathered before it
          // are finished.
          Field mLoadedApk = Application.class.getDeclaredField("mLoadedApk");
          mLoadedApk.setAccessible(true);
          Object mLoadedApkObj = mLoadedApk.get(application);
          if (mLoadedApkObj != null) {
              Field mActivityThread = mLoadedApkObj.getClass().getDeclaredField("mActivityThread");
              mActivityThread.setAccessible(true);
              Object mActivityThreadObj = mActivityThread.get(mLoadedApkObj);
              if (mActivityThreadObj != null) {
                  Field mActivities = mActivityThreadObj.getClass().getDeclaredField("mActivities");
                  mActivities.setAccessible(true);
                  Object mActivitiesObj = mActivities.get(mActivityThreadObj);
                  // If mActivities is not a Map, nothing is collected and no activity is finished.
                  if (mActivitiesObj instanceof Map) {
                      @SuppressWarnings("all") Set<Map.Entry> entrySet = ((Map) mActivitiesObj).entrySet();
                      for (Map.Entry entry : entrySet) {
                          Object activityClientRecordObj = entry.getValue();
                          Field activityField = activityClientRecordObj.getClass().getDeclaredField("activity");
                          activityField.setAccessible(true);
                          Activity activity = (Activity) activityField.get(activityClientRecordObj);
                          activityList.add(activity);
                      }
                  }
              }
          }
      } catch (Exception exception) {
          System.out.println("获取当前进程中Activity栈异常" + exception.getMessage());
      }
      //关闭所有Activity对象
      for (Activity activity : activityList)
          activity.finish();
      // killProcess ends this process by its own pid; System.exit is reached only if that call
      // returns.
      android.os.Process.killProcess(android.os.Process.myPid());
      System.exit(0);
  }

  public static Context getContext() {
      // Two threads may both miss the cache and both set it; the last set wins.
      if (appContext.get() == null) {
          appContext.set(AppUtils.getApplication().getApplicationContext());
      }
      return appContext.get();
  }

  @SuppressLint("PrivateApi")
  @NonNull
  public static Application getApplication() {
      try {
          // Calls ActivityThread.currentActivityThread() and then its getApplication(); a null
          // result and any reflection failure both end in the same NullPointerException.
          Class<?> activityThread = Class.forName("android.app.ActivityThread");
          Method currentActivityThreadMethod = activityThread.getMethod("currentActivityThread");
          Object currentActivityThreadObj = currentActivityThreadMethod.invoke(null);
          Method getApplication = activityThread.getMethod("getApplication");
          Object application = getApplication.invoke(currentActivityThreadObj);
          if (application == null)
              throw new NullPointerException("请先在Application#onCreate函数中调用ApplicationProvider#register");
          else
              return (Application) application;
      } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException
               | ClassNotFoundException exception) {
          exception.printStackTrace();
          throw new NullPointerException("请先在Application#onCreate函数中调用ApplicationProvider#register");
      }
  }
}
