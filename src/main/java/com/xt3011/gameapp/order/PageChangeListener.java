/*
 * Tells order-list listeners which status tab became visible when the pager's page changes. The
 * selected index is mapped through the status array. Only listeners that are lifecycle owners, are
 * resumed, and already track that status are called.
 */
package com.xt3011.gameapp.order;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import app.model2.TradeType;

import app.order.OrderChangeNotifier;
import app.order.OrderCountdownListener;

import java.util.ArrayList;

public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final TradeType[] statuses;

    public PageChangeListener(TradeType[] statuses) {
        this.statuses = statuses;
    }

    @Override
    public final void onPageSelected(int position) {
        OrderChangeNotifier instance = OrderChangeNotifier.getInstance();
        // The index must lie within statuses. TradeOrderSecondaryFragment builds its pages from
        // this same array, so each position matches its status.
        TradeType currentStatus = statuses[position];
        // Iterating a copy means a listener that registers or unregisters inside its callback does
        // not disturb the loop.
        for (OrderCountdownListener each : new ArrayList<>(instance.listeners)) {
            if (each instanceof LifecycleOwner) {
                //只有标记在前台
                Lifecycle lf = ((LifecycleOwner) each).getLifecycle();
                if (lf.getCurrentState() == Lifecycle.State.RESUMED && each.getCurrentStatus() == currentStatus)
                    each.onCurrentVisibleNavTab(currentStatus);
            }
        }
    }
}
