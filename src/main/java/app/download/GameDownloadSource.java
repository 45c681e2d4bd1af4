/*
 * Flowable source that emits a single item on subscribe: the helper's full task list in mode 1,
 * the helper's download DAO in any other mode.
 */
package app.download;

import androidx.annotation.NonNull;

import com.module.platform.work.download.GameDownloadHelper;

import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;

public final class GameDownloadSource implements FlowableOnSubscribe<Object> {
  
  public final int mode;
  public final GameDownloadHelper helper;
  
  public GameDownloadSource(int mode, GameDownloadHelper helper) {
    this.mode = mode;
    this.helper = helper;
  }
  
  @Override
  public void subscribe(@NonNull FlowableEmitter<Object> emitter) {
    // DownloadStateUpdater and PackageNameUpdater cast their input to GameDownloadDao, and
    // DownloadCacheUpdater's list mode casts to a list of entities, so each needs the item of the
    // matching mode.
    switch (mode) {
      case 1: {
        emitter.onNext(helper.getAllTasks());
        break;
      }
      default: {
        emitter.onNext(helper.getDao());
        break;
      }
    }
  }
}
