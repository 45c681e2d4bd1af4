/*
 * Gives each lifecycle event an annotated default no-op method, so an implementer overrides only
 * the events it needs and gets them delivered once registered with a Lifecycle.
 */
package com.xt3011.gameapp.uitls;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * <Pre>
 * 如果需要监听应用程序生命周期，应当让使用它的类实现这个接口
 * </Pre>
 */
public interface ProcessLifecycleObserver extends LifecycleObserver {

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    default void onCreate(LifecycleOwner owner){}

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    default void onStart(LifecycleOwner owner){}

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    default void onResume(LifecycleOwner owner){}

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    default void onPause(LifecycleOwner owner){}

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    default void onStop(LifecycleOwner owner){}

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    default void onDestroy(LifecycleOwner owner){}

}
