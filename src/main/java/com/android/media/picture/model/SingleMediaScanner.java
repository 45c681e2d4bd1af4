/*
 * Has the system media scanner index one file, then disconnects and runs an optional callback. The
 * constructor opens the connection. The connected callback issues the scan, and scan completion
 * closes the connection before notifying. Each instance handles exactly one path.
 */
package com.android.media.picture.model;

import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class SingleMediaScanner extends ContextWrapper implements MediaScannerConnection.MediaScannerConnectionClient {
    private final String filePath;
    private final MediaScannerConnection mediaScannerConnection;
    private final Runnable onMediaScannerListener;

    public SingleMediaScanner(Context context, String filePath, Runnable onMediaScannerListener) {
        super(context);
        this.filePath = filePath;
        this.onMediaScannerListener = onMediaScannerListener;
        this.mediaScannerConnection = new MediaScannerConnection(context, this);
        this.mediaScannerConnection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner infer the type from the file extension.
        this.mediaScannerConnection.scanFile(this.filePath, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Disconnecting before the callback runs releases the service binding even if the callback
        // throws.
        this.mediaScannerConnection.disconnect();
        if (onMediaScannerListener != null) {
            onMediaScannerListener.run();
        }
    }

}
