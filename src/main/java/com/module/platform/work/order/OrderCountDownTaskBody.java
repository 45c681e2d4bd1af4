/*
 * Immutable snapshot of one order's countdown: id, order number, creation time, formatted time
 * left and whether the countdown is still running. The create overloads chain into the full
 * constructor, filling any omitted creation or display time with an empty string, and the
 * SerializedName keys fix the names Gson reads and writes. showTime is public as well as exposed
 * through its getter.
 */
package com.module.platform.work.order;

import com.google.gson.annotations.SerializedName;

public class OrderCountDownTaskBody {
    @SerializedName("id")
    private final int id;
    @SerializedName("order_no")
    private final String orderNo;
    @SerializedName("create_time")
    private final String createTime;
    @SerializedName("show_time")
    public final String showTime;
    /**
     * OrderChangedHelper sets this true on each tick and false once the timer finishes.
     */
    @SerializedName("countdown_task_status")
    private final boolean countdownTaskStatus;

    public OrderCountDownTaskBody(
            int id,
            String orderNo,
            String createTime,
            String showTime,
            boolean countdownTaskStatus) {
        this.id = id;
        this.orderNo = orderNo;
        this.createTime = createTime;
        this.showTime = showTime;
        this.countdownTaskStatus = countdownTaskStatus;
    }

    /**
     * Chains through the four-argument overload, so createTime and showTime both end up empty.
     */
    public static OrderCountDownTaskBody create(int id, String orderNo, boolean status) {
        return create(id, orderNo, "", status);
    }

    public static OrderCountDownTaskBody create(
            int id,
            String orderNo,
            String createTime,
            boolean status) {
        return create(id, orderNo, createTime, "", status);
    }

    public static OrderCountDownTaskBody create(
            int id,
            String orderNo,
            String createTime,
            String showTime,
            boolean status) {
        return new OrderCountDownTaskBody(id, orderNo, createTime, showTime, status);
    }

    public int getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getShowTime() {
        return showTime;
    }

    public boolean isCountdownTaskStatus() {
        return countdownTaskStatus;
    }
}
