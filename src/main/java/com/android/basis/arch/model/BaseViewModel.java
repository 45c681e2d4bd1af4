/*
 * ViewModel base that keeps the LifecycleOwner passed to its constructor, the shape
 * AndroidViewModelFactory invokes, and drops that reference when cleared.
 */
package com.android.basis.arch.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {

    @Nullable
    public LifecycleOwner lifecycleOwner;

    public BaseViewModel(@NonNull LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    /**
     * @return 获得 Lifecycle 对象
     */
    public Lifecycle getLifecycle() {
        // Throws NullPointerException once onCleared has run, because the owner is then null.
        return lifecycleOwner.getLifecycle();
    }

    /**
     * @return 获得 LifecycleOwner 对象
     */
    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * 当前 ViewModel 即将销毁回调方法
     */
    @Override
    public void onCleared() {
        this.lifecycleOwner = null;
        super.onCleared();
        System.gc();
    }
}
