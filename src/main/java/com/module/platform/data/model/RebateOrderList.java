/*
 * Models a rebate application order from JSON, with game, role, recharge and review fields,
 * parcelled field by field and diffed for a list. Most string getters return "" for blank values,
 * but getStartTime, getTitle, getIcon and getNickname return the raw field, which may be null. The
 * has-checks combine status with a non-blank field to decide whether review output exists. A
 * three-argument constructor builds a partial order that holds only the id, game id and game name.
 */
package com.module.platform.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.android.basis.helper.TextHelper;
import com.google.gson.annotations.SerializedName;

public class RebateOrderList implements Parcelable {

	@SerializedName("id")
	private int id;
	@SerializedName("uid")
	private String uid;
	@SerializedName("user_id")
	private int userId;
	@SerializedName("game_id")
	private int gameId;
	@SerializedName("game_server")
	private String gameServer;
	@SerializedName("role_id")
	private String roleId;
	@SerializedName("role_name")
	private String roleName;
	@SerializedName("recharge_money")
	private String rechargeMoney;
	@SerializedName("recharge_time")
	private String rechargeTime;
	@SerializedName("apply_prop")
	private String applyProp;
	@SerializedName("remarks")
	private String remarks;
	@SerializedName("status")
	private int status;
	@SerializedName("createtime")
	private String createTime;
	@SerializedName("bt_id")
	private int btId;
	@SerializedName("finish_time")
	private String finishTime;
	@SerializedName("updatetime")
	private String updateTime;
	@SerializedName("admin_remarks")
	private String adminRemarks;
	@SerializedName("type_id")
	private String typeId;
	@SerializedName("endtime")
	private String endTime;
	@SerializedName("starttime")
	private String startTime;
	@SerializedName("btordernumber")
	private String btOrderNumber;
	@SerializedName("btspendordernumber")
	private String btSpendOrderNumber;
	@SerializedName("game_name")
	private String gameName;
	@SerializedName("icon")
	private String icon;
	@SerializedName("cp_id")
	private int cpId;
	@SerializedName("title")
	private String title;
	@SerializedName("nickname")
	private String nickname;

	/**
	 * All other fields keep Java defaults, strings null and ints 0. Status is therefore 0, so
	 * hasAdminRemarks and hasUpdateTime return false.
	 */
	public RebateOrderList(int id, int gameId, String gameName) {
		this.id = id;
		this.gameId = gameId;
		this.gameName = gameName;
	}

	/**
	 * Reads 27 values in writeToParcel's exact order. Reordering one side only would shift every
	 * later field.
	 */
	public RebateOrderList(Parcel in) {
		id = in.readInt();
		uid = in.readString();
		userId = in.readInt();
		gameId = in.readInt();
		gameServer = in.readString();
		roleId = in.readString();
		roleName = in.readString();
		rechargeMoney = in.readString();
		rechargeTime = in.readString();
		applyProp = in.readString();
		remarks = in.readString();
		status = in.readInt();
		createTime = in.readString();
		btId = in.readInt();
		finishTime = in.readString();
		updateTime = in.readString();
		adminRemarks = in.readString();
		typeId = in.readString();
		endTime = in.readString();
		startTime = in.readString();
		btOrderNumber = in.readString();
		btSpendOrderNumber = in.readString();
		gameName = in.readString();
		icon = in.readString();
		cpId = in.readInt();
		title = in.readString();
		nickname = in.readString();
	}

	public String getRechargeMoney() {
		return TextHelper.isNotBlank(rechargeMoney) ? rechargeMoney : "";
	}

	public String getRemarks() {
		return TextHelper.isNotBlank(remarks) ? remarks : "";
	}

	public String getRoleId() {
		return TextHelper.isNotBlank(roleId) ? roleId : "";
	}

	public String getRoleName() {
		return TextHelper.isNotBlank(roleName) ? roleName : "";
	}

