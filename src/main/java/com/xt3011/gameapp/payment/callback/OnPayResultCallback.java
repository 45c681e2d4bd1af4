/*
 * Single-method callback receiving a payment result code, platform number and message.
 */
package com.xt3011.gameapp.payment.callback;

public interface OnPayResultCallback {

    void onResult(int code, int platform, String msg);
}
