/*
 * Holds a game coupon, parsed from JSON and Parcelable so it can travel between components.
 * Diffing lives in a nested callback held as one shared static instance: identity is the coupon
 * id, and content is most of the coupon's fields. markReceived and setContinueFlag change compared
 * fields, so a changed coupon rebinds when diffed against its earlier copy.
 */
package com.module.platform.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

public class GameCouponList implements Parcelable {
    /**
     * One shared instance. The callback keeps no state, so every list can reuse it.
     */
    public static final CouponDiffCallback DIFF_CALLBACK = new CouponDiffCallback();

    public static class CouponDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public final boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            GameCouponList oldData = (GameCouponList) oldItem;
            GameCouponList nowData = (GameCouponList) newItem;

            // Calls equals on the old item's string fields, so those must be non-null. receive and
            // continueFlag are compared, so markReceived and setContinueFlag changes are detected.
            return oldData.threshold.equals(nowData.threshold)
                    && oldData.name.equals(nowData.name)
                    && oldData.range.equals(nowData.range)
                    && oldData.closeTime.equals(nowData.closeTime)
                    && oldData.amount.equals(nowData.amount)
                    && oldData.timeLimit.equals(nowData.timeLimit)
                    && oldData.reasons.equals(nowData.reasons)
                    && oldData.condition.equals(nowData.condition)
                    && oldData.status == nowData.status
                    && oldData.receive == nowData.receive
                    && oldData.continueFlag == nowData.continueFlag
                    && oldData.limitGet == nowData.limitGet;
        }

        @Override
        public final boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            GameCouponList oldData = (GameCouponList) oldItem;
            GameCouponList nowData = (GameCouponList) newItem;
            // Identity is couponId alone, so a coupon whose fields change stays the same item.
            return oldData.couponId == nowData.couponId;
        }
    }

    @SerializedName("id")
    private int couponId;
    @SerializedName("name")
    private String name;
    @SerializedName("amount")
    private String amount;
    @SerializedName("time_limit")
    private String timeLimit;
    @SerializedName("reasons")
    private String reasons;
    /**
     * The key is "continue", a Java keyword, so the field needs a different name.
     */
    @SerializedName("continue")
    private int continueFlag;
    @SerializedName("condition")
    private String condition;
    @SerializedName("status")
    private int status;
    @SerializedName("range")
    private String range;
    @SerializedName("threshold")
    private String threshold;
    @SerializedName("closetime")
    private String closeTime;
    @SerializedName("limit_get")
    private int limitGet;
    @SerializedName("receive")
    private int receive;

    /**
     * The order is couponId, name, amount, threshold, closeTime, status and so on, not declaration
     * order. It must match writeToParcel exactly.
     */
    public GameCouponList(Parcel in) {
        this.couponId = in.readInt();
        this.name = in.readString();
        this.amount = in.readString();
        this.threshold = in.readString();
        this.closeTime = in.readString();
        this.status = in.readInt();
        this.timeLimit = in.readString();
        this.range = in.readString();
        this.reasons = in.readString();
        this.condition = in.readString();
        this.receive = in.readInt();
        this.continueFlag = in.readInt();
        this.limitGet = in.readInt();
    }

    public final String getAmount() {
        return amount;
    }

    public final String getCloseTime() {
        return closeTime;
    }

    public final String getCondition() {
        return condition;
    }

    public final int getContinueFlag() {
        return continueFlag;
    }

    public final int getCouponId() {
        return couponId;
    }

    public final int getLimitGet() {
        return limitGet;
    }

    public final String getName() {
        return name;
    }

    public final String getRange() {
        return range;
    }

    public final String getReasons() {
        return reasons;
    }

    public final int getReceive() {
        return receive;
    }

    public final int getStatus() {
        return status;
    }

    public final String getThreshold() {
        return threshold;
    }

    public final String getTimeLimit() {
        return timeLimit;
    }

    public final void setContinueFlag(int continueFlag) {
        this.continueFlag = continueFlag;
    }

    /**
     * Sets the received flag to 1 on this instance only.
     */
    public final void markReceived() {
        receive = 1;
    }

    public static final Creator<GameCouponList> CREATOR = new Creator<GameCouponList>() {
        @Override
        public final GameCouponList createFromParcel(Parcel source) {
            return new GameCouponList(source);
        }

        @Override
        public final GameCouponList[] newArray(int size) {
            return new GameCouponList[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Write order that the Parcel constructor reads back. Change both together.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.couponId);
        dest.writeString(this.name);
        dest.writeString(this.amount);
        dest.writeString(this.threshold);
        dest.writeString(this.closeTime);
        dest.writeInt(this.status);
        dest.writeString(this.timeLimit);
        dest.writeString(this.range);
        dest.writeString(this.reasons);
        dest.writeString(this.condition);
        dest.writeInt(this.receive);
        dest.writeInt(this.continueFlag);
        dest.writeInt(this.limitGet);
    }

    /**
     * Returns the same value as getCloseTime.
     */
    public final String getClosetime() {
        return getCloseTime();
    }
}
