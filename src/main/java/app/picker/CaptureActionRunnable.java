/*
 * Runs one of three picker actions on a media list fragment, chosen by mode. Mode 0 checks for a
 * camera, builds a capture intent from the capture strategy in the arguments, and launches it
 * through the fragment's take-picture launcher; if nothing can handle the intent it shows a toast
 * and finishes the activity. Mode 1 handles a finished capture: it hands the uri to the activity
 * listener when preview and capture are both allowed, and otherwise broadcasts the path and uri
 * through ListenerRegistry and finishes. Any other mode opens the album popup.
 */
package app.picker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;

import app.dispatch.ListenerRegistry;
import app.dispatch.PictureSelectionConfig;
import selection.TakePictureResult;
import app.snackbar.CustomSnackBar;
import browser.BrowserCallback;
import com.android.basis.helper.FormatUtils;
import com.android.media.picture.MediaSourceListFragment;
import com.android.media.picture.model.MediaSourceViewModel;
import com.android.media.picture.model.entity.CaptureStrategy;
import com.xt3011.gameapp.R;

public final class CaptureActionRunnable implements Runnable {

    @NonNull
    public final MediaSourceListFragment fragment;
    public final int mode;

    public CaptureActionRunnable(@NonNull MediaSourceListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // android.hardware.camera.any covers front, back and external cameras. Without
                // one, only a snackbar is shown.
                if (!fragment.requireContext().getApplicationContext().getPackageManager()
                        .hasSystemFeature("android.hardware.camera.any")) {
                    fragment.showSnackBar(fragment.getString(R.string.media_check_camera_feature));
                } else {
                    // A missing arguments bundle falls back to Bundle.EMPTY, so the strategy can
                    // be null here; it is passed to CaptureStrategy.withDefault as is.
                    CaptureStrategy strategy = (CaptureStrategy) FormatUtils.defaultIfNull(fragment.getArguments(),
                            Bundle.EMPTY).getParcelable(PictureSelectionConfig.captureStrategyKey);
                    // The custom enter and exit animations apply to the camera activity when it is
                    // launched.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(fragment.requireContext(),
                            R.anim.fragment_open_enter, R.anim.fragment_open_exit);
                    Intent intent = fragment.cameraHelper.createCaptureIntent(CaptureStrategy.withDefault(fragment.requireContext(), strategy));
                    // resolveActivity returns null when no installed activity handles the intent,
                    // so the toast and finish replace a launch that would throw
                    // ActivityNotFoundException.
                    if (intent.resolveActivity(fragment.requireActivity().getPackageManager()) == null) {
                        CustomSnackBar.makeToast(fragment.requireContext(), "\u8c03\u7528\u76f8\u673a\u5931\u8d25!").show();
                        fragment.requireActivity().finish();
                    } else {
                        fragment.takePictureLauncher.launch(intent, options);
                    }
                }
                break;
            case 1:
                // cameraHelper holds the last capture's uri and file path.
                TakePictureResult result = fragment.cameraHelper;
                Uri uri = result.uri;
                String path = result.path;
                MediaSourceViewModel viewModel = fragment.viewModel;
                // A null activity listener makes the preview case fall through to the broadcast
                // below.
                if (viewModel.showPreview && viewModel.captureAllowed) {
                    BrowserCallback callback = fragment.activityListener;
                    if (null != callback) {
                        callback.onLink(uri, 1);
                        return;
                    }
                }
                Bundle newBundle = new Bundle();
                newBundle.putString("take_picture_path", path);
                newBundle.putParcelable("take_picture_uri", uri);
                // Listeners registered for 1 receive the bundle under take_picture_path and
                // take_picture_uri, and the activity finishes right after.
                ListenerRegistry.getInstance().notifyListeners(1, newBundle);
                fragment.requireActivity().finish();
                break;
            default:
                MediaSourceListFragment.showAlbumPopup(fragment);
                break;
        }
    }
}
