/*
 * Hands the bound download service instance to clients that bind within the same process.
 */
package com.module.platform.work.download;

import android.os.Binder;

public class GameDownloadServiceBinder extends Binder {
    private final GameDownloadService service;

    public GameDownloadServiceBinder(GameDownloadService service) {
        this.service = service;
    }

    public GameDownloadService getService() {
        return service;
    }
}
