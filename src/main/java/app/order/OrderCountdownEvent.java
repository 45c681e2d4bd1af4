package app.order;

/**
 * One tick of an order's 5-minute pay countdown, or (countingDown false) its end.
 */
public final class OrderCountdownEvent {

    public final int orderId;
    public final String orderNo;
    public final String createTime;
    /**
     * The remaining time as shown, e.g. "00:04:59"; empty for the end notice.
     */
    public final String countdownText;
    public final boolean countingDown;

    public OrderCountdownEvent(int orderId, String orderNo, String createTime, String countdownText,
                               boolean countingDown) {
        this.orderId = orderId;
        this.orderNo = orderNo;
        this.createTime = createTime;
        this.countdownText = countdownText;
        this.countingDown = countingDown;
    }

    public int getOrderId() {
        return orderId;
    }

    public boolean isCountingDown() {
        return countingDown;
    }

    public boolean isFinished() {
        return !countingDown;
    }
}
