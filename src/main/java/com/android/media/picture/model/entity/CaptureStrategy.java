/*
 * CaptureStrategy holds whether camera capture is enabled, the content provider authority used for
 * captured files, and an optional target directory. withDefault keeps a strategy the caller
 * supplied and builds one only when the argument is null.
 */
package com.android.media.picture.model.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CaptureStrategy implements Parcelable {

    public final boolean enabled;

    public final String authority;
    public final String directory;


    /**
     * This constructor always enables capture and leaves the directory null.
     */
    public CaptureStrategy(String authority) {
        this.enabled = true;
        this.authority = authority;
        this.directory = null;
    }

    public CaptureStrategy(boolean enabled, String authority, String directory) {
        this.enabled = enabled;
        this.authority = authority;
        this.directory = directory;
    }

    @NonNull
    public static CaptureStrategy withDefault(@NonNull Context context, @Nullable CaptureStrategy capture) {

        // For a package named com.example.app, the default authority is
        // "com.example.app.fileprovider".
        return capture == null ? new CaptureStrategy(context.getPackageName() + ".fileprovider") : capture;
    }


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        // Write and read order is enabled, authority, directory, and it must stay the same in both
        // places.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.authority);
        dest.writeString(this.directory);
    }

    public CaptureStrategy(@NonNull Parcel in) {
        this.enabled = in.readByte() != 0;
        this.authority = in.readString();
        this.directory = in.readString();
    }

    public static final Parcelable.Creator<CaptureStrategy> CREATOR = new Parcelable.Creator<CaptureStrategy>() {
        @NonNull
        @Override
        public final CaptureStrategy createFromParcel(Parcel source) {
            return new CaptureStrategy(source);
        }

        @NonNull
        @Override
        public final CaptureStrategy[] newArray(int size) {
            return new CaptureStrategy[size];
        }
    };
}
