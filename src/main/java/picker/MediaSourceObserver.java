package picker;

import androidx.lifecycle.Observer;

import com.android.media.picture.MediaSourceFragment;

/**
 * Observer of the picker's changed media source: kind 0 refreshes the apply and preview buttons
 * of the picker host.
 */
public final class MediaSourceObserver implements Observer<Object> {
    public final MediaSourceFragment fragment;
    public final int kind;

    public MediaSourceObserver(MediaSourceFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        fragment.updateButtons();
    }
}
