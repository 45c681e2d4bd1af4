/*
 * Calls reset on the binding's photoView both when the observed view is attached to a window and
 * when it is detached, so each transition starts from a reset view.
 */
package app.listener3;

import android.view.View;

import com.android.media.databinding.ItemMediaPreviewBinding;

public final class PreviewAttachListener implements View.OnAttachStateChangeListener {

    public final ItemMediaPreviewBinding binding;

    public PreviewAttachListener(ItemMediaPreviewBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        this.binding.photoView.reset();
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        this.binding.photoView.reset();
    }
}
