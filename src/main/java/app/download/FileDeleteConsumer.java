/*
 * Consumer that, in the mode 1 branch and every other mode alike, launches installation of the APK
 * at the stored filePath through DeviceUtils.
 */
package app.download;

import android.content.Context;

import androidx.core.util.Consumer;

import com.android.basis.helper.DeviceUtils;

import java.io.File;

public final class FileDeleteConsumer implements Consumer<GameDownloadEntity> {
  
  public final int mode;
  public final Context context;
  public final String filePath;
  
  /**
   * The context is passed on to DeviceUtils.installApk for the install request; the path is fixed
   * here, not read from the accepted entity.
   */
  public FileDeleteConsumer(Context context, String filePath, int mode) {
    this.mode = mode;
    this.context = context;
    this.filePath = filePath;
  }
  
  @Override
  public final void accept(GameDownloadEntity entity) {
    switch (mode) {
      case 1: {
        DeviceUtils.installApk(context, new File(filePath));
        break;
      }
      default: {
        DeviceUtils.installApk(context, new File(filePath));
        break;
      }
    }
  }
}