	/**
	 * Returns the raw value, possibly null, unlike the blank-checked getters around it.
	 */
	public String getStartTime() {
		return startTime;
	}

	public int getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public String getUid() {
		return TextHelper.isNotBlank(uid) ? uid : "";
	}

	public String getUpdateTime() {
		return TextHelper.isNotBlank(updateTime) ? updateTime : "";
	}

	/**
	 * True only when status is non-zero and adminRemarks has visible text. With status 0 the
	 * remarks are ignored even if present.
	 */
	public boolean hasAdminRemarks() {
		return status != 0 && TextHelper.isNotBlank(adminRemarks);
	}

	/**
	 * Same status gate as hasAdminRemarks, applied to updateTime. For example, status 0 with a
	 * filled updateTime returns false.
	 */
	public boolean hasUpdateTime() {
		return status != 0 && TextHelper.isNotBlank(updateTime);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAdminRemarks() {
		return TextHelper.isNotBlank(adminRemarks) ? adminRemarks : "";
	}

	public String getApplyProp() {
		return TextHelper.isNotBlank(applyProp) ? applyProp : "";
	}

	public int getBtId() {
		return btId;
	}

	public String getBtOrderNumber() {
		return TextHelper.isNotBlank(btOrderNumber) ? btOrderNumber : "";
	}

	public String getCreateTime() {
		return TextHelper.isNotBlank(createTime) ? createTime : "";
	}

	public int getGameId() {
		return gameId;
	}

	public String getGameName() {
		return TextHelper.isNotBlank(gameName) ? gameName : "";
	}

	public String getGameServer() {
		return TextHelper.isNotBlank(gameServer) ? gameServer : "";
	}

	/**
	 * Field order mirrors the Parcel constructor exactly, including the int slots for userId,
	 * status, btId and cpId.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(uid);
		dest.writeInt(userId);
		dest.writeInt(gameId);
		dest.writeString(gameServer);
		dest.writeString(roleId);
		dest.writeString(roleName);
		dest.writeString(rechargeMoney);
		dest.writeString(rechargeTime);
		dest.writeString(applyProp);
		dest.writeString(remarks);
		dest.writeInt(status);
		dest.writeString(createTime);
		dest.writeInt(btId);
		dest.writeString(finishTime);
		dest.writeString(updateTime);
		dest.writeString(adminRemarks);
		dest.writeString(typeId);
		dest.writeString(endTime);
		dest.writeString(startTime);
		dest.writeString(btOrderNumber);
		dest.writeString(btSpendOrderNumber);
		dest.writeString(gameName);
		dest.writeString(icon);
		dest.writeInt(cpId);
		dest.writeString(title);
		dest.writeString(nickname);
	}

	public String getIcon() {
		return icon;
	}

	public int getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public static final Creator<RebateOrderList> CREATOR = new Creator<RebateOrderList>() {
		@Override
		public RebateOrderList createFromParcel(Parcel in) {
			return new RebateOrderList(in);
		}

		@Override
		public RebateOrderList[] newArray(int size) {
			return new RebateOrderList[size];
		}
	};

	public static final DiffUtil.ItemCallback<RebateOrderList> diffCallback = new DiffUtil.ItemCallback<RebateOrderList>() {
		@Override
		public boolean areItemsTheSame(@NonNull RebateOrderList father, @NonNull RebateOrderList daughter) {
			return father.getId() == daughter.getId();
		}

		@Override
		public boolean areContentsTheSame(@NonNull RebateOrderList father, @NonNull RebateOrderList daughter) {
			return father.getGameName().equals(daughter.getGameName())
					&& father.getGameServer().equals(daughter.getGameServer())
					&& father.getAdminRemarks().equals(daughter.getAdminRemarks())
					&& TextUtils.equals(father.getTitle(), daughter.getTitle())
					&& TextUtils.equals(father.getIcon(), daughter.getIcon())
					&& father.getCreateTime().equals(daughter.getCreateTime())
					&& (father.getStatus() == daughter.getStatus());
		}
	};

}
