/*
 * Holds a promotional image URL, a start and end time, and an is_show flag read from JSON,
 * parcelled in field order. It is exposed as a ResultSource whose result is the object itself.
 */
package com.module.platform.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.popup2.ResultSource;

public class SummerDayActivity implements Parcelable, ResultSource {

	@SerializedName("imageUrl")
	private String imageUrl;
	@SerializedName("startTime")
	private String startTime;
	@SerializedName("endTime")
	private String endTime;
	@SerializedName("is_show")
	private int isShow;

	/**
	 * Reads imageUrl, startTime, endTime and isShow in writeToParcel's order.
	 */
	public SummerDayActivity(Parcel in) {
		imageUrl = in.readString();
		startTime = in.readString();
		endTime = in.readString();
		isShow = in.readInt();
	}

	@Override
	public int describeContents () {
		return 0;
	}

	public String getImageUrl () {
		return imageUrl;
	}

	@Override
	public Object getResult () {
		return this;
	}

	public int getIsShow () {
		return isShow;
	}

	@Override
	public void writeToParcel (Parcel dest, int flags) {
		dest.writeString(imageUrl);
		dest.writeString(startTime);
		dest.writeString(endTime);
		dest.writeInt(isShow);
	}

	public static final Creator<SummerDayActivity> CREATOR = new Creator<SummerDayActivity>() {
		@Override
		public SummerDayActivity createFromParcel(Parcel in) {
			return new SummerDayActivity(in);
		}

		@Override
		public SummerDayActivity[] newArray(int size) {
			return new SummerDayActivity[size];
		}
	};

}
