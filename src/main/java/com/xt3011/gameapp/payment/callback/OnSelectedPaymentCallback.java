/*
 * Reports the chosen payment method. The argument may be null, so implementers must handle that
 * case.
 */
package com.xt3011.gameapp.payment.callback;

import androidx.annotation.Nullable;

import com.xt3011.gameapp.payment.PaymentMethod;

public interface OnSelectedPaymentCallback {
    void onCallback(@Nullable PaymentMethod paymentMethod);
}
