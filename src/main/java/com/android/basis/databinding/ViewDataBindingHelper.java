/*
 * Creates ViewDataBinding objects for an activity or a parent container, and finds a
 * LifecycleOwner for a binding. That owner is the root view's context when it is one; otherwise it
 * is a new owner whose lifecycle always stays RESUMED.
 */
package com.android.basis.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

//ViewDataBinding创建辅助类
public class ViewDataBindingHelper {

    public static <V extends ViewDataBinding> V inflate(@NonNull AppCompatActivity owner, @LayoutRes int layoutRes) {
        return DataBindingUtil.setContentView(owner, layoutRes);
    }

    public static <V extends ViewDataBinding> V inflate(LayoutInflater inflater, @LayoutRes int layoutRes, @NonNull ViewGroup container) {
        // attachToParent is false, so the container only supplies layout params, and the caller
        // must add the root view itself.
        return DataBindingUtil.inflate(inflater, layoutRes, container, false);
    }

    public static <V extends ViewDataBinding> V inflate(@LayoutRes int layoutRes, @NonNull ViewGroup container) {
        return DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), layoutRes, container, false);
    }

    public static LifecycleOwner getLifecycleOwner(@NonNull ViewDataBinding dataBinding) {
        // Each call whose root context is not a LifecycleOwner creates a fresh owner that never
        // reaches DESTROYED, so observers tied to it are never removed by lifecycle.
        if (dataBinding.getRoot().getContext() instanceof LifecycleOwner) {
            return (LifecycleOwner) dataBinding.getRoot().getContext();
        }
        return new ViewDataBindingLifecycleOwner();
    }

    // 始终处于RESUMED状态的LifecycleOwner
    private static class ViewDataBindingLifecycleOwner implements LifecycleOwner {

        // One registry is kept for the whole life of the owner.
        private final LifecycleRegistry mRegistry = new LifecycleRegistry(this) {
            @Override
            public void handleLifecycleEvent(@NonNull Lifecycle.Event event) {
                super.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            }
        };

        ViewDataBindingLifecycleOwner() {
            mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return mRegistry;
        }
    }
}
