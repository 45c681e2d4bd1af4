/*
 * Click handler for the media picker screen. Kind 0 confirms the selection: it either hands one
 * item's URI to the fragment's listener for preview, or sends each selected item's URI and
 * resolved path to the registered listeners under the picker result code and closes the activity.
 * Any other kind toggles preview through the fragment.
 */
package app.picker;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.android.basis.helper.ResolveCallable;
import com.android.media.PictureSelector;
import com.android.media.picture.MediaSourceFragment;
import com.android.media.picture.model.MediaSourceViewModel;
import com.android.media.picture.model.entity.MediaSource;

import app.dispatch.ListenerRegistry;
import executor.BackgroundExecutor;

import java.util.ArrayList;
import java.util.Iterator;

public final class MediaSourceClickListener implements View.OnClickListener {
    public final int kind;
    public final MediaSourceFragment fragment;

    public MediaSourceClickListener(MediaSourceFragment mediaSourceFragment, int kind) {
        this.kind = kind;
        this.fragment = mediaSourceFragment;
    }

    @Override
    public final void onClick(View view) {
        MediaSourceFragment mediaSourceFragment = this.fragment;
        switch (kind) {
            case 0:
                // Copies the selection, so the loop below works on a fixed snapshot even if the
                // selection changes meanwhile.
                ArrayList selected = new ArrayList(mediaSourceFragment.viewModel.selection.selectedSources);
                MediaSourceViewModel mediaSourceViewModel = mediaSourceFragment.viewModel;
                boolean previewSingle = true;
                // The single preview needs all four: preview on, single-select mode, a listener,
                // and at least one item; only the first item is then used.
                if (!(mediaSourceViewModel.showPreview && mediaSourceViewModel.singleSelect) || mediaSourceFragment.listener == null || selected.size() <= 0) {
                    previewSingle = false;
                }
                if (previewSingle) {
                    Uri uri = ((MediaSource) selected.get(0)).contentUri;
                    // Returns without finishing the activity, so the picker stays open.
                    mediaSourceFragment.listener.onLink(uri, 2);
                    return;
                }
                // Two parallel lists in selection order: index i in uris and in paths belongs to
                // the same item, so three selected items give three entries in each.
                ArrayList uris = new ArrayList();
                ArrayList<String> paths = new ArrayList<>();
                Iterator it = selected.iterator();
                while (it.hasNext()) {
                    MediaSource mediaSource = (MediaSource) it.next();
                    uris.add(mediaSource.contentUri);
                    Context context = mediaSourceFragment.requireContext();
                    // Each path is the value returned for a ResolveCallable run through
                    // BackgroundExecutor, cast to String.
                    paths.add((String) BackgroundExecutor.getInstance().execute(new ResolveCallable(0, context, mediaSource.contentUri)));
                }
                // An empty selection skips the loop, sends two empty lists and still finishes the
                // activity.
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("picture_result_path", paths);
                bundle.putParcelableArrayList("picture_result_uri", uris);
                ListenerRegistry.getInstance().notifyListeners(PictureSelector.PICTURE_SELECTOR_RESULT_CODE, bundle);
                mediaSourceFragment.requireActivity().finish();
                return;
            default:
                MediaSourceFragment.onPreviewToggle(mediaSourceFragment);
                return;
        }
    }
}
