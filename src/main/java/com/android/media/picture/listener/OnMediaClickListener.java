/*
 * Callback receiving the single media item the user clicked.
 */
package com.android.media.picture.listener;

import com.android.media.picture.model.entity.MediaSource;

public interface OnMediaClickListener {

    void onMediaItemClick(MediaSource mediaSource);

}
