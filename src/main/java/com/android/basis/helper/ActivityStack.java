/*
 * Keeps the application's live activities in creation order. Once it is registered as activity
 * lifecycle callbacks, it adds each activity when created and removes it when destroyed, and
 * finishActivities can close every instance of one class.
 */
package com.android.basis.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * 监测当前应用程序中Activity栈变动情况, 便于对部分Activity进行清理
 */
public final class ActivityStack implements Application.ActivityLifecycleCallbacks {
  /**
   * Volatile so the double-checked lazy init in getInstance never hands out a partly built object.
   */
  public static volatile ActivityStack instance;
  public final ArrayDeque<Activity> activities = new ArrayDeque<>();

  public static ActivityStack getInstance() {
      if (instance == null) {
          synchronized (ActivityStack.class) {
              if (instance == null) instance = new ActivityStack();
          }
      }
      return instance;
  }

  public void finishActivities(Class<? extends Activity> cls) {
      Iterator<Activity> iterator = activities.iterator();
      while (iterator.hasNext()) {
          Activity activity = iterator.next();
          // Exact class match: subclasses of cls are left running.
          if (activity.getClass() == cls) {
              activity.finish();
              // Removed through the iterator to avoid ConcurrentModificationException; the later
              // onActivityDestroyed removal then finds nothing to remove.
              iterator.remove();
          }
      }
  }

  @Override
  public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
      activities.add(activity);
  }

  @Override
  public void onActivityDestroyed(@NonNull Activity activity) {
      activities.remove(activity);
  }

  @Override
  public void onActivityStarted(@NonNull Activity activity) {
  }

  @Override
  public void onActivityResumed(@NonNull Activity activity) {
  }

  @Override
  public void onActivityPaused(@NonNull Activity activity) {
  }

  @Override
  public void onActivityStopped(@NonNull Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(@NonNull Activity activity,
                                          @NonNull Bundle outState) {
  }
}
