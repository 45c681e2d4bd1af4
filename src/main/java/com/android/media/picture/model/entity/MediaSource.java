/*
 * MediaSource represents one MediaStore item: its id, MIME type, date taken, duration, and a
 * content URI derived from the id and the kind of media. valueOf builds an item from the current
 * cursor row. The equality methods and the DiffUtil callback compare items for list updates, and
 * the Parcel methods carry an item between components. An id of -1 stands for the camera tile
 * rather than a real media row.
 */
package com.android.media.picture.model.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import mime.MediaUtils;

public class MediaSource implements Parcelable {

    public final long mediaId;
    public final Uri contentUri;
    public final String mimeType;
    public final long duration;
    public final long dateTaken;

    public MediaSource(long mediaId, long dateTaken, long duration, String mimeType) {
        this.mediaId = mediaId;
        this.mimeType = mimeType;
        this.contentUri = ContentUris.withAppendedId(isImage() ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI :
                (
                        isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external")), mediaId);
        this.dateTaken = dateTaken;
        this.duration = duration;
    }


    @Override
    public final boolean equals(Object obj) {
        // A null argument fails the instanceof check, so equals returns false for it.
        if (!(obj instanceof  MediaSource)) {
            return false;
        }
        MediaSource other = (MediaSource) obj;

        // The MIME type and URI checks treat two nulls as equal, so items without a type can still
        // match each other.
        return mediaId == other.mediaId
                &&  ((mimeType != null && mimeType.equals(other.mimeType)) || (mimeType == null && other.mimeType == null))
                &&  ((contentUri != null && contentUri.equals(other.contentUri)) || (contentUri == null && other.contentUri == null))
                &&  dateTaken == other.dateTaken
                &&  duration == other.duration;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with a multiplier of 31, which keeps the hash consistent with
        // the fields that equals compares.
        int result = Long.valueOf(mediaId).hashCode() + 31;
        result = (mimeType != null ? result * 31 + mimeType.hashCode() : result) * 31;
        result = (contentUri.hashCode() + result) * 31;
        result = (Long.valueOf(dateTaken).hashCode() + result) * 31;
        return Long.valueOf(duration).hashCode() + result;
    }

    public static DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            return ((MediaSource) oldItem).mediaId == ((MediaSource) newItem).mediaId;
        }

        @Override
        public final boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            MediaSource o = (MediaSource) oldItem;
            MediaSource n = (MediaSource) newItem;

            // Contents match only when the kind flags, the capture flag, the URI path and the
            // displayed duration all agree. Durations that round to the same whole second
            // therefore count as unchanged.
            return o.isImage() == n.isImage()
                    && o.isVideo() == n.isVideo()
                    && MediaUtils.isGif(o.mimeType) == MediaUtils.isGif(n.mimeType)
                    && o.mediaId == -1 == (n.mediaId == -1)
                    && o.contentUri.getPath().equals(n.contentUri.getPath())
                    && o.getFormattedDuration().equals(n.getFormattedDuration());
        }
    };

    public final String getFormattedDuration() {
        // Items that are not videos get an empty string, so their duration is never shown.
        if (!isVideo()) {
            return "";
        }
        // The duration is in milliseconds and is turned into whole seconds, so 65000 becomes 65
        // and formats as "01:05".
        return DateUtils.formatElapsedTime(duration / 1000);
    }

    /**
     * The camera tile of the grid is the row with id -1.
     */
    public final boolean isCapture() {
        return mediaId == -1;
    }

    /**
     * The item at the cursor's row; missing duration or date columns read as 0.
     */
    public static MediaSource valueOf(Cursor cursor) {
        // getColumnIndex returns -1 when a column is missing from the projection, which is what
        // the >= 0 checks below handle.
        int durationIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DURATION);
        int dateIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_TAKEN);
        // The _ID and MIME_TYPE columns are required, and getColumnIndexOrThrow throws
        // IllegalArgumentException if either one is missing.
        return new MediaSource(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)),
                dateIndex >= 0 ? cursor.getLong(dateIndex) : 0,
                durationIndex >= 0 ? cursor.getLong(durationIndex) : 0,
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)));
    }

    public final boolean isImage() {
        return MediaUtils.isImage(mimeType);
    }

    public final boolean isVideo() {
        return MediaUtils.isVideo(mimeType);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly: id, MIME type, URI, date
        // taken, duration.
        dest.writeLong(this.mediaId);
        dest.writeString(this.mimeType);
        dest.writeParcelable(this.contentUri, 0);
        dest.writeLong(this.dateTaken);
        dest.writeLong(this.duration);
    }

    public MediaSource(Parcel in) {
        this.mediaId = in.readLong();
        this.mimeType = in.readString();
        // The Uri class loader is passed so that the parcelled URI can be rebuilt.
        this.contentUri = in.readParcelable(Uri.class.getClassLoader());
        this.dateTaken = in.readLong();
        this.duration = in.readLong();
    }

    public static final Creator<MediaSource> CREATOR = new Creator<MediaSource>() {
        @NonNull
        @Override
        public final MediaSource createFromParcel(Parcel source) {
            return new MediaSource(source);
        }

        @NonNull
        @Override
        public final MediaSource[] newArray(int size) {
            return new MediaSource[size];
        }
    };
}
