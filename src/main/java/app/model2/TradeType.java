/*
 * Status codes and labels for account-trade records, grouped into a list entry, buy-record
 * statuses and sell-record statuses. Codes repeat across groups, e.g. BUY_UNPAID and SOLD_PENDING
 * are both 1, so an int alone does not pick a constant; the two find methods map a code within one
 * group.
 */
package app.model2;

import androidx.annotation.NonNull;

public enum TradeType {

    TRADE_LIST(-1, "账号交易列表"),

    /*      Buy record status values     */
    BUY_ALL(0, "全部记录"),
    BUY_UNPAID(1, "待支付"),
    BUY_COMPLETED(2, "已完成"),
    BUY_CANCELED(3, "已取消"),
    BUY_REFUND(4, "已退款"),

    /*      Sell record status values    */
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

    TradeType(int type, String text){
        this.type = type;
        this.text = text;
    }

    @NonNull
    public static TradeType findBuyStatusByStatus(int status){

        // Codes 1 to 4 map to their buy status; anything else, such as 0 or 9, falls back to
        // BUY_ALL.
        switch (status){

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

    @NonNull
    public static TradeType findSoldStatusByStatus(int status){

        // Codes 1 to 7 map to their sell status, e.g. 5 gives SOLD_REJECTED; any other code gives
        // SOLD_ALL.
        switch (status){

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

    @NonNull
    public static TradeType[] getBuyStatusList(){
        // A new array on each call; BUY_REFUND is left out, though findBuyStatusByStatus(4)
        // returns it.
        return new TradeType[]{ BUY_ALL, BUY_UNPAID, BUY_COMPLETED, BUY_CANCELED };
    }

    @NonNull
    public static TradeType[] getSoldStatusList(){
        // Follows declaration order, so the codes run 0, 1, 5, 2, 4, 3, 6; SOLD_PROTECTION (7) is
        // not included.
        return new TradeType[]{ SOLD_ALL, SOLD_PENDING, SOLD_REJECTED, SOLD_OFFER, SOLD_UNPAID, SOLD_OUT, SOLD_SHELVES };
    }
}
