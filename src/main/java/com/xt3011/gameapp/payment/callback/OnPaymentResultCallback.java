/*
 * Receives a payment outcome as a code, a sub-code and a message.
 */
package com.xt3011.gameapp.payment.callback;

public interface OnPaymentResultCallback {
    void onResult(int code,int subCode, String message);
}
