/*
 * Holds one game account with id, game id, uid, nickname, a status flag, game name and icon, built
 * either by the full constructor or from a Parcel. As a SelectableItem it supplies getDisplayName,
 * which marks accounts with status 0 by appending 不可交易 in parentheses. The parcel constructor
 * reads the seven fields in the same order writeToParcel writes them.
 */
package com.module.platform.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import select.SelectableItem;

/**
 * One of the user's game accounts as Transaction/getTransactionPgame lists them for the release
 * form's account picker: the role of GameAccountList with fewer fields, plus game name and icon.
 */
public class TradeGameAccount implements SelectableItem, Parcelable {

    public static final Parcelable.Creator<TradeGameAccount> CREATOR = new Parcelable.Creator<TradeGameAccount>() {
        @Override
        public TradeGameAccount createFromParcel(Parcel in) {
            return new TradeGameAccount(in);
        }

        @Override
        public TradeGameAccount[] newArray(int size) {
            return new TradeGameAccount[size];
        }
    };
    //id
    @SerializedName("id")
    private int accountId;

    @SerializedName("game_id")
    private int gameId;

    @SerializedName("uid")
    private String uid;

    @SerializedName("nickname")
    private String nickname;

    //0 不可交易
    @SerializedName("status")
    private int status;

    @SerializedName("game_name")
    private String gameName;

    @SerializedName("icon")
    private String icon;

    /**
     * Stores the arguments as given, with no null checks or defaults.
     */
    public TradeGameAccount(int accountId, int gameId, String uid, String nickname, int status, String gameName, String icon) {
        this.accountId = accountId;
        this.gameId = gameId;
        this.uid = uid;
        this.nickname = nickname;
        this.status = status;
        this.gameName = gameName;
        this.icon = icon;
    }

    public TradeGameAccount(Parcel in) {
        this.accountId = in.readInt();
        this.gameId = in.readInt();
        this.uid = in.readString();
        this.nickname = in.readString();
        this.status = in.readInt();
        this.gameName = in.readString();
        this.icon = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String getDisplayName() {
        // Status 0 gets the suffixed form, and any other value, negatives included, gets the bare
        // nickname. For example, nickname "abc" gives "abc(不可交易)" when status is 0 and "abc" when
        // status is 1. A null nickname formats as "null(不可交易)" for status 0 and stays null
        // otherwise.
        return status == 0 ? String.format("%s(不可交易)", nickname) : nickname;
    }

    public final int getAccountId() {
        return accountId;
    }

    public final String getNickname() {
        return nickname;
    }

    public final int getStatus() {
        return status;
    }

    public final String getUid() {
        return uid;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Order must match the Parcel constructor: account id, game id, uid, nickname, status,
        // game name, icon.
        parcel.writeInt(this.accountId);
        parcel.writeInt(this.gameId);
        parcel.writeString(this.uid);
        parcel.writeString(this.nickname);
        parcel.writeInt(this.status);
        parcel.writeString(this.gameName);
        parcel.writeString(this.icon);
    }
}
