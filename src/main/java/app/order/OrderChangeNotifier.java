package app.order;

import com.android.basis.arch.event.LiveEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model2.TradeType;

/**
 * Process-wide hub for trade order changes: {@link #changes} tells the trade hall and the order
 * lists which lists to reload, and {@link #listeners} hear pay countdowns and tab switches.
 * Called on the main thread.
 */
public final class OrderChangeNotifier {

    private static volatile OrderChangeNotifier instance;

    public static OrderChangeNotifier getInstance() {
        if (instance == null) {
            synchronized (OrderChangeNotifier.class) {
                if (instance == null)
                    instance = new OrderChangeNotifier();
            }
        }
        return instance;
    }

    /**
     * The lists whose content changed; each observer reloads when its own type is in the list.
     */
    public final LiveEvent<List<TradeType>> changes = new LiveEvent<>();

    /**
     * Screens registered while their view exists.
     */
    public final ArrayList<OrderCountdownListener> listeners = new ArrayList<>();

    public void notifyChanged(TradeType... types) {
        changes.setValue(Arrays.asList(types));
    }

    /**
     * Publishes the types whose code differs from type, so the tab that caused the change (and
     * reloads itself) is left out.
     */
    public void notifyChange(int type, TradeType... types) {
        List<TradeType> filtered = new ArrayList<>();
        for (TradeType each : types) {
            if (each.type != type)
                filtered.add(each);
        }
        changes.setValue(filtered);
    }
}
