/*
 * Builds the album list from a single MediaStore files query, sorted newest first. Construction
 * stores the type flags and the consumer, then starts the loader. onCreateLoader turns the flags
 * into a selection, and onLoadFinished walks the cursor once to group rows by bucket. The result
 * is an all-media album followed by one album per bucket, which is passed to the consumer each
 * time a load finishes.
 */
package com.android.media.picture.model.repository;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.android.media.picture.model.entity.Album;
import com.android.media.picture.model.entity.MediaSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the albums (MediaStore buckets) with loader id 1 as soon as it is made: first the
 * all-media album, then each bucket in order of its newest item, each with its count and the
 * newest item as cover. The list goes to the consumer given.
 */
public final class AlbumRepository implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Marks a callback object that can be handed to the album loading.
     */
    public interface Callback {
    }

    /**
     * If the manager already holds a loader with this id, initLoader keeps that loader and does
     * not call onCreateLoader again.
     */
    private static final int LOADER_ALBUM_ID = 1;

    /**
     * Only the columns needed to group rows and build covers; size is filtered in the selection
     * rather than read.
     */
    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            "bucket_id",
            "bucket_display_name",
            MediaStore.MediaColumns.MIME_TYPE
    };

    public final LoaderManager loaderManager;
    private final Context context;
    /**
     * These follow the same precedence as AlbumMediaLoader: GIF, then images, then videos.
     */
    private final boolean onlyImage, onlyVideo, onlyGif;
    private final Consumer<List<Album>> consumer;

    public AlbumRepository(@NonNull Context context, @NonNull LoaderManager loaderManager,
                           boolean onlyImage, boolean onlyVideo, boolean onlyGif,
                           @NonNull Consumer<List<Album>> consumer) {
        // The application context is kept, so the loader built later does not hold on to the
        // caller's context.
        this.context = context.getApplicationContext();
        this.loaderManager = loaderManager;
        this.onlyImage = onlyImage;
        this.onlyVideo = onlyVideo;
        this.onlyGif = onlyGif;
        this.consumer = consumer;
        // This runs last because initLoader may call onCreateLoader, and even deliver data,
        // immediately; the fields must already be set.
        loaderManager.initLoader(LOADER_ALBUM_ID, null, this);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        String selection;
        String[] selectionArgs;
        if (onlyGif) {
            selection = "media_type=? AND mime_type=?";
            selectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), "image/gif"};
        } else if (onlyImage) {
            selection = "media_type=?";
            selectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)};
        } else if (onlyVideo) {
            selection = "media_type=?";
            selectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        } else {
            selection = "(media_type=? OR media_type=?)";
            selectionArgs = AlbumMediaLoader.SELECTION_ALL_ARGS;
        }
        // The newest-first order matters: the first row seen for a bucket becomes that bucket's
        // cover, and the first row overall becomes the all-media cover.
        return new CursorLoader(context, MediaStore.Files.getContentUri("external"), PROJECTION,
                selection + " AND _size>0", selectionArgs, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        // LinkedHashMaps keep first-seen order, so buckets end up ordered by their newest item.
        Map<String, String> names = new LinkedHashMap<>();
        Map<String, Uri> covers = new LinkedHashMap<>();
        Map<String, Long> counts = new LinkedHashMap<>();
        Uri allCover = null;
        long total = 0;
        if (cursor != null && !cursor.isClosed()) {
            // The cursor is rewound to before its first row, so a cursor that was already read is
            // walked again from the start.
            cursor.moveToPosition(-1);
        }
        // The null and closed checks are repeated on every pass, so the loop simply ends if the
        // cursor is gone.
        while (cursor != null && !cursor.isClosed() && cursor.moveToNext()) {
            long mediaId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
            String bucketId = cursor.getString(cursor.getColumnIndexOrThrow("bucket_id"));
            String name = cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name"));
            String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE));
            // The cover URI comes from a MediaSource built from the row's id and MIME type.
            Uri cover = new MediaSource(mediaId, 0, 0, mimeType).contentUri;
            if (allCover == null) {
                allCover = cover;
            }
            total++;
            // The first row of a bucket records its name and cover and sets its count to 0; the
            // line below then raises it to 1.
            if (!covers.containsKey(bucketId)) {
                names.put(bucketId, name);
                covers.put(bucketId, cover);
                counts.put(bucketId, 0L);
            }
            // Example: rows A in b1, B in b2 and C in b1 give a total of 3. The list is then all
            // (3, cover A), b1 (2, cover A), b2 (1, cover B).
            counts.put(bucketId, counts.get(bucketId) + 1);
        }
        List<Album> albums = new ArrayList<>();
        // With no rows, no all-media album is made and the consumer receives an empty list.
        if (total > 0) {
            albums.add(new Album(Album.allAlbumId, allCover, "", total));
            for (Map.Entry<String, Uri> entry : covers.entrySet()) {
                String bucketId = entry.getKey();
                albums.add(new Album(bucketId, entry.getValue(), names.get(bucketId), counts.get(bucketId)));
            }
        }
        // The consumer is called after every finished load, including empty ones.
        consumer.accept(albums);
    }

    /**
     * Nothing is kept from the cursor, since the maps and the list are local to each load, so
     * there is nothing to release.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }
}
