/*
 * Lists the status filters for bought and sold account trades, each with its numeric code and
 * display text, and maps incoming codes back to constants. Codes repeat across the two groups, so
 * a code only has meaning together with the buy or sell side it came from.
 */
package com.module.platform.data.model;

/**
 * 账号交易列表状态
 * 购号
 * 0 全部记录
 * 1 待支付
 * 2 已完成
 * 3 已取消
 * 4 已退款
 * 卖号
 * 0 全部记录
 * 1 待审核
 * 2 出售中
 * 3 已售出
 * 4 待付款
 * 5 已驳回
 * 6 已下架
 * 7 保护期
 */
public enum OrderTradeStatus {
    /**
     * TRADE_LIST uses -1, a code that neither find method returns.
     */
    TRADE_LIST(-1, "账号交易列表"),
    //买入
    BUY_ALL(0, "全部记录"),
    BUY_UNPAID(1, "待支付"),
    BUY_COMPLETED(2, "已完成"),
    BUY_CANCELED(3, "已取消"),
    BUY_REFUND(4, "已退款"),

    //卖出
    SOLD_ALL(0, "全部记录"),
    SOLD_PENDING(1, "待审核"),
    SOLD_REJECTED(5, "已驳回"),
    SOLD_OFFER(2, "出售中"),
    SOLD_UNPAID(4, "待付款"),
    SOLD_OUT(3, "已售出"),
    SOLD_SHELVES(6, "已下架"),
    SOLD_PROTECTION(7, "保护期");


    public final int type;
    public final String text;

    OrderTradeStatus(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public static OrderTradeStatus[] getBuyStatusList() {
        return new OrderTradeStatus[]{BUY_ALL, BUY_UNPAID, BUY_COMPLETED, BUY_CANCELED};
    }

    /**
     * Any code outside 1 to 4, such as 0 or -1, falls back to BUY_ALL instead of failing.
     */
    public static OrderTradeStatus findBuyStatusByStatus(int status) {
        switch (status) {
            case 1:
                return BUY_UNPAID;
            case 2:
                return BUY_COMPLETED;
            case 3:
                return BUY_CANCELED;
            case 4:
                return BUY_REFUND;
            default:
                return BUY_ALL;
        }
    }

    public static OrderTradeStatus[] getSoldStatusList() {
        // Array order is display order, not code order: the codes run 0, 1, 5, 2, 4, 3, 6.
        return new OrderTradeStatus[]{SOLD_ALL, SOLD_PENDING, SOLD_REJECTED, SOLD_OFFER, SOLD_UNPAID, SOLD_OUT, SOLD_SHELVES};
    }

    /**
     * Codes 1 to 7 map one to one; anything else, including 0, yields SOLD_ALL.
     */
    public static OrderTradeStatus findSoldStatusByStatus(int status) {
        switch (status) {
            case 1:
                return SOLD_PENDING;
            case 2:
                return SOLD_OFFER;
            case 3:
                return SOLD_OUT;
            case 4:
                return SOLD_UNPAID;
            case 5:
                return SOLD_REJECTED;
            case 6:
                return SOLD_SHELVES;
            case 7:
                return SOLD_PROTECTION;
            default:
                return SOLD_ALL;
        }
    }
}
