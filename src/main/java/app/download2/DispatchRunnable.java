/*
 * Holds one deferred callback as a Runnable and picks the call by kind. Kind 0 replays a
 * connection-info callback on a download record's listener, with count as the index and data as
 * the header map. Any other kind builds a countdown event from count and the order trade number in
 * data, and passes it to each listener of the order notifier in turn.
 */
package app.download2;

import app.order.OrderChangeNotifier;
import app.order.OrderCountdownEvent;
import app.order.OrderCountdownListener;

import download.core.DownloadRecord;

import java.util.List;
import java.util.Map;

public final class DispatchRunnable implements Runnable {

    public final int kind;

    public final Object target;

    public final int count;

    public final Object data;

    public DispatchRunnable(Object target, int count, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.count = count;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                DownloadRecord task = (DownloadRecord) this.target;
                task.listener.onConnectionInfo(task, this.count, (Map<String, List<String>>) this.data);
                break;
            }
            default: {

                OrderChangeNotifier _this = (OrderChangeNotifier) this.target;
                String orderTradeNo = (String) this.data;
                // Every listener in the loop receives this same event instance.
                final OrderCountdownEvent event = new OrderCountdownEvent(this.count, orderTradeNo, "", "", false);
                // A listener that adds or removes listeners during this loop causes
                // ConcurrentModificationException.
                for (OrderCountdownListener listener : _this.listeners) {
                    listener.onOrderCountDownTask(event);
                }

                break;
            }
        }
    }
}
