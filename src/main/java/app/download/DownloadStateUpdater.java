/*
 * Function that, given the download DAO, reloads the entity for a package name, sets its state and
 * writes it back; it returns null when no row matches.
 */
package app.download;

import androidx.annotation.NonNull;

import app.data.dao.GameDownloadDao;

import com.android.basis.helper.FileUtils;
import com.android.basis.helper.SettingsStore;

import io.reactivex.rxjava3.functions.Function;

public final class DownloadStateUpdater implements Function<Object, GameDownloadEntity> {

  public final String packageName;
  public final boolean deleteAfterInstall;

  public DownloadStateUpdater(String packageName, boolean deleteAfterInstall) {
    this.packageName = packageName;
    this.deleteAfterInstall = deleteAfterInstall;
  }

  @Override
  public final GameDownloadEntity apply(@NonNull Object dao) {
    GameDownloadDao downloadDao = (GameDownloadDao) dao;
    GameDownloadEntity entity = downloadDao.getByPackageName(packageName);
    if (entity != null) {
      entity.setFilePackageName(packageName);
      // With deleteAfterInstall the state becomes 7, and the file is also removed unless the
      // installation_complete_delete_app setting, true by default, is turned off.
      if (deleteAfterInstall) {
        entity.setState(7);
        if (SettingsStore.getInstance().getBoolean("installation_complete_delete_app", true)) FileUtils.deletePath(entity.getFilePath());
      } else {
        // Completion allows the file to be up to 100 bytes short: total 5000, offset 5000 and file
        // size 4950 give 4950 >= 4900, so state 6; any other case resets to 0.
        boolean isCompleted = entity.getCurrentOffset() == entity.getTotalLength() && FileUtils.getFileSize(entity.getFilePath())
            >= entity.getTotalLength() - 100;
        entity.setState(isCompleted ? 6 : 0);
      }
      downloadDao.update(entity);
    }
    return entity;
  }
}
