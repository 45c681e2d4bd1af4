/*
 * Holds one comment-reply notice for the message center, filled by Gson from the listed JSON names
 * and passed as a Parcelable. It has two sets of accessors: instance getters, where getContent and
 * getParentContent replace blank text with an empty string, and static getters that return the raw
 * fields. The DiffUtil callback uses only the static ones, so it compares stored values as they
 * are. markAsLiked, markAsRead and setSupport mutate a notice in place, and each of those fields
 * is part of the content comparison.
 */
package com.module.platform.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.android.basis.helper.TextHelper;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * 消息中心-评论回复 数据
 */
public class MsgCommentNoticeList implements Parcelable {

	@SerializedName("game_id")
	private int gameId;
	@SerializedName("username")
	private String username;
	@SerializedName("nickname")
	private String nickname;
	@SerializedName("portrait")
	private String portrait;
	@SerializedName("content")
	private String content;
	@SerializedName("state")
	private int state;
	@SerializedName("overrule")
	private String overrule;
	@SerializedName("current_level")
	private int currentLevel;
	@SerializedName("pid")
	private String pid;
	@SerializedName("mid")
	private String mid;
	@SerializedName("support")
	private int support;
	@SerializedName("createtime")
	private String createTime;
	/**
	 * The id is a string here, unlike the int counters, and row identity in the diff rests on it.
	 */
	@SerializedName("id")
	private String id;
	@SerializedName("is_like")
	private int isLike;
	@SerializedName("is_read")
	private int isRead;
	@SerializedName("parent_content")
	private String parentContent;
	/**
	 * Unix form of the creation time, kept alongside the text createTime and compared separately
	 * in the diff.
	 */
	@SerializedName("createtime_unix")
	private int createTimeUnix;

	/**
	 * Reads in the same order writeToParcel writes. The int and string slots alternate, so any
	 * reordering misreads every later field.
	 */
	public MsgCommentNoticeList(Parcel in) {
		gameId = in.readInt();
		username = in.readString();
		nickname = in.readString();
		portrait = in.readString();
		content = in.readString();
		state = in.readInt();
		overrule = in.readString();
		currentLevel = in.readInt();
		pid = in.readString();
		mid = in.readString();
		support = in.readInt();
		createTime = in.readString();
		id = in.readString();
		isLike = in.readInt();
		isRead = in.readInt();
		parentContent = in.readString();
		createTimeUnix = in.readInt();
	}

	/**
	 * Returns "" when content is blank. The static getContent(MsgCommentNoticeList) below returns
	 * the raw value instead, and only that one is used by the diff.
	 */
	public String getContent () {
		return (TextHelper.isNotBlank(content)) ? content : "";
	}

	public String getCreateTime () {
		return createTime;
	}

	public int getGameId () {
		return gameId;
	}

	public String getId () {
		return id;
	}

	public int getIsLike () {
		return isLike;
	}

	public int getIsRead () {
		return isRead;
	}

	public String getMid () {
		return mid;
	}

	public String getNickname () {
		return nickname;
	}

	public String getOverrule () {
		return overrule;
	}

	public String getParentContent () {
		return (TextHelper.isNotBlank(parentContent)) ? parentContent : "";
	}

	public String getPortrait () {
		return portrait;
	}

	public int getState () {
		return state;
	}

	public int getSupport () {
		return support;
	}

	/**
	 * Sets isLike to 1 and leaves support unchanged; the count is updated separately through
	 * setSupport.
	 */
	public void markAsLiked () {
		isLike = 1;
	}

	/**
	 * Sets isRead to 1 in place. Since isRead is compared in areContentsTheSame, a diff against
	 * the old copy reports a change.
	 */
	public void markAsRead () {
		isRead = 1;
	}

	public void setSupport (int support) {
		this.support = support;
	}

	@Override
	public int describeContents () {
		return 0;
	}

	/**
	 * Must keep the constructor's order, field for field.
	 */
	@Override
	public void writeToParcel (Parcel dest, int flags) {
		dest.writeInt(gameId);
		dest.writeString(username);
		dest.writeString(nickname);
		dest.writeString(portrait);
		dest.writeString(content);
		dest.writeInt(state);
		dest.writeString(overrule);
		dest.writeInt(currentLevel);
		dest.writeString(pid);
		dest.writeString(mid);
		dest.writeInt(support);
		dest.writeString(createTime);
		dest.writeString(id);
		dest.writeInt(isLike);
		dest.writeInt(isRead);
		dest.writeString(parentContent);
		dest.writeInt(createTimeUnix);
	}

