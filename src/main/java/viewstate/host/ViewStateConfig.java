/*
 * Holds the overlay setup that ViewStateWrapper reads: the plugins, the callback overlays it
 * registers and the state class shown first.
 */
package viewstate.host;

import androidx.annotation.NonNull;

import app.ui.AbstractViewOverlay;
import app.ui.ViewGroupTargetContext;
import app.ui.VisibilityOverlay;

import java.util.ArrayList;

public final class ViewStateConfig {
    public final ArrayList<ViewGroupTargetContext>          plugins;
    public final ArrayList<AbstractViewOverlay> callbacks;
    public final Class<? extends AbstractViewOverlay>        viewClass;

    public ViewStateConfig(@NonNull Builder builder) {
        // These lists are the builder's own objects, not copies, so callbacks added to the builder
        // later also reach this config.
        plugins = builder.plugins;
        callbacks = builder.callbacks;
        viewClass = builder.viewClass;
    }

    public static final class Builder {
        public final ArrayList<ViewGroupTargetContext> plugins;
        public final ArrayList<AbstractViewOverlay> callbacks;
        public Class<? extends AbstractViewOverlay> viewClass;

        public Builder() {
            callbacks = new ArrayList();
            plugins = new ArrayList();
            // Defaults: one ViewGroupTargetContext plugin and VisibilityOverlay, the state that
            // shows the content, as the first state.
            viewClass = VisibilityOverlay.class;

            plugins.add(new ViewGroupTargetContext());
        }

        public final void addCallback(@NonNull  AbstractViewOverlay callback) {
            callbacks.add(callback);
        }
    }
}
