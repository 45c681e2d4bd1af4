package com.xt3011.gameapp.card.callback;

import com.xt3011.gameapp.card.CardVoucherStatus;

public interface OnRefreshCountCallback {
    /**
     * count is the number of cards or vouchers in the given status.
     */
    void onRefreshCount(CardVoucherStatus status, int count);
}
