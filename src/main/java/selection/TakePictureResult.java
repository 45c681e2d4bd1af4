package selection;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.media.picture.model.TakePictureCompat;
import com.android.media.picture.model.entity.CaptureStrategy;

/**
 * Camera capture of the picker: builds the capture intent for a new picture file and keeps the
 * file's path and content uri for when the camera returns.
 */
public final class TakePictureResult extends TakePictureCompat {
    public Uri uri;
    public String path;

    public TakePictureResult(Context context) {
        super(context);
    }

    public Intent createCaptureIntent(CaptureStrategy strategy) {
        Intent intent = takePicture(strategy);
        uri = getCurrentPhotoUri();
        path = getCurrentPhotoPath();
        return intent;
    }
}
