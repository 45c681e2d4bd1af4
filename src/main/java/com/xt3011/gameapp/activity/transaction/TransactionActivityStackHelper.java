package com.xt3011.gameapp.activity.transaction;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;

import java.util.Stack;

/**
 * Process-wide registry of trading-flow activities, so they can all be finished at once.
 */
public class TransactionActivityStackHelper {

    private static volatile TransactionActivityStackHelper activityStackHelper;

    private final Stack<Activity> activities;
    private final MutableLiveData<Boolean> msgBus;
    private int closeCount;

    public TransactionActivityStackHelper() {
        activities = new Stack<>();
        msgBus = new MutableLiveData<>();
    }

    public static TransactionActivityStackHelper getInstance() {

        // Double-checked locking; the volatile field makes the created instance visible to other
        // threads.
        if (activityStackHelper == null) {
            synchronized (TransactionActivityStackHelper.class) {
                if (activityStackHelper == null)
                    activityStackHelper = new TransactionActivityStackHelper();
            }
        }
        return activityStackHelper;
    }

    /**
     * 添加交易Activity
     * @param activity tra
     */
    public void put(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity old = activities.get(i);
            if (old.isFinishing() || old.isDestroyed()) {
                activities.remove(i);
            }
        }
        activities.add(activity);
    }

    /**
     * 关闭并移除所有交易Activity
     */
    public void closeAll() {

        // LiveData setValue must run on the main thread. Observers are notified before the
        // activities finish.
        closeCount++;
        msgBus.setValue(true);
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {

                activity.finish();
            }
        }
        // Entries are removed here, and finished ones are also pruned when a new activity is put.
        activities.clear();
    }

    /**
     * 观察移除交易页面
     * @param runnable run
     */
    public void observe(LifecycleOwner owner, Runnable runnable) {
        // LiveData replays its last value; a value set before this observer was added is ignored.
        final int startCount = closeCount;
        msgBus.observe(owner, aBoolean -> {
            if (closeCount == startCount) {
                return;
            }

            // One-shot: every observer of this owner is removed before the runnable runs.
            msgBus.removeObservers(owner);
            runnable.run();
        });
    }
}
