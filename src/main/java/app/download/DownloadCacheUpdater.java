package app.download;

import com.module.platform.work.download.GameDownloadHelper;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class DownloadCacheUpdater implements Consumer<Object> {
  
  public final int mode;
  public final GameDownloadHelper helper;
  
  public DownloadCacheUpdater(int mode, GameDownloadHelper helper) {
    this.mode = mode;
    this.helper = helper;
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public void accept(Object value) {
    // Mode 0 takes one entity, ignores null and also notifies listeners after leaving the lock.
    // Any other mode takes a list and fills the cache without notifying. An entity with a game id
    // already cached replaces the earlier one.
    switch (mode) {
      case 0: {
        GameDownloadEntity entity = (GameDownloadEntity) value;
        if (entity != null) {
          synchronized (helper.taskCache) {
            helper.taskCache.put(entity.getGameId(), entity);
          }
          helper.notifyListeners(entity);
        }
        break;
      }
      default: {
        synchronized (helper.taskCache) {
          for (GameDownloadEntity entity : (List<GameDownloadEntity>) value) {
            helper.taskCache.put(entity.getGameId(), entity);
          }
        }
        break;
      }
    }
  }
}
