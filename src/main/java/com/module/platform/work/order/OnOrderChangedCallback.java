/*
 * Receives each countdown tick or finish for an order.
 */
package com.module.platform.work.order;

public interface OnOrderChangedCallback {
    void onOrderCountDownTask(OrderCountDownTaskBody body);
}
