/*
 * Callback receiving a media list plus an index into it for previewing.
 */
package com.android.media.picture.listener;

import com.android.media.picture.model.entity.MediaSource;

import java.util.List;

public interface OnPreviewClickListener {

    void onPreviewClick(List<MediaSource> mediaSources, int position);

}
