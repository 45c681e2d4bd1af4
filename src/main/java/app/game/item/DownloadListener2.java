package app.game.item;

/**
 * Receives the item whose download control was clicked.
 */
public interface DownloadListener2<T> {

    void onClickDownload(T t);
}
