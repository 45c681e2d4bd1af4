/*
 * Puts a ViewStateLayout in place of a content view and switches it between state overlays such as
 * loading, error and the content itself. The constructor swaps the layout into the content's
 * parent at the same position, registers the configured overlays and posts the first state. The
 * show methods change state only by posting runnables to the layout, so each switch runs later
 * from the layout's queue. The aliases at the end all lead to showDefault, showContent or
 * showData.
 */
package viewstate.host;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.error.ApiException;
import app.reload.ConfigHolder;
import app.reload.ReloadListener;
import app.reload.SourceHolder;
import app.ui.AbstractViewOverlay;
import app.ui.ClassResolver;
import app.ui.ReloadListenerWrapper;
import app.ui.ViewGroupTargetContext;
import app.ui.VisibilityOverlay;

import com.android.basis.viewState.core.ViewStateLayout;

import state.LoadingStateCallback;

import java.util.ArrayList;
import java.util.Iterator;

public final class ViewStateWrapper<T> {
    public final ViewStateLayout layout;
    public ClassResolver<T>      convertor;

    public ViewStateWrapper(@NonNull ViewGroup content, @NonNull ViewStateConfig config, ReloadListener listener) {
        ArrayList<ViewGroupTargetContext> plugins = config.plugins;
        ArrayList<AbstractViewOverlay> callbacks = config.callbacks;

        boolean done = false;

        // The check passes as soon as plugins has one entry and content is non-null, so an empty
        // plugins list makes the constructor throw.
        for(ViewGroupTargetContext plugin : plugins) {
            plugin.getClass();

            if((content != null)) {
                done = true;
                break;
            }
        }

        if(!done) throw new IllegalArgumentException("No TargetContext fit it");

        int index = 0;
        ViewStateLayout layout;
        // With no parent the layout is built but not attached; the caller then has to add it to a
        // hierarchy.
        ViewGroup parentGroup = (ViewGroup) content.getParent();

        if(parentGroup != null) {
            index = parentGroup.indexOfChild(content);
            parentGroup.removeView(content);
        }

        // removeView leaves the content's params on it, and reusing them lets the layout take the
        // content's place and size.
        ViewGroup.LayoutParams params = content.getLayoutParams();

        layout = new ViewStateLayout(content.getContext());

        layout.setOnReloadListener(new ReloadListenerWrapper(listener, 0));

        // The content itself becomes the VisibilityOverlay state, which is the class showContent
        // selects.
        AbstractViewOverlay view = new VisibilityOverlay(content, content.getContext());

        layout.setupContentLayout(view);
        view.setOnReloadListener(new ReloadListenerWrapper(listener, 1));
        if(parentGroup != null) {
            parentGroup.addView(layout, index, params);
        }
        this.layout = layout;

        // A generated id keeps the layout distinct from its sibling views.
        layout.setId(View.generateViewId());

        if(callbacks != null && callbacks.size() > 0) {
            Iterator iterator = callbacks.iterator();
            while(iterator.hasNext()) {
                AbstractViewOverlay callback = (AbstractViewOverlay)iterator.next();
                layout.setupCallback(callback);
            }
        }

        Class clsState = config.viewClass;
        if(clsState == null) clsState = VisibilityOverlay.class;

        // Posted rather than shown directly, so it runs after the constructor returns and the
        // layout is in place.
        layout.post(new ViewStateShowTask(layout, clsState, 0));
    }

    @NonNull
    public static <T> ViewStateWrapper<T> create(@NonNull ViewGroup content, @Nullable ReloadListener listener, @NonNull ConfigHolder configHolder, @Nullable SourceHolder<T> sourceHolder) {
        // The raw constructor call makes this unchecked; convertor stays null unless sourceHolder
        // supplies a source, and showData then throws for any error.
        ViewStateWrapper<T> wrapper = new ViewStateWrapper(content, configHolder.config(), listener);
        if(sourceHolder != null && sourceHolder.source() != null)
            wrapper.convertor = sourceHolder.source();
        return wrapper;
    }

    public final void showDefault() {
        showLoading(LoadType.Default);
    }

    public final void showLoading(LoadType loadType) {
        boolean flag;
        // Refresh and LoadMore return without posting, so only Default and Append show the loading
        // overlay.
        if(loadType == LoadType.Default || loadType == LoadType.Append) flag = true;
        else flag = false;
        if(!flag) return;

        // Mode 1 acts like mode 0 in ViewStateRefreshTask.
        ViewStateRefreshTask task = new ViewStateRefreshTask(this, LoadingStateCallback.class, 1);
        layout.post(task);
    }

    /**
     * Shows the content again, with no state overlay over it (the screens call this once their
     * data has arrived).
     */
    public final void showEmpty() {
        // Posted like the other state changes, so it cannot overtake a state requested earlier.
        androidx.activity.SharedRunnable task = new androidx.activity.SharedRunnable(this, 6);
        layout.post(task);
    }

    /**
     * A null error always shows the content, whatever loadType is. A non-null error is mapped
     * by convertor to a state class.
     */
    public final void showData(LoadType loadType, ApiException error) {
        if(error == null) {
            showEmpty();
            return;
        }

        boolean flag;
        // As in showLoading, a Refresh or LoadMore error is dropped without changing the state.
        if(loadType == LoadType.Default || loadType == LoadType.Append) flag = true;
        else flag = false;
        if(!flag) return;

        if(convertor == null) throw new IllegalArgumentException("请设置ViewStateConvertor!");

        // The error is mapped to a class now, on the calling thread; only the switch itself is
        // posted.
        ViewStateRefreshTask task = new ViewStateRefreshTask(this, convertor.resolveClass(this, error), 0);
        layout.post(task);
    }

    public final void showDefaultData(ApiException exception) {
        showData(LoadType.Default, exception);
    }

    /**
     * Shows the content (hides any loading, empty or error state).
     */
    public final void showContent() {
        layout.post(new ViewStateShowTask(layout, VisibilityOverlay.class, 0));
    }

    /** Same as showContent. */
    public final void hideLoading() {
        showContent();
    }

    /** Same as showContent. */
    public final void showSuccess() {
        showContent();
    }

    /** Same as showContent. */
    public final void dismiss() {
        showContent();
    }

    /** Same as showDefault: the loading state. */
    public final void showLoading() {
        showDefault();
    }

    /** Same as showDefault: the loading state. */
    public final void showProgress() {
        showDefault();
    }

    /** Same as showDefault: the loading state. */
    public final void show() {
        showDefault();
    }

    /** Same as showData: the state the error maps to (empty for null). */
    public final void showError(LoadType loadType, ApiException error) {
        showData(loadType, error);
    }

    /** Same as showDefaultData. */
    public final void showError(ApiException error) {
        showDefaultData(error);
    }

    /** Same as showData. */
    public final void showFailed(LoadType loadType, ApiException error) {
        showData(loadType, error);
    }

    /** Same as showDefaultData. */
    public final void showFailed(ApiException error) {
        showDefaultData(error);
    }

    /** Same as showDefaultData. */
    public final void showFailure(ApiException error) {
        showDefaultData(error);
    }
}
