/*
 * Carries one buy order from the server to the order screens, and between screens as a Parcelable.
 * The constructor and create build it directly. CREATOR rebuilds it from a parcel by reading the
 * values back in exactly the order writeToParcel wrote them, so those two methods and the field
 * list must change together. DIFF_CALLBACK lets a list adapter match rows by id and rebind a row
 * only when one of the compared fields differs.
 */
package com.module.platform.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * A buy order of a game account as its detail page shows it: the listing bought, the order and,
 * once done, the account's login.
 */
public class TradeBuyOrderDetail implements Parcelable {
    /**
     * Rows match by order id and compare the order's state and numbers.
     */
    public static final DiffUtil.ItemCallback<TradeBuyOrderDetail> DIFF_CALLBACK = new DiffUtil.ItemCallback<TradeBuyOrderDetail>() {
        @Override
        public boolean areItemsTheSame(@NonNull TradeBuyOrderDetail oldItem, @NonNull TradeBuyOrderDetail newItem) {
            // Identity is the int id alone, so two objects with the same id are the same row even
            // if every other field differs.
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(@NonNull TradeBuyOrderDetail oldItem, @NonNull TradeBuyOrderDetail newItem) {
            // Objects.equals treats two nulls as equal, so a login that is null both before and
            // after counts as unchanged. Fields left out here, such as title or dealTime, never
            // make a row count as changed.
            return oldItem.status == newItem.status
                    && Objects.equals(oldItem.orderNo, newItem.orderNo)
                    && Objects.equals(oldItem.price, newItem.price)
                    && Objects.equals(oldItem.account, newItem.account)
                    && Objects.equals(oldItem.password, newItem.password);
        }
    };

    public final int id;
    public final int gameId;
    public final String gameIcon;
    public final String gameName;
    public final String title;
    public final String price;
    /**
     * The number of the trade listing that was bought.
     */
    public final String orderNumber;
    /**
     * The number of the buy order itself.
     */
    public final String orderNo;
    /**
     * status is the only non-final field, so it is the only value that can change on an instance
     * after it is built.
     */
    public int status;
    /**
     * The game account (sub-account) that is sold.
     */
    public final String subAccount;
    public final String serverName;
    public final String roleName;
    public final String createTime;
    /**
     * When the deal was completed.
     */
    public final String dealTime;
    /**
     * The login of the bought game account, shown once the order is done.
     */
    public final String account;
    /**
     * The password of the bought game account.
     */
    public final String password;

    /**
     * Arguments follow the parcel layout: two ints, six strings, status, then seven strings.
     */
    public TradeBuyOrderDetail(int id, int gameId, String gameIcon, String gameName, String title, String price, String orderNumber, String orderNo, int status, String subAccount, String serverName, String roleName, String createTime, String dealTime, String account, String password) {
        this.id = id;
        this.gameId = gameId;
        this.gameIcon = gameIcon;
        this.gameName = gameName;
        this.title = title;
        this.price = price;
        this.orderNumber = orderNumber;
        this.orderNo = orderNo;
        this.status = status;
        this.subAccount = subAccount;
        this.serverName = serverName;
        this.roleName = roleName;
        this.createTime = createTime;
        this.dealTime = dealTime;
        this.account = account;
        this.password = password;
    }

    public static TradeBuyOrderDetail create(int id, int gameId, String gameIcon, String gameName, String title, String price, String orderNumber, String orderNo, int status, String subAccount, String serverName, String roleName, String createTime, String dealTime, String account, String password) {
        return new TradeBuyOrderDetail(id, gameId, gameIcon, gameName, title, price, orderNumber, orderNo, status, subAccount, serverName, roleName, createTime, dealTime, account, password);
    }

    protected TradeBuyOrderDetail(Parcel in) {
        // Java evaluates arguments left to right, so the reads run in parameter order: readInt
        // twice, readString six times, readInt for status, then readString seven times, matching
        // writeToParcel.
        this(in.readInt(), in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    public static final Creator<TradeBuyOrderDetail> CREATOR = new Creator<TradeBuyOrderDetail>() {
        @Override
        public TradeBuyOrderDetail createFromParcel(Parcel in) {
            return new TradeBuyOrderDetail(in);
        }

        @Override
        public TradeBuyOrderDetail[] newArray(int size) {
            return new TradeBuyOrderDetail[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order of the parcel constructor. Moving or adding one write
        // without the matching read shifts every later value; for example, status would then be
        // read from a string slot.
        dest.writeInt(id);
        dest.writeInt(gameId);
        dest.writeString(gameIcon);
        dest.writeString(gameName);
        dest.writeString(title);
        dest.writeString(price);
        dest.writeString(orderNumber);
        dest.writeString(orderNo);
        dest.writeInt(status);
        dest.writeString(subAccount);
        dest.writeString(serverName);
        dest.writeString(roleName);
        dest.writeString(createTime);
        dest.writeString(dealTime);
        dest.writeString(account);
        dest.writeString(password);
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors are written into the parcel.
        return 0;
    }
}
