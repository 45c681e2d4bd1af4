/*
 * Keeps a process-wide stack of wallet activities and a one-shot message channel between them. put
 * records an activity and drops it again when the system destroys it. closeAll finishes every
 * recorded activity and posts a fixed message. observe lets a lifecycle owner receive the next
 * such post once. A version counter, bumped by closeAll before it posts, lets observers ignore the
 * value LiveData already holds when they subscribe.
 */
package com.xt3011.gameapp.activity.wallet;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.support.v4.util.Consumer;

import java.util.Stack;

public class WalletActivityStackHelper {
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile WalletActivityStackHelper activityStackHelper;

    private final Stack<Activity> activities = new Stack<>();
    private final MutableLiveData<String> msgBus = new MutableLiveData<>();
    /**
     * Counts closeAll calls; observe compares it with the value captured when the observer
     * subscribed.
     */
    private int msgVersion;

    public static WalletActivityStackHelper getInstance() {
        if (activityStackHelper == null) {
            synchronized (WalletActivityStackHelper.class) {
                if (activityStackHelper == null)
                {
                    activityStackHelper = new WalletActivityStackHelper();
                }
            }
        }
        return activityStackHelper;
    }

    public void put(Activity activity) {
        activities.add(activity);
        // Each put registers its own callback, which unregisters itself once its activity is
        // destroyed, so callbacks do not pile up on the application.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    activities.remove(activity);
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    /**
     * 使所有活动,销毁
     */
    public void closeAll() {

        // Bumped before setValue so observers dispatched during that call already see a version
        // different from the one they captured.
        msgVersion++;
        msgBus.setValue("支付完成");

        for (Activity activity : activities) {
            if (activity.isFinishing()) continue;
            activity.finish();
        }
        activities.clear();
    }

    /**
     * @param owner    活动订阅者
     * @param consumer 消息接收者，只接收一次
     */
    public void observe(LifecycleOwner owner, Consumer<String> consumer) {
        final int startVersion = msgVersion;
        msgBus.observe(owner, s -> {
            // LiveData replays its last value to a newly active observer; that replay arrives
            // while msgVersion still equals startVersion and is skipped. For example, subscribing
            // at version 2 ignores the old message and acts on the one posted when closeAll makes
            // the version 3.
            if (msgVersion == startVersion) return;
            msgBus.removeObservers(owner);
            consumer.accept(s);
        });
    }
}
