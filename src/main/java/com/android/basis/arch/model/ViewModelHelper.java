/*
 * Creates a BaseViewModel subclass scoped to an activity or fragment through ViewModelProvider,
 * using an AndroidViewModelFactory built from that same owner. Both overloads throw when called
 * off the main thread. Each instance is stored under the class's canonical name, so repeated calls
 * with the same owner and class return the stored instance rather than a new one.
 */
package com.android.basis.arch.model;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * ViewModel创建辅助类，必须在主线程调用.
 */
public class ViewModelHelper {

    public static <T extends BaseViewModel> T createViewModel(@NonNull FragmentActivity owner, @NonNull Class<T> clazz) {

        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("create ViewModel must call in mainThread!");
        }
        AndroidViewModelFactory factory = new AndroidViewModelFactory(owner);
        String canonicalName = clazz.getCanonicalName();
        // getCanonicalName is null for local and anonymous classes, so the simple name becomes the
        // provider key in that case.
        if (canonicalName == null) {
            canonicalName = clazz.getSimpleName();
        }
        return new ViewModelProvider(owner, factory).get(canonicalName, clazz);
    }

    public static <T extends BaseViewModel> T createViewModel(@NonNull Fragment owner, @NonNull Class<T> clazz) {

        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("create ViewModel must call in mainThread!");
        }
        AndroidViewModelFactory factory = new AndroidViewModelFactory(owner);
        String canonicalName = clazz.getCanonicalName();
        if (canonicalName == null) {
            canonicalName = clazz.getSimpleName();
        }
        return new ViewModelProvider(owner, factory).get(canonicalName, clazz);
    }
}
