/*
 * Function that loads a download by game id from the DAO, stores the package name
 * DeviceUtils.getApkPackageName returns for the held packageName value, marks it state 6 and saves
 * it.
 */
package app.download;

import android.content.Context;

import androidx.annotation.NonNull;

import app.data.dao.GameDownloadDao;

import com.android.basis.helper.DeviceUtils;

import io.reactivex.rxjava3.functions.Function;

public final class PackageNameUpdater implements Function<Object, GameDownloadEntity> {

  public final int gameId;
  public final Context context;
  public final String packageName;

  public PackageNameUpdater(int gameId, String packageName, Context context) {
    this.gameId = gameId;
    this.context = context;
    this.packageName = packageName;
  }

  @Override
  public final GameDownloadEntity apply(@NonNull Object dao) {
    GameDownloadDao downloadDao = (GameDownloadDao) dao;
    GameDownloadEntity entity = downloadDao.getById(gameId);
    // An unknown game id skips the update and returns null.
    if (entity != null) {
      entity.setFilePackageName(DeviceUtils.getApkPackageName(context, packageName));
      entity.setState(6);
      downloadDao.update(entity);
    }
    return entity;
  }
}
