/*
 * Delivers each value set through setValue at most once to each registered observer. Every
 * observer passed to observe or observeForever is wrapped in an ObserverWrapper held in observers;
 * setValue flags every wrapper as pending before LiveData dispatches, and a wrapper forwards only
 * while flagged. A newly attached wrapper starts unflagged, so it does not receive a value set
 * before it joined.
 */
package com.android.basis.arch.event;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.Iterator;

public class LiveEvent<T> extends MediatorLiveData<T> {

    /**
     * Holds one wrapper per registered raw observer; setValue walks this set to raise the pending
     * flags, so only wrappers still in it are marked.
     */
    public final ArraySet<ObserverWrapper<? super T>> observers = new ArraySet<>();

    @Override
    public final void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // Compares the inner observer by identity, so registering the same instance twice, even
        // with another owner, returns without effect.
        for (ObserverWrapper<? super T> wrapped : observers) {
            if (wrapped.observer == observer) return;
        }
        ObserverWrapper<? super T> wrapper = new ObserverWrapper<>(observer);
        observers.add(wrapper);
        super.observe(owner, wrapper);
    }

    @Override
    public final void observeForever(@NonNull Observer<? super T> observer) {
        for (ObserverWrapper<? super T> wrapped : observers) {
            if (wrapped.observer == observer) return;
        }
        ObserverWrapper<? super T> wrapper = new ObserverWrapper<>(observer);
        observers.add(wrapper);
        super.observeForever(wrapper);
    }

    @Override
    public final void removeObserver(@NonNull Observer<? super T> observer) {
        // Fast path for when the caller passes the wrapper itself; otherwise the loop finds the
        // wrapper holding this raw observer and stops at the first match, which is enough because
        // observe never adds the same instance twice.
        if (observer instanceof ObserverWrapper && observers.remove(observer)) {
            super.removeObserver(observer);
            return;
        }
        Iterator<ObserverWrapper<? super T>> iterator = observers.iterator();
        while (iterator.hasNext()) {
            ObserverWrapper<? super T> wrapper = iterator.next();
            if (wrapper.observer == observer) {
                iterator.remove();
                super.removeObserver(wrapper);
                break;
            }
        }
    }

    @Override
    public final void setValue(T value) {
        // 标记所有观察者有待分发的新值
        for (ObserverWrapper<? super T> observer : observers) observer.pending = true;
        super.setValue(value);
    }

    /**
     * Wraps an observer so it sees each value set through setValue once: the value reaches it only
     * while its pending flag is set, and delivering clears the flag (a re-attached observer gets
     * no stale value).
     */
    public static final class ObserverWrapper<T> implements Observer<T> {
        public final Observer<T> observer;
        public boolean pending;

        public ObserverWrapper(@NonNull Observer<T> observer) {
            this.observer = observer;
        }

        @Override
        public void onChanged(T t) {
            if (pending) {
                pending = false;
                observer.onChanged(t);
            }
        }
    }
}
