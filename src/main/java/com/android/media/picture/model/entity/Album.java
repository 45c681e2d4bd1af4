/*
 * Album describes one media bucket for an album list: its bucket id, cover image, name, item count
 * and whether it is selected. The bucket id is the album's identity, and the id "-1" marks the
 * combined album of all media, whose display name comes from a string resource instead of its
 * stored name. The diff callback lets a list adapter update rows by comparing those fields, and
 * the Parcel methods write and read the fields in one fixed order.
 */
package com.android.media.picture.model.entity;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.xt3011.gameapp.R;

public class Album implements Parcelable {

    // 默认查询全部照片专辑id
    public static final String allAlbumId = String.valueOf(-1);
    public static final int placeholderResId = R.drawable.draw_media_placeholder;

    public final String bucketId;
    public final Uri coverUri;
    public final String name;
    /**
     * The count is not final because addCaptureCount can raise it after the album is built.
     */
    public long count;
    public boolean selected;

    public Album(String bucketId, Uri coverUri, String name, long count) {

        this.bucketId = bucketId;
        this.coverUri = coverUri;
        this.name = name;
        this.count = count;
        this.selected = false;
    }

    /**
     * Both methods cast their arguments to Album, so the callback only works for lists that hold
     * Album items.
     */
    public static DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            return ((Album) oldItem).bucketId.equals(((Album) newItem).bucketId);
        }

        @Override
        public final boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            Album o = (Album) oldItem;
            Album n = (Album) newItem;

            // Only the cover paths are compared, so two URIs that differ only in scheme or
            // authority count as the same cover.
            return o.coverUri.getPath().equals(n.coverUri.getPath())
                    && o.count == n.count
                    && o.name.equals(n.name)
                    && o.selected == n.selected;
        }
    };

    public final boolean isAll() {
        return allAlbumId.equals(bucketId);
    }

    /**
     * Counts the camera tile that the all-media album shows first.
     */
    public final void addCaptureCount() {
        count++;
    }

    public final String getDisplayName(Context context) {
        return allAlbumId.equals(bucketId) ? context.getString(R.string.album_name_all) : name;
    }


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        // The field order here must match the Parcel constructor below, or the fields will be read
        // back into the wrong places.
        dest.writeString(bucketId);
        dest.writeParcelable(coverUri, flags);
        dest.writeString(name);
        dest.writeLong(count);
        // The selection flag is written as a byte, 1 for true and 0 for false, and read back as
        // any nonzero value.
        dest.writeByte(selected ? (byte) 1 : (byte) 0);
    }

    public Album(@NonNull Parcel in) {
        this.bucketId = in.readString();
        this.coverUri = in.readParcelable(Uri.class.getClassLoader());
        this.name = in.readString();
        this.count = in.readLong();
        this.selected = in.readByte() != 0;
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @NonNull
        @Override
        public final Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @NonNull
        @Override
        public final Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
