package com.android.media;

import android.os.Bundle;

import app.dispatch.ResultListener;

/**
 * Also implemented by PictureSelectorCreator, which forwards each result to its own callback. It
 * is the dialog's result listener too.
 */
public interface OnPictureResultCallback extends ResultListener {
    void onResult(int resultCode, Bundle extras);
}