	public static final Creator<MsgCommentNoticeList> CREATOR = new Creator<MsgCommentNoticeList>() {
		@Override
		public MsgCommentNoticeList createFromParcel(Parcel in) {
			return new MsgCommentNoticeList(in);
		}

		@Override
		public MsgCommentNoticeList[] newArray(int size) {
			return new MsgCommentNoticeList[size];
		}
	};

	/**
	 * Raw accessor with no blank substitution. It shares its name with the instance getContent(),
	 * and overload resolution picks this one only when a notice is passed as the argument.
	 */
	public static String getContent(MsgCommentNoticeList noticeList) {
		return noticeList.content;
	}

	public static int getState(MsgCommentNoticeList noticeList) {
		return noticeList.state;
	}

	public static String getOverrule(MsgCommentNoticeList noticeList) {
		return noticeList.overrule;
	}

	public static int getCurrentLevel(MsgCommentNoticeList noticeList) {
		return noticeList.currentLevel;
	}

	public static String getPid(MsgCommentNoticeList noticeList) {
		return noticeList.pid;
	}

	public static String getMid(MsgCommentNoticeList noticeList) {
		return noticeList.mid;
	}

	public static String getId(MsgCommentNoticeList noticeList) {
		return noticeList.id;
	}

	public static String getUsername(MsgCommentNoticeList noticeList) {
		return noticeList.username;
	}

	public static int getSupport(MsgCommentNoticeList noticeList) {
		return noticeList.support;
	}

	public static String getCreateTime(MsgCommentNoticeList noticeList) {
		return noticeList.createTime;
	}

	public static int getGameId(MsgCommentNoticeList noticeList) {
		return noticeList.gameId;
	}

	public static int getIsLike(MsgCommentNoticeList noticeList) {
		return noticeList.isLike;
	}

	public static int getIsRead(MsgCommentNoticeList noticeList) {
		return noticeList.isRead;
	}

	public static String getParentContent(MsgCommentNoticeList noticeList) {
		return noticeList.parentContent;
	}

	public static int getCreateTimeUnix(MsgCommentNoticeList noticeList) {
		return noticeList.createTimeUnix;
	}

	public static String getNickname(MsgCommentNoticeList noticeList) {
		return noticeList.nickname;
	}

	public static String getPortrait(MsgCommentNoticeList noticeList) {
		return noticeList.portrait;
	}

	public static final DiffUtil.ItemCallback<MsgCommentNoticeList> diffCallback = new DiffUtil.ItemCallback<MsgCommentNoticeList>() {
		@Override
		public boolean areItemsTheSame(@NonNull MsgCommentNoticeList father, @NonNull MsgCommentNoticeList daughter) {
			return getId(father).equals(getId(daughter));
		}

		@Override
		public boolean areContentsTheSame(@NonNull MsgCommentNoticeList father, @NonNull MsgCommentNoticeList daughter) {
			return getUsername(father).equals(getUsername(daughter))
					&& getNickname(father).equals(getNickname(daughter))
					&& getPortrait(father).equals(getPortrait(daughter))
					&& getContent(father).equals(getContent(daughter))
					&& (getState(father) == getState(daughter))
					&& Objects.equals(getOverrule(father), getOverrule(daughter))
					&& (getCurrentLevel(father) == getCurrentLevel(daughter))
					&& getPid(father).equals(getPid(daughter))
					&& getMid(father).equals(getMid(daughter))
					&& (getSupport(father) == getSupport(daughter))
					&& getCreateTime(father).equals(getCreateTime(daughter))
					&& (getGameId(father) == getGameId(daughter))
					&& (getIsLike(father) == getIsLike(daughter))
					&& (getIsRead(father) == getIsRead(daughter))
					&& Objects.equals(getParentContent(father), getParentContent(daughter))
					&& (getCreateTimeUnix(father) == getCreateTimeUnix(daughter));
		}
	};

	/**
	 * The name the list adapter uses for {@link #diffCallback}.
	 */
	public static final DiffUtil.ItemCallback<MsgCommentNoticeList> DIFF_CALLBACK = diffCallback;
}
