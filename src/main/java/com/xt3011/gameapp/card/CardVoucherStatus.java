/*
 * Voucher states, each pairing an index from 1 to 3 with a Chinese text.
 */
package com.xt3011.gameapp.card;

public enum CardVoucherStatus {
    UNUSED(1, "未使用"),
    USED(2, "已使用"),
    EXPIRED(3, "已过期");

    public final int index;
    public final String text;

    CardVoucherStatus(int index, String text) {
        this.index = index;
        this.text = text;
    }
}
