/*
 * Holds the options for loading media through a LoaderManager. The nested callbacks build an
 * AlbumMediaLoader with a MediaStore selection taken from the Bundle given to onCreateLoader, not
 * from the config fields. They then turn the resulting cursor into MediaSource objects. loadedOnce
 * ties the two callbacks together: onCreateLoader clears it and the first onLoadFinished sets it.
 * So only the first cursor after each loader creation reaches the ConfirmCallbackWrapper's
 * callback.
 */
package media.picture.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.android.basis.helper.ConfirmCallbackWrapper;
import com.android.media.picture.model.entity.Album;
import com.android.media.picture.model.entity.MediaSource;
import com.android.media.picture.model.repository.AlbumMediaLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 媒体加载器配置类
 * <p>该类保存加载媒体文件所需的配置信息，包括加载管理器、是否启用捕获功能、是否只加载图片和视频等。</p>
 *
 * @see AlbumMediaLoader 媒体加载器实现
 * @see MediaSource 媒体源数据类
 */
public final class MediaLoaderConfig {
    /**
     * 加载管理器实例，用于管理加载器的生命周期
     */
    public final LoaderManager loaderManager;
    /**
     * 是否启用捕获功能
     */
    public final boolean enableCapture;
    /**
     * 是否只加载图片、是否只加载视频
     */
    public final boolean onlyImage, onlyVideo;

    public MediaLoaderConfig(@NonNull LoaderManager loaderManager, boolean enableCapture, boolean onlyImage, boolean onlyVideo) {
        this.loaderManager = loaderManager;
        this.enableCapture = enableCapture;
        this.onlyImage = onlyImage;
        this.onlyVideo = onlyVideo;
    }

    /**
     * Declares no methods; it serves only as the declared type of MediaLoaderCallbacks.callback.
     */
    public interface LoadListener {
    }

    /**
     * 媒体加载器回调
     * <p>该类实现了 {@link LoaderManager.LoaderCallbacks}
     * 接口，用于处理加载器的生命周期事件。</p>
     * <ul>
     *      <li>{@link #onCreateLoader(int, Bundle)}：加载器创建时调用</li>
     *      <li>{@link #onLoadFinished(Loader, Cursor)}：加载完成时调用</li>
     *      <li>{@link #onLoaderReset(Loader)}：加载器重置时调用</li>
     * </ul>
     */
    public static final class MediaLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        public final Context context;
        /**
         * Assigned a ConfirmCallbackWrapper in the constructor; onLoadFinished casts it back to
         * that type to reach its callback.
         */
        public final LoadListener callback;
        public MediaLoaderCallbacks(@NonNull Context context, @NonNull ConfirmCallbackWrapper callback) {
            this.context = context;
            this.callback = callback;
        }

        @NonNull
        @Override
        public final Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
            // A missing Bundle is replaced with Bundle.EMPTY, so every lookup below returns its
            // default: no album and all flags false.
            if (null == args) {
                args = Bundle.EMPTY;
            }
            // Cleared here so the first result of the new loader is delivered again.
            loadedOnce.lazySet(false);
            final Album album = args.getParcelable("album");
            final boolean enableCapture = args.getBoolean("enable_capture", false);
            final boolean onlyShowImage = args.getBoolean("only_show_image", false);
            final boolean onlyShowGif = args.getBoolean("only_show_gif", false);
            final boolean onlyShowVideo = args.getBoolean("only_show_video", false);

