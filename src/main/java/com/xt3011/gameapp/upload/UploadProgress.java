/*
 * Immutable progress sample for one upload: the file path, the bytes sent and the total bytes. It
 * is Parcelable so it can be written to and rebuilt from a Parcel.
 */
package com.xt3011.gameapp.upload;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadProgress implements android.os.Parcelable {
	private final String uploadPath;
	private final long currentSize;
	private final long totalSize;

	public UploadProgress(String uploadPath, long currentSize, long totalSize) {
		this.uploadPath = uploadPath;
		this.currentSize = currentSize;
		this.totalSize = totalSize;
	}

	/**
	 * Fields must be read in the order writeToParcel writes them: path, current size, then total
	 * size.
	 */
	protected UploadProgress(Parcel in) {
		uploadPath = in.readString();
		currentSize = in.readLong();
		totalSize = in.readLong();
	}

	//get

	public String getUploadPath() {
		return uploadPath;
	}

	public long getCurrentSize() {
		return currentSize;
	}

	public long getTotalSize() {
		return totalSize;
	}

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

	@Override
	public int describeContents() {
		// No file descriptors are held, so no content flags are reported.
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(uploadPath);
		dest.writeLong(currentSize);
		dest.writeLong(totalSize);
	}
}
