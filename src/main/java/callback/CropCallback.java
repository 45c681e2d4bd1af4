package callback;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.android.media.PictureSelector;
import com.android.media.crop.PictureCropFragment;
import com.yalantis.ucrop.callback.BitmapCropCallback;

/**
 * Receives the end of a crop started by the crop screen: the saved file goes to the host as the
 * crop result (code 3), a failure makes the host report it.
 */
public final class CropCallback implements BitmapCropCallback {
    public final PictureCropFragment fragment;

    public CropCallback(PictureCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBitmapCropped(@NonNull Uri resultUri, int imageWidth, int imageHeight) {
        if (fragment.callback == null) {
            return;
        }
        Bundle result = new Bundle();
        result.putParcelable(PictureSelector.EXTRA_PICTURE_CROP_RESULT_URI, resultUri);
        result.putString(PictureSelector.EXTRA_PICTURE_CROP_RESULT_PATH, resultUri.getPath());
        fragment.callback.onResult(PictureSelector.PICTURE_CROP_RESULT_CODE, result);
    }

    @Override
    public void onCropFailure(@NonNull Throwable t) {
        if (fragment.callback != null) {
            fragment.callback.onClose();
        }
    }
}
