/*
 * Collects pending main-screen dialogs keyed by MainDialogType, tracks whether each one has been
 * shown, and pushes a list ordered by dialog type to registered LifecycleOwners that implement
 * OnMainDialogCallback. Producers call add to store a result, then notifyDataChanged, either
 * directly or through modifyShowState or setScreenAdvCode, to deliver it. Delivery sorts the
 * entries on the computation scheduler and calls each callback on the main thread. The show flags
 * live inside the shared MainDialogResult objects, so a change made through one path is seen by
 * the next notification.
 */
package com.module.platform.work.adv;

import android.util.Log;

import androidx.core.util.Pair;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.android.basis.logger.Logger;
import com.module.platform.data.model.ScreenAdv;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MainDialogHelper {
    /**
     * Being volatile lets the double-checked lazy init in getDefault publish a fully built
     * instance; only the first caller holding the class lock creates it.
     */
    private static volatile MainDialogHelper helper;

    public static MainDialogHelper getDefault() {
        if (helper == null) {
            synchronized (MainDialogHelper.class) {
                if (helper == null) {
                    helper = new MainDialogHelper();
                }
            }
        }
        return helper;
    }

    /**
     * Filled by register and iterated on the main thread in notifyDataChanged; as a plain list it
     * keeps duplicates if an owner registers twice, and remove drops only the first match.
     */
    private final List<OnMainDialogCallback> callbacks = new ArrayList<>();
    /**
     * One entry per dialog type; adding the same type again replaces the previous result and
     * resets its show flag to false.
     */
    private final ConcurrentHashMap<MainDialogType, MainDialogResult> mainDialogResults = new ConcurrentHashMap<>();

    public void register(LifecycleOwner owner) {
        // Owners that don't implement the callback are ignored here and in unregister.
        if (owner instanceof OnMainDialogCallback)
            callbacks.add((OnMainDialogCallback) owner);
    }

    public void unregister(LifecycleOwner owner) {
        if (owner instanceof OnMainDialogCallback)
            callbacks.remove(owner);
    }

    public void add(MainDialogType dialogType, OnMainDialogResultCallback<?> callback) {
        mainDialogResults.put(dialogType, MainDialogResult.build(callback));
    }

    /**
     * True only when the owner is RESUMED and state is false, e.g. RESUMED with false gives true,
     * while STARTED with false gives false.
     */
    public boolean checkDialogState(LifecycleOwner owner, boolean state) {
        return owner.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED && !state;
    }

    public synchronized void notifyDataChanged() {
        // Each call builds a new one-item stream over the live map rather than a copy, so changes
        // made before the map step runs are included.
        Flowable.create((FlowableEmitter<ConcurrentHashMap<MainDialogType, MainDialogResult>> emitter)
                -> emitter.onNext(mainDialogResults), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .map(map -> {
                    // Order the results by dialog type priority
                    List<Map.Entry<MainDialogType, MainDialogResult>> list = new ArrayList<>(map.entrySet());
                    // Sorting by enum ordinal puts OFFICIAL_NOTICE first and QUESTION_SURVEY last,
                    // e.g. SCREEN_ADV (2) comes before QUESTION_SURVEY (3).
                    Collections.sort(list, (o1, o2) -> o1.getKey().ordinal() - o2.getKey().ordinal());
                    List<MainDialogResult> results = new ArrayList<>();
                    for (Map.Entry<MainDialogType, MainDialogResult> entry : list) {
                        results.add(entry.getValue());
                    }
                    return results;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.UNBOUND))
                .subscribe(results -> {
                    // Every registered owner gets the same sorted list.
                    for (OnMainDialogCallback callback : callbacks) {
                        callback.onMainDialogChanged(results);
                    }
                }, e -> Log.e(getClass().getSimpleName(), String.valueOf(e.getMessage())));
    }

    /**
     * Marks the type as shown and notifies listeners even when no entry exists for that type.
     */
    public synchronized void modifyShowState(MainDialogType dialogType) {
        MainDialogResult mainDialogResult = mainDialogResults.get(dialogType);
        if (mainDialogResult != null) {
            mainDialogResult.setShowing(true);
            // The flag change is already visible through the shared object; replace writes it back
            // only if the key is still present.
            mainDialogResults.replace(dialogType, mainDialogResult);
        }
        notifyDataChanged();
    }

    /**
     * Last pair passed to setScreenAdvCode; null until the first call.
     */
    private Pair<Integer, Integer> screenAdvEventResult;

    /**
     * The pair is stored first, so getScreenAdvEventResult returns it even when no screen ad entry
     * exists yet.
     */
    public void setScreenAdvCode(int isLink, int isGoActivity) {
        screenAdvEventResult = Pair.create(isLink, isGoActivity);
        MainDialogResult mainDialogResult = mainDialogResults.get(MainDialogType.SCREEN_ADV);
        if (mainDialogResult == null) {
            Logger.d("暂无插屏广告数据，先跳过~~~");
            return;
        }
        boolean isShowScreenAdv = findDialogShowStateByType(MainDialogType.SCREEN_ADV);
        Logger.d("插屏广告显示状态：" + isShowScreenAdv);
        // Resets the flag and notifies only when the ad is not showing and its callback result is
        // a ScreenAdv; otherwise nothing is delivered.
        if (!isShowScreenAdv && mainDialogResult.getData().getResult() instanceof ScreenAdv) {
            mainDialogResult.setShowing(false);
            mainDialogResults.replace(MainDialogType.SCREEN_ADV, mainDialogResult);
            notifyDataChanged();
        }
    }

    public boolean findDialogShowStateByType(MainDialogType dialogType) {
        MainDialogResult mainDialogResult = mainDialogResults.get(dialogType);
        // A missing type counts as not shown.
        return mainDialogResult != null && mainDialogResult.isShowing();
    }

    public Pair<Integer, Integer> getScreenAdvEventResult() {
        // Falls back to (0, 0) before any setScreenAdvCode call.
        return screenAdvEventResult == null ? Pair.create(0, 0) : screenAdvEventResult;
    }
}
