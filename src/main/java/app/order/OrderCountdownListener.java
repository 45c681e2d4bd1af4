package app.order;

import androidx.annotation.NonNull;

import app.model2.TradeType;

/**
 * Registered in {@link OrderChangeNotifier#listeners}: the screens that show buy orders hear the
 * pay countdown of an order, and the order tabs hear which status tab the user switched to. Each
 * screen overrides the calls it needs.
 */
public interface OrderCountdownListener {

    /**
     * A tick of an order's pay countdown, or its end.
     */
    default void onOrderCountDownTask(@NonNull OrderCountdownEvent event) {
    }

    /**
     * The status this tab shows, or null for a screen that is not a status tab.
     */
    default TradeType getCurrentStatus() {
        return null;
    }

    /**
     * The tab of this status became the visible one.
     */
    default void onCurrentVisibleNavTab(@NonNull TradeType status) {
    }
}
