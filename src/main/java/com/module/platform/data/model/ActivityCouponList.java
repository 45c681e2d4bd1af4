/*
 * Holds one coupon entry mapped from JSON through the @SerializedName keys, with a plain getter
 * and setter for each field. It also supplies a DiffUtil callback that a RecyclerView list adapter
 * can use to update coupon rows. Rows count as the same item when their ids match. They count as
 * unchanged only when amount, threshold, range, validity, receive state and project id all match.
 */
package com.module.platform.data.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

public class ActivityCouponList {
    public static DiffUtil.ItemCallback<ActivityCouponList> DIFF_ITEM = new DiffUtil.ItemCallback<ActivityCouponList>() {
        @Override
        public boolean areItemsTheSame(@NonNull ActivityCouponList oldItem, @NonNull ActivityCouponList newItem) {
            // Identity rests on id alone, so two entries with the same id but different amounts
            // are treated as one row whose content changed.
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(@NonNull ActivityCouponList oldItem, @NonNull ActivityCouponList newItem) {
            // equals is called on the old item's strings, so amount, threshold, range and termOf
            // must be non-null there; a null on the new side only makes the result false, and the
            // ints are compared with ==.
            return oldItem.amount.equals(newItem.amount)
                    && oldItem.threshold.equals(newItem.threshold)
                    && oldItem.range.equals(newItem.range)
                    && oldItem.termOf.equals(newItem.termOf)
                    && oldItem.receive == newItem.receive
                    && oldItem.projectId == newItem.projectId;
        }
    };
    /**
     * 优惠券ID
     */
    @SerializedName("id")
    private int id;
    /**
     * 抵扣金额
     */
    @SerializedName("amount")
    private String amount;
    /**
     * 使用门槛
     */
    @SerializedName("threshold")
    private String threshold;
    /**
     * 使用范围
     */
    @SerializedName("range")
    private String range;
    /**
     * 有效期
     */
    @SerializedName("term_of")
    private String termOf;
    /**
     * 领取状态
     */
    @SerializedName("receive")
    private int receive;
    /**
     * 项目ID
     */
    @SerializedName("project_id")
    private int projectId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getTermOf() {
        return termOf;
    }

    public void setTermOf(String termOf) {
        this.termOf = termOf;
    }

    /**
     * receive is an int code; this class defines no named values for it.
     */
    public int getReceive() {
        return receive;
    }

    public void setReceive(int receive) {
        this.receive = receive;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }
}
