package com.android.basis.viewState.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.reload.ReloadListener;
import app.ui.AbstractViewOverlay;

/**
 * Takes the place of a page's content view and shows one state over it at a time: the content
 * itself, or a registered overlay (loading, empty, error, ...). Overlays are looked up by class;
 * each state view is inflated the first time it is shown. While an overlay is shown, the content
 * stays visible only if the overlay says so (contentVisible), otherwise it is INVISIBLE.
 */
public class ViewStateLayout extends FrameLayout {
    /**
     * The registered overlays by class, the content overlay included.
     */
    public final Map<Class<? extends AbstractViewOverlay>, AbstractViewOverlay> callbacks = new HashMap<>();
    @Nullable
    private ReloadListener reloadListener;
    @Nullable
    private AbstractViewOverlay contentOverlay;
    @Nullable
    private AbstractViewOverlay currentOverlay;

    public ViewStateLayout(@NonNull Context context) {
        super(context);
    }

    /**
     * The listener that overlays registered after this call pass their taps to.
     */
    public void setOnReloadListener(@Nullable ReloadListener listener) {
        this.reloadListener = listener;
    }

    /**
     * Adds the content overlay's view (the page's content) as the bottom child and shows it.
     */
    public void setupContentLayout(@NonNull AbstractViewOverlay content) {
        View view = content.obtainRootView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        callbacks.put(content.getClass(), content);
        contentOverlay = content;
        currentOverlay = content;
    }

    /**
     * Registers a state overlay; it builds its view in this layout's context.
     */
    public void setupCallback(@NonNull AbstractViewOverlay callback) {
        callback.setup(getContext(), reloadListener);
        callbacks.put(callback.getClass(), callback);
    }

    /**
     * The registered overlay classes, typed as the caller's overlay family.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public <T extends AbstractViewOverlay> List<Class<? extends T>> getCallbacks() {
        List<Class<? extends T>> list = new ArrayList<>();
        for (Class<? extends AbstractViewOverlay> type : callbacks.keySet()) {
            list.add((Class<? extends T>) type);
        }
        return list;
    }

    /**
     * Shows the overlay registered under type; an unregistered type throws
     * IllegalArgumentException. Showing the state already shown does nothing.
     */
    public void showCallback(@NonNull Class<? extends AbstractViewOverlay> type) {
        AbstractViewOverlay target = callbacks.get(type);
        if (target == null) {
            throw new IllegalArgumentException(type.getSimpleName() + " is not registered");
        }
        if (target == currentOverlay) {
            return;
        }
        if (currentOverlay != null && currentOverlay != contentOverlay) {
            if (currentOverlay.rootView != null) {
                removeView(currentOverlay.rootView);
            }
            currentOverlay.onDetach();
        }
        if (target == contentOverlay) {
            setContentVisible(true);
        } else {
            setContentVisible(target.contentVisible);
            View view = target.obtainRootView();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        currentOverlay = target;
    }

    /**
     * Same as showCallback.
     */
    public void showCallbackView(@NonNull Class<? extends AbstractViewOverlay> type) {
        showCallback(type);
    }

    /**
     * Hands the view of the overlay registered under type to transport (to adjust it before it
     * is shown).
     */
    public void setCallBack(@NonNull Class<? extends AbstractViewOverlay> type, @NonNull Transport transport) {
        AbstractViewOverlay target = callbacks.get(type);
        if (target == null) {
            throw new IllegalArgumentException(type.getSimpleName() + " is not registered");
        }
        transport.order(getContext(), target.obtainRootView());
    }

    private void setContentVisible(boolean visible) {
        if (contentOverlay != null && contentOverlay.rootView != null) {
            contentOverlay.rootView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
