/*
 * Wraps a CursorLoader over the external MediaStore files table, sorted by date modified, newest
 * first, and reading id, display name, MIME type, size and duration. newInstance turns the type
 * flags and album into a selection. loadInBackground runs that query and, when capture is enabled
 * and the device reports any camera, puts a one-row cursor with the same columns before the
 * results.
 */
package com.android.media.picture.model.repository;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.loader.content.CursorLoader;

import com.android.media.picture.model.entity.Album;

/**
 * Loads the media of one album from the MediaStore files table, newest first. With capture on,
 * a leading row with id -1 stands for the camera tile.
 */
public class AlbumMediaLoader extends CursorLoader {
    /**
     * Selection arguments for images and videos together.
     */
    public static final String[] SELECTION_ALL_ARGS = {
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
    };

    /**
     * The query and the capture row share these columns, so the MergeCursor sees one consistent
     * column layout.
     */
    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DURATION
    };

    /**
     * Set only for the all-media album: newInstance passes false whenever a specific bucket is
     * loaded.
     */
    private final boolean enableCapture;

    public AlbumMediaLoader(@NonNull Context context, String selection, String[] selectionArgs, boolean enableCapture) {
        super(context, MediaStore.Files.getContentUri("external"), PROJECTION, selection, selectionArgs,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        this.enableCapture = enableCapture;
    }

    /**
     * The loader for an album (all media when it is the all-media album or null) filtered to GIFs,
     * images or videos only when asked.
     */
    public static AlbumMediaLoader newInstance(Context context, Album album, boolean capture,
                                               boolean onlyShowImages, boolean onlyShowGif, boolean onlyShowVideos) {
        // Flags are checked in order: GIF wins over images, and images win over videos. When none
        // is set, both images and videos are selected.
        String type;
        String[] typeArgs;
        if (onlyShowGif) {
            type = "media_type=? AND mime_type=?";
            typeArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), "image/gif"};
        } else if (onlyShowImages) {
            type = "media_type=?";
            typeArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)};
        } else if (onlyShowVideos) {
            type = "media_type=?";
            typeArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        } else {
            type = "(media_type=? OR media_type=?)";
            // The shared array is passed as it is; newInstance never writes into it, because the
            // bucket branch copies it first.
            typeArgs = SELECTION_ALL_ARGS;
        }
        // The all-media album, or no album, adds no bucket filter; _size>0 drops entries with no
        // stored size.
        if (album == null || album.isAll()) {
            return new AlbumMediaLoader(context, type + " AND _size>0", typeArgs, capture);
        }
        // Arguments must follow the order of the ? marks. For images only, typeArgs has one entry,
        // args has two, and the bucket id goes last to match "media_type=? AND bucket_id=?".
        String[] args = new String[typeArgs.length + 1];
        System.arraycopy(typeArgs, 0, args, 0, typeArgs.length);
        args[typeArgs.length] = album.bucketId;
        // The capture tile is never offered inside a specific album, whatever the capture argument
        // says.
        return new AlbumMediaLoader(context, type + " AND bucket_id=? AND _size>0", args, false);
    }

    @Override
    public Cursor loadInBackground() {
        // The real query runs first on the loader's background thread.
        Cursor result = super.loadInBackground();
        // Both conditions must hold; otherwise the query result is returned unchanged, even when
        // it is null.
        if (!enableCapture || !getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            return result;
        }
        MatrixCursor capture = new MatrixCursor(PROJECTION);
        // Values follow PROJECTION: id -1, name "Capture", an empty MIME type, size 0 and duration
        // 0. Readers tell this row apart by its id.
        capture.addRow(new Object[]{-1L, "Capture", "", 0L, 0L});
        // With no query result, only the capture row is returned. Otherwise the capture row comes
        // first, at position 0.
        return result == null ? capture : new MergeCursor(new Cursor[]{capture, result});
    }
}
