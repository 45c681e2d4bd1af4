package com.android.media.picture.model.repository;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.android.media.picture.model.entity.Album;
import com.android.media.picture.model.entity.MediaSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Loads an album's media through a LoaderManager cursor loader. load packs the album and filter
 * flags into a Bundle and restarts the loader. The callback unpacks them in onCreateLoader to
 * build an AlbumMediaLoader. onLoadFinished turns the cursor rows into MediaSource objects and
 * hands the list to the caller's callback. onDestroy tears the loader down.
 */
public class MediaSourceRepository {

    /**
     * One ID is shared by every load, so each restartLoader discards the previous load and its
     * callback.
     */
    private static final int LOADER_MEDIA_ID = 2;

    private static final String EXTRA_ALBUM = "album";
    private static final String EXTRA_ENABLE_CAPTURE = "enable_capture";

    private final LoaderManager loaderManager;
    private final boolean onlyShowImages;
    private final boolean onlyShowGif;
    private final boolean onlyShowVideos;

    public MediaSourceRepository(LoaderManager loaderManager,
                                 boolean onlyShowImages,
                                 boolean onlyShowGif,
                                 boolean onlyShowVideos) {
        this.loaderManager = loaderManager;
        this.onlyShowImages = onlyShowImages;
        this.onlyShowGif = onlyShowGif;
        this.onlyShowVideos = onlyShowVideos;
    }

    /**
     * Checking first avoids destroying a loader that was never started.
     */
    public void onDestroy() {
        if (loaderManager.getLoader(LOADER_MEDIA_ID) != null) {
            loaderManager.destroyLoader(LOADER_MEDIA_ID);
        }
    }

    public void load(Context context, Album album, boolean enableCapture, OnResultCallback callback) {
        // The album is mutated before it is parceled, so the loader sees the adjusted count for
        // the all-media album with capture enabled.
        if (album != null && album.isAll() && enableCapture) {
            album.addCaptureCount();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_ALBUM, album);
        bundle.putBoolean(EXTRA_ENABLE_CAPTURE, enableCapture);
        // These literal keys must match the ones read in onCreateLoader, or the filters silently
        // default to false.
        bundle.putBoolean("only_show_image", onlyShowImages);
        bundle.putBoolean("only_show_gif", onlyShowGif);
        bundle.putBoolean("only_show_video", onlyShowVideos);
        // Each load gets a fresh callback carrying this call's OnResultCallback.
        MediaSourceCallback mediaSourceCallback = new MediaSourceCallback(context, callback);
        loaderManager.restartLoader(LOADER_MEDIA_ID, bundle, mediaSourceCallback);
    }

    public interface OnResultCallback {
        void onResult(List<MediaSource> mediaSourceList);
    }

    private static class MediaSourceCallback implements LoaderManager.LoaderCallbacks<Cursor> {

        /**
         * Ensures the result is delivered once per created loader. onCreateLoader re-arms it, and
         * later deliveries from the same loader are ignored.
         */
        private final AtomicBoolean loadFinished = new AtomicBoolean(false);

        private final Context context;
        private final OnResultCallback callback;

        public MediaSourceCallback(Context context, OnResultCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            loadFinished.lazySet(false);
            // Missing args fall back to Bundle.EMPTY, so every read returns its default and the
            // album is null.
            if (args == null) {
                args = Bundle.EMPTY;
            }
            Album album = args.getParcelable(EXTRA_ALBUM);
            boolean enableCapture = args.getBoolean(EXTRA_ENABLE_CAPTURE, false);
            boolean onlyShowImages = args.getBoolean("only_show_image", false);
            boolean onlyShowGif = args.getBoolean("only_show_gif", false);
            boolean onlyShowVideos = args.getBoolean("only_show_video", false);
            // The capture flag repeats load's condition, so capture is only enabled for a non-null
            // all-media album.
            return AlbumMediaLoader.newInstance(context, album, album != null && album.isAll() && enableCapture,
                    onlyShowImages, onlyShowGif, onlyShowVideos
            );
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            // compareAndSet lets only the first delivery through, even if the loader reports new
            // data again.
            if (loadFinished.compareAndSet(false, true)) {
                List<MediaSource> mediaSourceList = new ArrayList<>();
                // A null or closed cursor yields an empty list, which is still delivered to the
                // callback.
                while (cursor != null && !cursor.isClosed() && cursor.moveToNext()) {
                    MediaSource mediaSource = MediaSource.valueOf(cursor);
                    mediaSourceList.add(mediaSource);
                }
                callback.onResult(mediaSourceList);
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    }
}
