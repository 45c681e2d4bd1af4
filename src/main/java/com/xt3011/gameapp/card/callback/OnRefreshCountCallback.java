/*
 * Passes an updated count for a single VoucherStatus.
 */
package com.xt3011.gameapp.card.callback;

import app.card.VoucherStatus;

public interface OnRefreshCountCallback {
    void onRefreshCount(VoucherStatus status, int count);
}
