package com.module.platform.oss;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class UploadProgress implements Parcelable {
    private final String uploadPath;
    private final long currentSize;
    private final long totalSize;

    /**
     * Instantiates a new Upload progress.
     *
     * @param uploadPath  the upload path
     * @param currentSize the current size
     * @param totalSize   the total size
     */
    public UploadProgress(String uploadPath, long currentSize, long totalSize) {
        this.uploadPath = uploadPath;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }

    /**
     * Instantiates a new Upload progress.
     *
     * @param in the in
     */
    protected UploadProgress(Parcel in) {
        // Fields must be read in the same order writeToParcel writes them: string, long, long.
        uploadPath = in.readString();
        currentSize = in.readLong();
        totalSize = in.readLong();
    }


    /**
     * Gets upload path.
     *
     * @return the upload path
     */
    public String getUploadPath() {
        return uploadPath;
    }

    /**
     * Gets current size.
     *
     * @return the current size
     */
    public long getCurrentSize() {
        return currentSize;
    }

    /**
     * Gets total size.
     *
     * @return the total size
     */
    public long getTotalSize() {
        return totalSize;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(uploadPath);
        dest.writeLong(currentSize);
        dest.writeLong(totalSize);
    }

    /**
     * The constant CREATOR.
     */
    public static final Creator<UploadProgress> CREATOR = new Creator<UploadProgress>() {
        @Override
        public UploadProgress createFromParcel(Parcel in) {
            return new UploadProgress(in);
        }

        @Override
        public UploadProgress[] newArray(int size) {
            return new UploadProgress[size];
        }
    };
}
