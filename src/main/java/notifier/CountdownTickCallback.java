package notifier;

import androidx.core.util.Consumer;

import com.android.basis.countdown.LifecycleCountDownTimer;

import java.util.ArrayList;

import app.countdown.BaseCountDownTimer;
import app.order.OrderChangeNotifier;
import app.order.OrderCountdownEvent;
import app.order.OrderCountdownListener;

/**
 * Tick callback of an unpaid order's pay countdown: formats the milliseconds left as
 * hours:minutes:seconds and sends it to the notifier's listeners.
 */
public final class CountdownTickCallback implements Consumer<Long> {

    public final OrderChangeNotifier notifier;
    public final LifecycleCountDownTimer timer;
    public final int orderId;
    public final String orderNo;
    public final String createTime;

    public CountdownTickCallback(OrderChangeNotifier notifier, LifecycleCountDownTimer timer, int orderId,
                                 String orderNo, String createTime) {
        this.notifier = notifier;
        this.timer = timer;
        this.orderId = orderId;
        this.orderNo = orderNo;
        this.createTime = createTime;
    }

    @Override
    public void accept(Long millisLeft) {
        // 3725000 ms gives 01:02:05.
        int hours = (int) (millisLeft / (60 * 60 * 1000));
        int minutes = (int) (millisLeft % (60 * 60 * 1000) / (60 * 1000));
        int seconds = (int) (millisLeft % (60 * 1000) / 1000);
        String showTime = String.format("%s:%s:%s", BaseCountDownTimer.padTwoDigits(hours),
                BaseCountDownTimer.padTwoDigits(minutes), BaseCountDownTimer.padTwoDigits(seconds));
        OrderCountdownEvent event = new OrderCountdownEvent(orderId, orderNo, createTime, showTime, true);
        // A listener may unregister while it handles the tick, so a copy is walked.
        for (OrderCountdownListener listener : new ArrayList<>(notifier.listeners))
            listener.onOrderCountDownTask(event);
    }
}
