/*
 * Callback reporting a preview page change from one position to another.
 */
package com.android.media.picture.listener;

public interface OnPreviewPageChangeListener {

    void onPreviewPageChange(int oldPosition, int newPosition);

}
