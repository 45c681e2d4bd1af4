/*
 * Maps rebate-order filters to codes and labels; declaration order differs from code order 0, 4,
 * 1, 2, 3.
 */
package com.module.platform.data.model;

public enum RebateStatus {
    ALL(0, "全部订单"),
    PENDING(4, "待审核"),
    DELIVERY(1, "待发放"),
    REJECTED(2, "已驳回"),
    GRANT(3, "已发放");

    public final int type;
    public final String name;

    RebateStatus(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
