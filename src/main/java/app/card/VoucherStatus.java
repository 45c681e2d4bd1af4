package app.card;

/**
 * 券状态：1未使用，2已使用，3已过期
 */
public enum VoucherStatus {

    UNUSED(1, "未使用"),
    USED(2, "已使用"),
    EXPIRED(3, "已过期");

    /**
     * Status code that StatusTab passes to the list fragments; text becomes the tab title.
     */
    public final int index;
    public final String text;

    VoucherStatus(int index, String text) {
        this.index = index;
        this.text = text;
    }
}
