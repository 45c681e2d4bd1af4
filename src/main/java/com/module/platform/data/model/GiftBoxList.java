/*
 * Models a gift box entry that Gson fills from JSON by the listed field names and that travels
 * between Android components as a Parcelable. String getters turn blank values into empty strings,
 * so callers and the list diff always compare non-null text. The stock counters num and numGift
 * feed a derived progress percentage. markAsReceived, setKey and setNum change a loaded item in
 * place, and every field they touch is part of the content comparison.
 */
package com.module.platform.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.TextHelper;
import com.google.gson.annotations.SerializedName;

public class GiftBoxList implements Parcelable {

	@SerializedName("id")
	private int id = 0;
	@SerializedName("num")
	private int num = 0;
	@SerializedName("game_id")
	private int gameId = 0;
	@SerializedName("numgift")
	private int numGift = 0;
	@SerializedName("gift_status")
	private int giftStatus = 0;
	@SerializedName("key")
	private String key = "";
	@SerializedName("name")
	private String name;
	@SerializedName("Instructions")
	private String instructions;
	@SerializedName("starttime")
	private String startTime;
	@SerializedName("endtime")
	private String endTime;
	@SerializedName("content")
	private String content;
	@SerializedName("gamename")
	private String gameName;
	@SerializedName("icon")
	private String icon;

	/**
	 * Reads fields in exactly the order writeToParcel writes them: int id, then name, num,
	 * instructions and so on. Changing one side without the other shifts every later value into
	 * the wrong field.
	 */
	public GiftBoxList(Parcel in) {
		id = in.readInt();
		name = in.readString();
		num = in.readInt();
		instructions = in.readString();
		startTime = in.readString();
		endTime = in.readString();
		content = in.readString();
		gameId = in.readInt();
		numGift = in.readInt();
		gameName = in.readString();
		icon = in.readString();
		giftStatus = in.readInt();
		key = in.readString();
	}

	/**
	 * Static accessor that the diff callback uses as the row identity.
	 */
	public static int getItemId(GiftBoxList giftBoxList) {
		return giftBoxList.id;
	}

	public int getNum() {
		return num;
	}

	public int getNumGift() {
		return numGift;
	}

	/**
	 * Returns the share of numGift already taken, as a whole percent: (numGift - num) / numGift,
	 * scaled by 100 through FormatUtils and then cut to an int by intValue. For example, numGift
	 * 200 and num 50 give 150 / 200, which scales to 75. When num is zero or negative, the box
	 * counts as fully taken and 100 is returned without dividing.
	 */
	public int getProgressPercent() {
		if (num <= 0) {
			return 100;
		}
		return FormatUtils.multiply(FormatUtils.divide(numGift - num, numGift), 100).intValue();
	}

	public String getStartTime() {
		return TextHelper.isNotBlank(startTime) ? startTime : "";
	}

	/**
	 * Sets the status to 1 in place. Because giftStatus is compared in areContentsTheSame, a diff
	 * against the old copy reports the row as changed.
	 */
	public void markAsReceived() {
		giftStatus = 1;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setNum(int num) {
		this.num = num;
	}

	@Override
	public int describeContents () {
		return 0;
	}

	public String getContent () {
		return (TextHelper.isNotBlank(content)) ? content : "";
	}

	public String getEndTime () {
		return (TextHelper.isNotBlank(endTime)) ? endTime : "";
	}

	public int getGameId () {
		return gameId;
	}

	public String getGameName () {
		return (TextHelper.isNotBlank(gameName)) ? gameName : "";
	}

	public int getGiftStatus () {
		return giftStatus;
	}

	public String getIcon () {
		return (TextHelper.isNotBlank(icon)) ? icon : "";
	}

	public int getId () {
		return id;
	}

	/**
	 * The write order must match the Parcel constructor field for field.
	 */
	@Override
	public void writeToParcel (Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeInt(num);
		dest.writeString(instructions);
		dest.writeString(startTime);
		dest.writeString(endTime);
		dest.writeString(content);
		dest.writeInt(gameId);
		dest.writeInt(numGift);
		dest.writeString(gameName);
		dest.writeString(icon);
		dest.writeInt(giftStatus);
		dest.writeString(key);
	}

	public String getInstructions () {
		return (TextHelper.isNotBlank(instructions)) ? instructions : "";
	}

	public String getKey () {
		return (TextHelper.isNotBlank(key)) ? key : "";
	}

	public String getName () {
		return (TextHelper.isNotBlank(name)) ? name : "";
	}

	public static final Creator<GiftBoxList> CREATOR = new Creator<GiftBoxList>() {
		@Override
		public GiftBoxList createFromParcel(Parcel in) {
			return new GiftBoxList(in);
		}

		@Override
		public GiftBoxList[] newArray(int size) {
			return new GiftBoxList[size];
		}
	};

	public static final DiffUtil.ItemCallback<GiftBoxList> diffCallback = new DiffUtil.ItemCallback<GiftBoxList>() {
		@Override
		public boolean areItemsTheSame(@NonNull GiftBoxList father, @NonNull GiftBoxList daughter) {
			return getItemId(father) == getItemId(daughter);
		}

		@Override
		public boolean areContentsTheSame(@NonNull GiftBoxList father, @NonNull GiftBoxList daughter) {
			return (father.getName().equals(daughter.getName()))
					&& (father.getNum() == daughter.getNum())
					&& (father.getInstructions().equals(daughter.getInstructions()))
					&& (father.getStartTime().equals(daughter.getStartTime()))
					&& (father.getEndTime().equals(daughter.getEndTime()))
					&& (father.getContent().equals(daughter.getContent()))
					&& (father.getGameId() == daughter.getGameId())
					&& (father.getGameName().equals(daughter.getGameName()))
					&& (father.getIcon().equals(daughter.getIcon()))
					&& (father.getNumGift() == daughter.getNumGift())
					&& (father.getGiftStatus() == daughter.getGiftStatus())
					&& (father.getKey().equals(daughter.getKey()))
					&& (father.getProgressPercent() == daughter.getProgressPercent());
		}
	};

}
