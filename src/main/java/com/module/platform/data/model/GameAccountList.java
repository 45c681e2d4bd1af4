/*
 * Describes one game account the user owns, parsed from JSON and carried across components as a
 * Parcelable. It holds ids, current and old nickname, create, update and delete times as strings,
 * status flags, token, pi and mac. As a SelectableItem it supplies getDisplayName for a picker.
 * The parcel constructor and writeToParcel move all sixteen fields in one shared order that
 * differs from the declaration order, so any change must edit both methods in step.
 */
package com.module.platform.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import select.SelectableItem;

public class GameAccountList implements SelectableItem, Parcelable {

    public static final Parcelable.Creator<GameAccountList> CREATOR = new Parcelable.Creator<GameAccountList>() {
        @Override
        public GameAccountList createFromParcel(Parcel in) {
            return new GameAccountList(in);
        }

        @Override
        public GameAccountList[] newArray(int size) {
            return new GameAccountList[size];
        }
    };

    // 账号ID
    @SerializedName("id")
    private int accountId;

    // 游戏ID
    @SerializedName("game_id")
    private int gameId;

    // 游戏用户ID
    @SerializedName("uid")
    private String uid;

    // 游戏昵称
    @SerializedName("nickname")
    private String nickname;

    @SerializedName("old_nickname")
    private String oldNickname;

    // 创建时间
    @SerializedName("createtime")
    private String createTime;

    // 更新时间
    @SerializedName("updatetime")
    private String updateTime;

    // 删除时间
    @SerializedName("deletetime")
    private String deleteTime;

    // 状态
    @SerializedName("status")
    private int status;

    @SerializedName("real_status")
    private int realStatus;

    @SerializedName("is_transfer")
    private int isTransfer;

    @SerializedName("is_default")
    private int isDefault;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("token")
    private String token;

    @SerializedName("pi")
    private String personalInfo;

    @SerializedName("mac")
    private String mac;

    /**
     * Reads account id, user id, game id, nickname, old nickname, uid, status, create time,
     * transfer and default flags, mac, pi, real status, token, update time and delete time. A
     * mismatch with writeToParcel would shift every later value into the wrong field or type.
     */
    public GameAccountList(Parcel parcel) {
        this.accountId = parcel.readInt();
        this.userId = parcel.readInt();
        this.gameId = parcel.readInt();
        this.nickname = parcel.readString();
        this.oldNickname = parcel.readString();
        this.uid = parcel.readString();
        this.status = parcel.readInt();
        this.createTime = parcel.readString();
        this.isTransfer = parcel.readInt();
        this.isDefault = parcel.readInt();
        this.mac = parcel.readString();
        this.personalInfo = parcel.readString();
        this.realStatus = parcel.readInt();
        this.token = parcel.readString();
        this.updateTime = parcel.readString();
        this.deleteTime = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Shows the nickname unchanged, unlike TradeGameAccount, which marks status 0.
     */
    @Override
    public final String getDisplayName() {
        return nickname;
    }

    public final String getNickname() {
        return nickname;
    }

    public final String getUid() {
        return uid;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Write order mirrors the parcel constructor field by field. A null string written here is
        // read back as null.
        parcel.writeInt(this.accountId);
        parcel.writeInt(this.userId);
        parcel.writeInt(this.gameId);
        parcel.writeString(this.nickname);
        parcel.writeString(this.oldNickname);
        parcel.writeString(this.uid);
        parcel.writeInt(this.status);
        parcel.writeString(this.createTime);
        parcel.writeInt(this.isTransfer);
        parcel.writeInt(this.isDefault);
        parcel.writeString(this.mac);
        parcel.writeString(this.personalInfo);
        parcel.writeInt(this.realStatus);
        parcel.writeString(this.token);
        parcel.writeString(this.updateTime);
        parcel.writeString(this.deleteTime);
    }
}
