package app.download;

/**
 * 下载监听: told by GameDownloadHelper whenever a game's download changes.
 */
public interface OnDownloadChangedListener {
  
  /**
   * Receives the entity after its download data has changed.
   */
  void onDownloadChanged(GameDownloadEntity entity);
}
