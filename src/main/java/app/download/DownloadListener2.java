package app.download;

/**
 * 下载监听
 *
 */
public interface DownloadListener2 {
  
  /**
   * Receives the entity after its download data has changed.
   */
  void onDownloadChanged(GameDownloadEntity entity);
}
