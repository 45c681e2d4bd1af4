/*
 * Click handler for the media list screen: kind 0 finishes the hosting activity, and any other
 * kind toggles the album popup through the fragment.
 */
package app.picker;

import android.view.View;

import com.android.media.picture.MediaSourceListFragment;

public final class MediaSourceListClickListener implements View.OnClickListener {
    public final int kind;
    public final MediaSourceListFragment fragment;

    public MediaSourceListClickListener(MediaSourceListFragment mediaSourceListFragment, int kind) {
        this.kind = kind;
        this.fragment = mediaSourceListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MediaSourceListFragment mediaSourceListFragment = this.fragment;
        // Only 0 closes the screen; every other value, not just 1, opens or closes the album
        // popup.
        switch (kind) {
            case 0:
                mediaSourceListFragment.requireActivity().finish();
                return;
            default:
                MediaSourceListFragment.toggleAlbumPopup(mediaSourceListFragment);
                return;
        }
    }
}