            final String selection;
            final String[] selectionArg;
            // Without an album the query covers every bucket, through Album.allAlbumId.
            final String albumId = null == album ? Album.allAlbumId : album.bucketId;
            // Capture is kept only for the all-media view; for a single album it is off even if
            // enable_capture is true.
            final boolean enableCaptureFinally = Album.allAlbumId.equals(albumId) && enableCapture;
            // The flags are checked in priority order: gif, then image, then video. For example,
            // if only_show_image and only_show_video are both true, only images are selected.
            if (Album.allAlbumId.equals(albumId)) {
                if (onlyShowGif) {
                    // GIFs must both be of image media type and have MIME type image/gif;
                    // zero-size files are excluded in every branch.
                    selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                            + " AND " + MediaStore.Files.FileColumns.MIME_TYPE + "=?"
                            + " AND " + MediaStore.MediaColumns.SIZE + ">0";
                    selectionArg = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), "image/gif"};
                } else if (onlyShowImage) {
                    selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                            + " AND " + MediaStore.MediaColumns.SIZE + ">0";
                    selectionArg = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)};
                } else if (onlyShowVideo) {
                    selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                            + " AND " + MediaStore.MediaColumns.SIZE + ">0";
                    selectionArg = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
                } else {
                    // The parentheses keep the OR together, so size>0 applies to both images and
                    // videos.
                    selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                            + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)"
                            + " AND " + MediaStore.MediaColumns.SIZE + ">0";
                    // Uses AlbumMediaLoader's shared argument array for the two media-type
                    // placeholders.
                    selectionArg = AlbumMediaLoader.SELECTION_ALL_ARGS;
                }
            } else {
                // Album branches add BUCKET_ID=?, and each argument array lists values in the same
                // order as the placeholders.
                if (onlyShowGif) {
                    selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                            + " AND "
                            + " " + MediaStore.Images.Media.BUCKET_ID + "=?"
                            + " AND " + MediaStore.Files.FileColumns.MIME_TYPE + "=?"
                            + " AND " + MediaStore.MediaColumns.SIZE + ">0";
                    // In order: image type, bucket id, then the gif MIME type.
                    selectionArg = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), albumId, "image/gif"};
                } else if (onlyShowImage) {
                    selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                            + " AND "
                            + " " + MediaStore.Images.Media.BUCKET_ID + "=?"
                            + " AND " + MediaStore.MediaColumns.SIZE + ">0";
                    selectionArg = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), albumId};
                } else if (onlyShowVideo) {
                    selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                            + " AND "
                            + " " + MediaStore.Images.Media.BUCKET_ID + "=?"
                            + " AND " + MediaStore.MediaColumns.SIZE + ">0";
                    selectionArg = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO), albumId};
                } else {
                    selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                            + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)"
                            + " AND "
                            + " " + MediaStore.Images.Media.BUCKET_ID + "=?"
                            + " AND " + MediaStore.MediaColumns.SIZE + ">0";
                    // Image type and video type fill the two OR placeholders, and albumId fills
                    // BUCKET_ID.
                    selectionArg = new String[]{
                            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO),
                            albumId
                    };
                }
            }
            return new AlbumMediaLoader(context, selection, selectionArg, enableCaptureFinally);
        }

        // 该标记用于单次加载
        public final AtomicBoolean loadedOnce = new AtomicBoolean(false);
        @Override
        public final void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
            final List<MediaSource> mediaSources;
            // Only the first call after onCreateLoader does anything; it delivers the list to the
            // wrapper's callback. Later cursor deliveries from the same loader are ignored.
            if (loadedOnce.compareAndSet(false, true)) {
                mediaSources = new ArrayList<>();
                // A null or closed cursor ends the loop at once. An empty cursor still delivers an
                // empty list.
                while (data != null && !data.isClosed() && data.moveToNext()) {
                    // Columns are looked up by name on each row, so the cursor's projection must
                    // include _ID, MIME_TYPE, SIZE and DURATION.
                    long id = data.getLong(data.getColumnIndex(MediaStore.Files.FileColumns._ID));
                    String mediaType = data.getString(data.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
                    long size = data.getLong(data.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
                    long duration = data.getLong(data.getColumnIndex(MediaStore.MediaColumns.DURATION));
                    MediaSource mediaSource = new MediaSource(id, size, duration, mediaType);
                    mediaSources.add(mediaSource);
                }
                ((ConfirmCallbackWrapper) callback).callback.accept(mediaSources);
            }
        }

        /**
         * No reference to the cursor is kept after onLoadFinished, so nothing needs to be released
         * here.
         */
        @Override
        public final void onLoaderReset(@NonNull Loader<Cursor> loader) {
        }
    }
}
