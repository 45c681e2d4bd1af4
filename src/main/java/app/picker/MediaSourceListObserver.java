/*
 * LiveData observer for the media list fragment: kind 0 passes a loaded list to onMediaListLoaded,
 * and any other kind refreshes one MediaSource in the adapter.
 */
package app.picker;

import androidx.lifecycle.Observer;

import com.android.media.picture.MediaSourceListFragment;
import com.android.media.picture.model.entity.MediaSource;

import java.util.List;

public final class MediaSourceListObserver implements Observer {
    public final int kind;
    public final MediaSourceListFragment fragment;

    public MediaSourceListObserver(MediaSourceListFragment mediaSourceListFragment, int kind) {
        this.kind = kind;
        this.fragment = mediaSourceListFragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                MediaSourceListFragment.onMediaListLoaded(this.fragment, (List) value);
                return;
            default:
                // Here the value is a single item, not a list; the cast fails if a list is
                // emitted.
                this.fragment.adapter.refresh((MediaSource) value);
                return;
        }
    }
}
