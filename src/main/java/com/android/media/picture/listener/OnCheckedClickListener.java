/*
 * Callback for checking a media item; unchecking defaults to a no-op.
 */
package com.android.media.picture.listener;

import com.android.media.picture.model.entity.MediaSource;

public interface OnCheckedClickListener {

    void onCheckedClick(MediaSource mediaSource);

    default void onUncheckClick(int type) {
    }

}
