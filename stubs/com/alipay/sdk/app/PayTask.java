// Stand-in for the Alipay SDK (the served 15.8.40 jar lacks the nested types these callers name): billing answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * One Alipay payment for an activity. The stand-in reaches no Alipay client or server, so no order
 * is ever paid: {@link #payV2} answers that the payment was not completed.
 */
public class PayTask {

    /** Alipay result status: the order string is empty or malformed. */
    private static final String STATUS_ORDER_ERROR = "4000";

    /** Alipay result status: the user left the payment without paying. */
    private static final String STATUS_CANCELLED = "6001";

    /** The answer the next {@link #payV2} call gives instead of its own; set only by tests. */
    private static Map<String, String> nextResultForTest;

    /** @param activity the screen the payment starts from; unused, since no Alipay screen opens */
    public PayTask(Activity activity) {
    }

    /**
     * Pays the order described by orderInfo. Blocks until the payment ends, so it must not run on
     * the main thread.
     *
     * @param isShowPayLoading whether to show a loading indicator meanwhile; this stand-in shows none
     * @return the keys resultStatus, result and memo; resultStatus "4000" for an empty order,
     *         otherwise "6001" (not paid)
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> forTest = takeNextResultForTest();
        if (forTest != null) {
            return forTest;
        }
        Map<String, String> result = new HashMap<>();
        if (orderInfo == null || orderInfo.trim().isEmpty()) {
            result.put("resultStatus", STATUS_ORDER_ERROR);
            result.put("memo", "订单信息有误");
        } else {
            result.put("resultStatus", STATUS_CANCELLED);
            result.put("memo", "支付未完成");
        }
        result.put("result", "");
        return result;
    }

    /** Hides the loading indicator of {@link #payV2}; this stand-in never shows one. */
    public void dismissLoading() {
    }

    /**
     * For tests only: makes the next {@link #payV2} call, in any PayTask, return result (a copy)
     * instead of its own answer. Null clears it.
     */
    public static synchronized void setNextResultForTest(Map<String, String> result) {
        nextResultForTest = result == null ? null : new HashMap<>(result);
    }

    private static synchronized Map<String, String> takeNextResultForTest() {
        Map<String, String> result = nextResultForTest;
        nextResultForTest = null;
        return result;
    }
}
