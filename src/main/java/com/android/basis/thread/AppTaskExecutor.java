/*
 * Runs a caller-supplied function on a background thread pool and hands its result to a consumer
 * on the Android main thread. One lazily created instance owns a Scheduler built from the executor
 * that DefaultPoolExecutor.getDefault() returns. Every transformer overload funnels into the
 * five-argument version. That version builds a one-item Flowable, maps it on that scheduler,
 * switches to the main thread and ties the subscription to an optional lifecycle.
 */
package com.android.basis.thread;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.ScopeProvider;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 常用 RXJava 线程转化
 */
public class AppTaskExecutor {

    private final Scheduler scheduler;
    /**
     * volatile lets the double-checked locking in getDefault publish a fully constructed instance
     * to other threads.
     */
    private static volatile AppTaskExecutor helper;

    public static AppTaskExecutor getDefault() {
        if (helper == null) {
            synchronized (AppTaskExecutor.class) {
                if (helper == null) {
                    helper = new AppTaskExecutor();
                }
            }
        }
        return helper;
    }

    private AppTaskExecutor() {
        scheduler = Schedulers.from(DefaultPoolExecutor.getDefault());
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    /**
     * 无返回值的轻量级使用
     */
    public <X, Y> void transformer(X lambda, Function<X, Y> onAction, Consumer<Y> onNext) {
        getDefault().transformer(null, lambda, onAction, onNext, null);
    }

    /**
     * 适用于在Fragment 中传入
     */
    public <X, Y> void transformer(Fragment fragment, X lambda, Function<X, Y> onAction, Consumer<Y> onNext) {
        // getViewLifecycleOwner throws while the fragment has no view, so call this only between
        // onCreateView and onDestroyView.
        getDefault().transformer(fragment.getViewLifecycleOwner(), lambda, onAction, onNext);
    }

    /**
     * @param lambda   进入的参数
     * @param onAction 异步需要处理的事件
     * @param onNext   处理完的事件数据
     */
    public <X, Y> void transformer(LifecycleOwner owner, X lambda, Function<X, Y> onAction, Consumer<Y> onNext) {
        getDefault().transformer(owner, lambda, onAction, onNext, null);
    }

    public <X, Y> void transformer(LifecycleOwner owner, X lambda, Function<X, Y> onAction, Consumer<Y> onNext, Consumer<Throwable> onError) {
        Scheduler scheduler = getScheduler();
        // With an owner, the subscription is disposed when the owner reaches ON_PAUSE, so a result
        // arriving after pause is not delivered; without an owner, the lifecycle never disposes
        // it.
        ScopeProvider provider = owner != null ? AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_PAUSE) : AndroidLifecycleScopeProvider.UNBOUND;
        Flowable.create((FlowableEmitter<X> emitter) -> emitter.onNext(lambda), BackpressureStrategy.ERROR)
                .subscribeOn(scheduler)
                .observeOn(scheduler)
                .map(onAction)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(provider))
                .subscribe(onNext, (Throwable error) -> {
                    if (onError != null) {
                        onError.accept(error);
                    }
                });
    }

}
