package com.android.media;

import android.os.Bundle;

/**
 * Also implemented by PictureSelectorCreator, which forwards each result to its own callback.
 */
public interface OnPictureResultCallback {
    void onResult(int resultCode, Bundle extras);
}
