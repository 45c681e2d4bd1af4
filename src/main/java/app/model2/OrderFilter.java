/*
 * Pairs each order filter with a status code and a label; the codes do not follow declaration
 * order, e.g. PENDING is 4.
 */
package app.model2;

public enum OrderFilter {
    ALL(0, "全部订单"),
    PENDING(4, "待审核"),
    DELIVERY(1, "待发放"),
    REJECTED(2, "已驳回"),
    GRANT(3, "已发放");

    public final int type;
    public final String name;

    private OrderFilter(int _type, String _name) {
        this.type = _type;
        this.name = _name;
    }
}
