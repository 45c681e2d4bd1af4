package capture;

import android.content.Context;

import com.android.media.picture.model.SingleMediaScanner;

/**
 * Adds a picture just taken to the media store and runs the listener when it is there.
 */
public final class PictureSaveTask extends SingleMediaScanner {

    public PictureSaveTask(Context context, String filePath, Runnable onSaved) {
        super(context, filePath, onSaved);
    }
}
