package com.xt3011.gameapp.game.component;

/**
 * Download tap callback. T is the item type passed back to the caller.
 * Receives the item whose download control was clicked.
 */
public interface OnClickDownloadListener<T> {

    /**
     * 点击下载回调
     * */
    void onClickDownload(T item);

}
