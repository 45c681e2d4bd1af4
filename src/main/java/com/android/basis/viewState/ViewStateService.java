/*
 * Wraps a root view in a ViewStateLayout and switches which state callback that layout shows.
 * register asks the OnViewStateCreator for a ViewStateCreator. The constructor swaps the root view
 * for a layout through the first matching ViewTarget, registers the creator's callbacks and queues
 * the default one. An optional convertor maps a model of type T to the callback class to show.
 * Every display change goes through View.post, so it runs on the main thread after the call
 * returns and once the layout is attached.
 */
package com.android.basis.viewState;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.basis.viewState.callback.OnReloadListener;
import com.android.basis.viewState.callback.OnViewStateConvertor;
import com.android.basis.viewState.callback.OnViewStateCreator;
import com.android.basis.viewState.core.Transport;
import com.android.basis.viewState.core.ViewStateCallback;
import com.android.basis.viewState.core.ViewStateContentCallback;
import com.android.basis.viewState.core.ViewStateConvertor;
import com.android.basis.viewState.core.ViewStateLayout;
import com.android.basis.viewState.core.ViewTarget;

import java.util.List;
import java.util.Objects;

/**
 * @param <T> 映射类型
 */
public class ViewStateService<T> {

    private final ViewStateLayout viewStateLayout;
    private ViewStateConvertor<T> viewStateConvertor;

    public static <T> ViewStateService<T> register(@NonNull ViewGroup rootView, @NonNull OnViewStateCreator onViewStateCreator) {
        return register(rootView, null, onViewStateCreator, null);
    }

    public static <T> ViewStateService<T> register(@NonNull ViewGroup rootView, @Nullable OnReloadListener onReloadListener, @NonNull OnViewStateCreator onViewStateCreator) {
        return register(rootView, onReloadListener, onViewStateCreator, null);
    }

    public static <T> ViewStateService<T> register(@NonNull ViewGroup rootView, @NonNull OnViewStateCreator onViewStateCreator, @Nullable OnViewStateConvertor<T> onViewStateConvertor) {
        return register(rootView, null, onViewStateCreator, onViewStateConvertor);
    }

    public static <T> ViewStateService<T> register(@NonNull ViewGroup rootView, @Nullable OnReloadListener onReloadListener, @NonNull OnViewStateCreator onViewStateCreator, @Nullable OnViewStateConvertor<T> onViewStateConvertor) {
        ViewStateService<T> viewStateService = new ViewStateService<>(rootView, onViewStateCreator.creator(), onReloadListener);
        // A provider whose convertor() returns null leaves the service without a convertor, and
        // showWithConvertor then throws for a non-null model in the Default or Append state.
        if (onViewStateConvertor != null && onViewStateConvertor.convertor()!=null) {
            viewStateService.setConvertor(onViewStateConvertor.convertor());
        }
        return viewStateService;
    }

    public ViewStateService(@NonNull ViewGroup rootView, @NonNull ViewStateCreator viewStateCreator, @Nullable OnReloadListener onReloadListener) {
        // replaceView removes rootView from its parent and puts the new layout at the same child
        // index.
        this.viewStateLayout = findViewTargetByRootView(rootView, viewStateCreator.getViewTargetList()).replaceView(rootView, onReloadListener);
        // Gives the new layout a unique generated id.
        this.viewStateLayout.setId(View.generateViewId());
        setViewStateCallback(this.viewStateLayout, viewStateCreator);
    }

    public ViewStateService<T> setConvertor(ViewStateConvertor<T> convertor) {
        this.viewStateConvertor = convertor;
        return this;
    }

    private void setViewStateCallback(ViewStateLayout viewStateLayout, ViewStateCreator viewStateCreator) {
        List<ViewStateCallback> callbacks = viewStateCreator.getViewStateCallbackList();
        Class<? extends ViewStateCallback> defaultCallback = viewStateCreator.getDefaultCallback();
        if (callbacks != null && callbacks.size() > 0) {
            for (ViewStateCallback callback : callbacks) {
                viewStateLayout.setupCallback(callback);
            }
        }
        if (defaultCallback != null) {
            // Posting defers the first display until the layout's message queue runs it, after the
            // callbacks above are registered.
            viewStateLayout.post(() -> viewStateLayout.showCallback(defaultCallback));
        }
    }

    private ViewTarget findViewTargetByRootView(@NonNull ViewGroup rootView, List<ViewTarget> targetContextList) {
        for (ViewTarget targetContext : targetContextList) {
            // rootView has the static type ViewGroup, so this calls ViewTarget.equals(ViewGroup),
            // not Object.equals. The builder's fallback target accepts any non-null root, so the
            // exception is reached only when nothing matches, such as with a null root.
            if (targetContext.equals(rootView)) {
                return targetContext;
            }
        }
        throw new IllegalArgumentException("No TargetContext fit it");
    }

    public ViewStateLayout getViewStatusLayout() {
        return this.viewStateLayout;
    }

    public List<Class<? extends ViewStateCallback>> getCallbacks() {
        return this.viewStateLayout.getCallbacks();
    }

    /**
     * 显示内容
     */
    public void showContent() {
        viewStateLayout.post(() -> viewStateLayout.showCallback(ViewStateContentCallback.class));
    }

    /**
     * 显示 @ViewStateLayout 提供的 默认状态
     */
    public void showCallback(@NonNull Class<? extends ViewStateCallback> callback) {
        showCallback(ViewRefreshState.Default, callback);
    }

    public void showCallback(ViewRefreshState viewRefreshState, @NonNull Class<? extends ViewStateCallback> callback) {
        // Refresh, LoadMore and a null state change nothing, so those passes leave the current
        // state on screen.
        if (Objects.equals(viewRefreshState, ViewRefreshState.Default) || Objects.equals(viewRefreshState, ViewRefreshState.Append)) {
            viewStateLayout.post(() -> viewStateLayout.showCallback(callback));
        }
    }


    /**
     * 显示 @param 需要映射到子页面
     */
    public void showWithConvertor(T model) {
        showWithConvertor(ViewRefreshState.Default, model);
    }

    public void showWithConvertor(ViewRefreshState viewRefreshState, T model) {
        // A null model always shows content, whatever the refresh state.
        if (model == null) {
            showContent();
            return;
        }
        if (Objects.equals(viewRefreshState, ViewRefreshState.Default) || Objects.equals(viewRefreshState, ViewRefreshState.Append)) {
            if (viewStateConvertor == null) {
                throw new IllegalArgumentException("请设置ViewStateConvertor!");
            }
            // The convertor runs synchronously on the calling thread; only the display of the
            // class it chooses is posted.
            Class<? extends ViewStateCallback> callback = viewStateConvertor.map(this, model);
            viewStateLayout.post(() -> viewStateLayout.showCallback(callback));
        }
    }

    /**
     * 额外设置传输
     */
    public ViewStateService<T> setCallBack(final Class<? extends ViewStateCallback> callback, Transport transport) {
        viewStateLayout.setCallBack(callback, transport);
        return this;
    }


}
