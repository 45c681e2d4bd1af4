/*
 * Consumer that forwards a value to the media list fragment, either as a chosen album or as new
 * data for its adapter.
 */
package app.picker;

import androidx.core.util.Consumer;

import com.android.media.picture.MediaSourceListFragment;
import com.android.media.picture.model.entity.Album;

import java.util.List;

/**
 * Kind 0 receives an Album. Kind 1 and every other kind pass a List to the adapter's setDataChange.
 */
public final class MediaSourceListConsumer implements Consumer {
    public final int kind;
    public final MediaSourceListFragment fragment;

    public MediaSourceListConsumer(MediaSourceListFragment mediaSourceListFragment, int kind) {
        this.kind = kind;
        this.fragment = mediaSourceListFragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // The value must be an Album for kind 0 and a List otherwise; any other type
                // throws ClassCastException in accept.
                MediaSourceListFragment.onAlbumSelected(this.fragment, (Album) obj);
                return;
            case 1:
                this.fragment.adapter.setDataChange((List) obj);
                return;
            default:
                this.fragment.adapter.setDataChange((List) obj);
                return;
        }
    }
}
