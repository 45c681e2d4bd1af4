/*
 * Singleton hub for order events with three channels: a LiveEvent carrying lists of changed
 * OrderTradeStatus values, a list of OnOrderChangedCallback listeners fed by per-order countdown
 * timers, and a list of OnOrderNavTabCallback listeners told when their tab is switched to.
 * startCountDownTask builds a timer bound to the owner's lifecycle whose ticks and finish are
 * fanned out to every registered countdown listener as OrderCountDownTaskBody values. Both
 * listener lists are plain ArrayLists with no locking.
 */
package com.module.platform.work.order;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.arch.event.LiveEvent;
import com.android.basis.countdown.LifecycleCountDownTimer;

import app.countdown.BaseCountDownTimer;
import com.android.basis.helper.DateHelper;
import com.module.platform.data.db.TimestampHelper;
import com.module.platform.data.model.OrderTradeStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class OrderChangedHelper {
    /**
     * Five minutes in milliseconds (1000 × 60 × 5 = 300000), measured from the order's creation
     * time.
     */
    private static final long ORDER_WAIT_PAY_TIME = 1000L * 60 * 5;

    private static volatile OrderChangedHelper helper = null;

    public static OrderChangedHelper getDefault() {
        if (null == helper) {
            synchronized (OrderChangedHelper.class) {
                if (null == helper) {
                    helper = new OrderChangedHelper();
                }
            }
        }
        return helper;
    }

    private final List<OnOrderChangedCallback> orderCountDownTaskCallbacks = new ArrayList<>();

    /**
     * Objects that are not OnOrderChangedCallback are ignored without error; registering the same
     * object twice makes it receive each body twice, and unregister removes one occurrence per
     * call.
     */
    public void register(Object object) {
        if (object instanceof OnOrderChangedCallback) {
            orderCountDownTaskCallbacks.add((OnOrderChangedCallback) object);
        }
    }

    public void unregister(Object object) {
        if (object instanceof OnOrderChangedCallback) {
            orderCountDownTaskCallbacks.remove(object);
        }
    }

    // ---------- 订单状态发生改变
    private final LiveEvent<List<OrderTradeStatus>> orderChangedEvent = new LiveEvent<>();

    public LiveEvent<List<OrderTradeStatus>> getOrderChangedEvent() {
        return orderChangedEvent;
    }

    /**
     * Arrays.asList gives a fixed-size view over the varargs array, so observers cannot add or
     * remove items from the published list.
     */
    public void notifyOrderStatusChanged(OrderTradeStatus... wrapper) {
        orderChangedEvent.setValue(Arrays.asList(wrapper));
    }

    /**
     * Keeps the statuses whose type differs from the given one; e.g. type 2 with statuses of types
     * 1, 2 and 3 publishes those of types 1 and 3. An empty list is still published when all match
     * or none are passed.
     */
    public void notifyOrderStatusChanged(int type, OrderTradeStatus... wrapper) {
        List<OrderTradeStatus> filterList = new ArrayList<>();
        for (OrderTradeStatus status : wrapper) {
            if (type != status.type) {
                filterList.add(status);
            }
        }
        orderChangedEvent.setValue(filterList);
    }

    // ---------- 倒计时
    public void startCountDownTask(LifecycleOwner owner, int id, String no, String time) {
        // A null date makes the creation timestamp fall back to 0 below.
        Date otherDate = DateHelper.findDateByTimestamp(time);
        long localTimestamp = TimestampHelper.getDefault()
                .getServerTimestamp();
        long otherTimestamp = null != otherDate ? otherDate.getTime() : 0L;

        // Time left = window − (server now − creation); e.g. an order created 2 minutes earlier by
        // server time gets 300000 − 120000 = 180000 ms. The server timestamp from TimestampHelper
        // is used rather than the device clock.
        LifecycleCountDownTimer timer = new LifecycleCountDownTimer(owner, ORDER_WAIT_PAY_TIME - (localTimestamp - otherTimestamp));
        timer.tickListener = timestamp -> {
            // Splits the remaining milliseconds: 3725000 ms gives 3725000 / 3600000 = 1 hour,
            // 125000 / 60000 = 2 minutes and 5000 / 1000 = 5 seconds.
            int hours = (int) (timestamp / (60 * 60 * 1000));
            int minute = (int) (timestamp % (60 * 60 * 1000) / (60 * 1000));
            int second = (int) (timestamp % (60 * 1000) / (1000));

            // 格式化为 时:分:秒
            String showTime = String.format("%s:%s:%s", BaseCountDownTimer.padTwoDigits(hours), BaseCountDownTimer.padTwoDigits(minute), BaseCountDownTimer.padTwoDigits(second));
            // Each tick re-sends the order's id, number and creation time with status true.
            notifyOrderCountDownTask(OrderCountDownTaskBody.create(id, no, time, showTime, true));
        };
        // The short create overload leaves createTime and showTime empty and sets status false.
        timer.finishRunnable = () -> notifyOrderCountDownTask(OrderCountDownTaskBody.create(id, no, false));
        timer.start();
    }

    /**
     * Callbacks run in registration order; one that registers or unregisters during this loop can
     * make the ArrayList iterator throw ConcurrentModificationException.
     */
    private void notifyOrderCountDownTask(OrderCountDownTaskBody body) {
        for (OnOrderChangedCallback callback : orderCountDownTaskCallbacks) {
            callback.onOrderCountDownTask(body);
        }
    }

    private final List<OnOrderNavTabCallback> orderFragmentVisibleCallbacks = new ArrayList<>();

    /**
     * Only owners that also implement OnOrderNavTabCallback are kept; any other owner is ignored.
     */
    public void addOnOrderNavTabCallback(LifecycleOwner owner) {
        if (owner instanceof OnOrderNavTabCallback) {
            orderFragmentVisibleCallbacks.add((OnOrderNavTabCallback) owner);
        }
    }

    public void removeOnOrderNavTabCallback(LifecycleOwner owner) {
        if (owner instanceof OnOrderNavTabCallback) {
            orderFragmentVisibleCallbacks.remove(owner);
        }
    }

    /**
     * Notifies just the callbacks that are lifecycle owners in the RESUMED state whose current
     * status is this one, compared with ==; paused tabs and tabs for other statuses are skipped.
     */
    public void notifyOrderNavTabSwitch(OrderTradeStatus status) {
        for (OnOrderNavTabCallback callback : orderFragmentVisibleCallbacks) {
            if (callback instanceof LifecycleOwner
                    && ((LifecycleOwner) callback).getLifecycle().getCurrentState() == Lifecycle.State.RESUMED
                    && callback.getCurrentStatus() == status
            ) {
                callback.onCurrentVisibleNavTab(status);
            }
        }
    }
}
