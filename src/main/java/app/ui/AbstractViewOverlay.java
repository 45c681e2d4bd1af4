package app.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import app.reload.ReloadListener;

/**
 * One state view (loading, empty, error, or the content itself) that a view-state layout shows over
 * a screen's content. A state overlay builds its view from {@link #getLayoutResId()} the first time
 * it is asked for it; a tap on that view asks the reload listener to load again. The content
 * overlay wraps the existing content view instead.
 */
public abstract class AbstractViewOverlay implements Serializable {

    @Nullable
    public transient View rootView;
    @Nullable
    public transient Context context;
    @Nullable
    public ReloadListener reloadListener;
    /**
     * Whether the content stays visible under this overlay while it is shown.
     */
    public boolean contentVisible;

    public AbstractViewOverlay() {
    }

    public AbstractViewOverlay(@NonNull View rootView, @NonNull Context context) {
        this.rootView = rootView;
        this.context = context;
    }

    /**
     * Gives the overlay the context its view is built in and the listener its taps go to; the
     * view-state layout calls this when the overlay is registered.
     */
    public final void setup(@NonNull Context context, @Nullable ReloadListener listener) {
        this.context = context;
        this.reloadListener = listener;
    }

    public final void setOnReloadListener(@Nullable ReloadListener listener) {
        this.reloadListener = listener;
    }

    public final void setContentVisible(boolean visible) {
        this.contentVisible = visible;
    }

    /**
     * Layout of the state view; the content overlay has none and returns 0.
     */
    public int getLayoutResId() {
        return 0;
    }

    /**
     * Called once, right after the state view was inflated.
     */
    public void onViewCreate(@NonNull Context context, @NonNull View view) {
    }

    /**
     * Called when the layout stops showing this overlay.
     */
    public void onDetach() {
    }

    /**
     * The overlay's view, inflated from {@link #getLayoutResId()} on first use.
     */
    @NonNull
    public final View obtainRootView() {
        if (rootView == null) {
            rootView = View.inflate(context, getLayoutResId(), null);
            rootView.setOnClickListener(new ViewClickDispatcher(this, 0));
            onViewCreate(context, rootView);
        }
        return rootView;
    }

    /**
     * A tap on a state view: the reload listener gets the overlay and the tapped view.
     */
    public static void handleClick(@NonNull AbstractViewOverlay overlay, @NonNull View view) {
        if (overlay.reloadListener != null) {
            overlay.reloadListener.onReload(overlay, view);
        }
    }
}
