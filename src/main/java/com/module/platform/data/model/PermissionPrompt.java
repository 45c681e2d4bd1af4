/*
 * Immutable permission prompt made of a drawable id, a title and a message. It is parcelled in
 * that order and compared by a DiffUtil callback that keys rows on the title.
 */
package com.module.platform.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.android.basis.helper.TextHelper;

public class PermissionPrompt implements Parcelable {

	@DrawableRes
	public final int iconResId;
	public final String title;
	public final String message;

	public PermissionPrompt(@DrawableRes int iconResId, String title, String message) {
		this.iconResId = iconResId;
		this.title = title;
		this.message = message;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(@NonNull Parcel dest, int flags) {
		dest.writeInt(iconResId);
		dest.writeString(title);
		dest.writeString(message);
	}

	/**
	 * Reads iconResId, title and message in writeToParcel's order.
	 */
	public PermissionPrompt(@NonNull Parcel in) {
		this.iconResId = in.readInt();
		this.title = in.readString();
		this.message = in.readString();
	}

	public static final Parcelable.Creator<PermissionPrompt> CREATOR = new Parcelable.Creator() {
		@NonNull
		@Override
		public PermissionPrompt createFromParcel(Parcel in) {
			return new PermissionPrompt(in);
		}

		@NonNull
		@Override
		public PermissionPrompt[] newArray(int size) {
			return new PermissionPrompt[size];
		}
	};

	public static final DiffUtil.ItemCallback<PermissionPrompt> diffCallback = new DiffUtil.ItemCallback<PermissionPrompt>() {
		@Override
		public boolean areItemsTheSame(@NonNull PermissionPrompt father, @NonNull PermissionPrompt daughter) {
			return (TextHelper.isNotBlank(father.title) ? father.title : "")
					.equals(TextHelper.isNotBlank(daughter.title) ? daughter.title : "");
		}

		@Override
		public boolean areContentsTheSame(@NonNull PermissionPrompt father, @NonNull PermissionPrompt daughter) {
			return (father.iconResId == daughter.iconResId)
					&& (TextHelper.isNotBlank(father.message) ? father.message : "")
					.equals(TextHelper.isNotBlank(daughter.message) ? daughter.message : "");
		}
	};

	/**
	 * The name the permission dialog uses for {@link #diffCallback}.
	 */
	public static final DiffUtil.ItemCallback<PermissionPrompt> PERMISSION_PROMPT_DIFF_CALLBACK = diffCallback;
}
