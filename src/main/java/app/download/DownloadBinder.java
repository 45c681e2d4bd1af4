/*
 * Binder that hands the bound GameDownloadService to a client in the same process.
 */
package app.download;

import android.os.Binder;

import com.module.platform.work.download.GameDownloadService;

public final class DownloadBinder extends Binder {
  public final GameDownloadService service;
  
  public DownloadBinder(GameDownloadService service) {
    this.service = service;
  }
}
