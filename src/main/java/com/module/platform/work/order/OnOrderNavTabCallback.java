/*
 * Lets a tab report its status and hear when it becomes visible.
 */
package com.module.platform.work.order;

import com.module.platform.data.model.OrderTradeStatus;

public interface OnOrderNavTabCallback {
    OrderTradeStatus getCurrentStatus();

    void onCurrentVisibleNavTab(OrderTradeStatus status);
}
