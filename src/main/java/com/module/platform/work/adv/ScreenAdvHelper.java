/*
 * Holds one process-wide screen ad and delivers it to registered callbacks unless its type has
 * been marked as shown. Callers get the instance from getDefault and then register screens. A
 * lifecycle owner also gets this helper as an observer, so each resume delivers the ad again and
 * each destroy drops that owner from the callback set. setScreenAdvResult stores a new ad and
 * delivers it at once. setShowState records the ad's type so that later deliveries of that type
 * are skipped.
 */
package com.module.platform.work.adv;

import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.module.platform.data.api.ResultBody;
import com.module.platform.data.model.ScreenAdv;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

public class ScreenAdvHelper implements DefaultLifecycleObserver {

    private ScreenAdv screenAdv;
    /**
     * Volatile so that the double-checked creation in getDefault gives other threads a fully built
     * instance.
     */
    private static volatile ScreenAdvHelper helper;
    /**
     * Maps an ad type to its shown flag; an entry that is present and not false blocks delivery of
     * that type.
     */
    private final ArrayMap<Integer, Boolean> currentPageShowState = new ArrayMap<>();
    /**
     * Copy-on-write, so onDestroy can remove a callback while notifyDataChanged iterates, and an
     * object registered twice is kept once.
     */
    private final CopyOnWriteArraySet<OnScreenAdvCallback> advCallbacks = new CopyOnWriteArraySet<>();

    public static ScreenAdvHelper getDefault() {
        if (helper == null) {
            synchronized (ScreenAdvHelper.class) {
                if (helper == null)
                    helper = new ScreenAdvHelper();
            }
        }
        return helper;
    }

    /**
     * 方法：ScreenAdvHelper调用处注册。
     *
     * @param object
     *              [OnScreenAdvCallback] 为Activity注册屏幕广告回调。
     *              [LifecycleOwner] 为activity注入生命周期回调。
     */
    public void register(Object object) {
        // An object that implements both interfaces is added both as a lifecycle host and as a
        // callback.
        if (object instanceof LifecycleOwner)
            ((LifecycleOwner) object).getLifecycle().addObserver(this);

        if (object instanceof OnScreenAdvCallback)
            advCallbacks.add((OnScreenAdvCallback) object);
    }

    /**
     * 方法：拿到广告配置后，填充数据并通知回调。
     */
    public void setScreenAdvResult(ResultBody<ScreenAdv> result) {
        getDefault().screenAdv = result.getResult();
        notifyDataChanged();
    }

    /**
     * 回调：每当注册宿主activity走到{@link androidx.lifecycle.Lifecycle.State#RESUMED}状态的时候触发
     */
    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        notifyDataChanged();
    }

    /**
     * 回调：每次activity走到{@link androidx.lifecycle.Lifecycle.State#DESTROYED}状态的时候触发。
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // 移除已销毁宿主的回调。
        if(!advCallbacks.isEmpty()) {
            // Removes only the destroyed owner's callback; other owners keep theirs.
            advCallbacks.remove(owner);
        }
    }

    /**
     * 方法：标记该广告类型已展示过。
     */
    public void setShowState(ScreenAdv screenAdv) {
        currentPageShowState.put(screenAdv.getType(), true);
    }

    /**
     * 方法：通知回调展示当前广告，已展示过的广告类型跳过。
     */
    public void notifyDataChanged() {
        // Nothing is delivered until a result has been set, or when the result held no ad.
        if(getDefault().screenAdv == null)
            return;

        int type = screenAdv.getType();
        for(OnScreenAdvCallback advCallback : advCallbacks) {
            // Example: after setShowState for an ad of type 2 the map holds 2 to true, so every
            // callback is skipped; with no entry, or with false, each callback receives the ad.
            if(currentPageShowState.containsKey(type) &&
                    !Objects.equals(false, currentPageShowState.get(type)))
                continue;
            advCallback.showCurrentScreenAdv(getDefault().screenAdv);
        }
    }
}
