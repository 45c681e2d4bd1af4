/*
 * Model of one coupon, filled by Gson from the server's JSON names and carried between screens as
 * a Parcelable. Accessors often give a field a second, screen-facing name. For example,
 * getApplyGame and setUsageRange both reach gameName, and getValidTime, getExpiryDate and
 * setCloseTime all reach endTime. The two booleans, received and canUse, carry no @SerializedName,
 * so Gson reads them only under their field names. Both travel in parcels as single bytes.
 */
package com.module.platform.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A coupon: one of the account's coupons (cardvoucher/myCoupon) or one a game offers, copied
 * from its list for the detail page. Some values are read under more than one name.
 */
public class CouponBody implements Parcelable {
    /**
     * Rows match by coupon id and compare what the list row shows.
     */
    public static final DiffUtil.ItemCallback<CouponBody> DIFF_CALLBACK = new DiffUtil.ItemCallback<CouponBody>() {
        @Override
        public boolean areItemsTheSame(@NonNull CouponBody oldItem, @NonNull CouponBody newItem) {
            // Identity is the coupon id; two entries with the same id are the same row to the list
            // differ.
            return oldItem.couponId == newItem.couponId;
        }

        @Override
        public boolean areContentsTheSame(@NonNull CouponBody oldItem, @NonNull CouponBody newItem) {
            // Compares six fields, so a change in game name, condition or time limit alone does
            // not rebind the row.
            return Objects.equals(oldItem.name, newItem.name)
                    && Objects.equals(oldItem.amount, newItem.amount)
                    && Objects.equals(oldItem.threshold, newItem.threshold)
                    && Objects.equals(oldItem.endTime, newItem.endTime)
                    && oldItem.status == newItem.status
                    && oldItem.received == newItem.received;
        }
    };

    @SerializedName("id")
    private int couponId;
    @SerializedName("game_id")
    private int gameId;
    /**
     * The game the coupon is for (its range of use).
     */
    @SerializedName("game_name")
    private String gameName;
    @SerializedName("name")
    private String name;
    /**
     * Kept as text and compared as text, so "10" and "10.00" count as different contents.
     */
    @SerializedName("amount")
    private String amount;
    /**
     * The order amount from which the coupon can be used.
     */
    @SerializedName("startfee")
    private String threshold;
    @SerializedName("starttime")
    private String startTime;
    @SerializedName("endtime")
    private String endTime;
    @SerializedName("time_limit")
    private String timeLimit;
    /**
     * Compared with == in the diff, so any change of status rebinds the row.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("condition")
    private String condition;
    @SerializedName("reasons")
    private String reasons;
    @SerializedName("createtime")
    private String createTime;
    @SerializedName("range")
    private String range;
    @SerializedName("limit_get")
    private int limitGet;
    /**
     * The JSON key "continue" is a Java keyword and cannot be a field name. setContinuable stores
     * 1 for true and 0 for false.
     */
    @SerializedName("continue")
    private int continueFlag;
    /**
     * Whether the account holds the coupon.
     */
    public boolean received;
    /**
     * Set through setCanUse or restored from a parcel, and read through canUse(); it is false
     * until set.
     */
    private boolean canUse;

    /**
     * Gson can build coupons through this constructor before filling in their fields.
     */
    public CouponBody() {
    }

    /**
     * Reads in the exact order writeToParcel writes. The two booleans come last as bytes, where
     * any non-zero byte means true.
     */
    protected CouponBody(Parcel in) {
        couponId = in.readInt();
        gameId = in.readInt();
        gameName = in.readString();
        name = in.readString();
        amount = in.readString();
        threshold = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        timeLimit = in.readString();
        status = in.readInt();
        condition = in.readString();
        reasons = in.readString();
        createTime = in.readString();
        range = in.readString();
        limitGet = in.readInt();
        continueFlag = in.readInt();
        received = in.readByte() != 0;
        canUse = in.readByte() != 0;
    }

    public static final Creator<CouponBody> CREATOR = new Creator<CouponBody>() {
        @Override
        public CouponBody createFromParcel(Parcel in) {
            return new CouponBody(in);
        }

        @Override
        public CouponBody[] newArray(int size) {
            return new CouponBody[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(couponId);
        dest.writeInt(gameId);
        dest.writeString(gameName);
        dest.writeString(name);
        dest.writeString(amount);
        dest.writeString(threshold);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(timeLimit);
        dest.writeInt(status);
        dest.writeString(condition);
        dest.writeString(reasons);
        dest.writeString(createTime);
        dest.writeString(range);
        dest.writeInt(limitGet);
        dest.writeInt(continueFlag);
        // Each boolean goes out as one byte, 1 or 0, matching the != 0 reads in the Parcel
        // constructor.
        dest.writeByte((byte) (received ? 1 : 0));
        dest.writeByte((byte) (canUse ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors in the parcel.
        return 0;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    /**
     * The game the coupon applies to.
     */
    public String getApplyGame() {
        // Reads gameName, which setUsageRange writes.
        return gameName;
    }

    public void setUsageRange(String usageRange) {
        // Stores into gameName, so getApplyGame returns this value.
        this.gameName = usageRange;
    }

    public String getName() {
        return name;
    }

    /**
     * Same value as getName.
     */
    public String getTitle() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getThreshold() {
        return threshold;
    }

    /**
     * A second name for getThreshold.
     */
    public String getMinimumAmount() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    /**
     * The end of the coupon's validity.
     */
    public String getValidTime() {
        return endTime;
    }

    /**
     * getValidTime and getExpiryDate both return endTime.
     */
    public String getExpiryDate() {
        return endTime;
    }

    public void setCloseTime(String closeTime) {
        // Writes endTime. This changes what getValidTime and getExpiryDate return and what the
        // diff compares.
        this.endTime = closeTime;
    }

    /**
     * The period of the coupon's activity (its time limit text).
     */
    public String getActivityTime() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * getUseConditions returns condition, and getUseDescription returns reasons.
     */
    public String getUseConditions() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getUseDescription() {
        return reasons;
    }

    public void setReasons(String reasons) {
        this.reasons = reasons;
    }

    /**
     * When the account received the coupon.
     */
    public String getReceiveTime() {
        return createTime;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    /**
     * How many of the coupon the account may still receive.
     */
    public int getRemainCount() {
        return limitGet;
    }

    public void setLimitGet(int limitGet) {
        this.limitGet = limitGet;
    }

    public void setContinuable(boolean continuable) {
        this.continueFlag = continuable ? 1 : 0;
    }

    public boolean canUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }
}
