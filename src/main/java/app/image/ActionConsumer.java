package app.image;

import android.view.View;

import androidx.core.util.Consumer;

/**
 * An action run with a view (see AttachStateListener).
 */
public interface ActionConsumer extends Consumer<View> {
}
