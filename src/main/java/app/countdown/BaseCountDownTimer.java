package app.countdown;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.android.basis.countdown.LifecycleCountDownTimer;

/** 以1秒为间隔回调的倒计时 */
public abstract class BaseCountDownTimer {

    public final long millisInFuture;
    public final long countDownInterval;
    public long stopTime;
    public boolean mCancelled = false;

    /**
     * @param millisInFuture The number of millis in the future from the call
     *   to {@link #start()} until the countdown is done.
     */
    public BaseCountDownTimer(long millisInFuture) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = 1000;
    }

    /**
     * Start the countdown.
     */
    public synchronized final void start() {
        startFor(millisInFuture);
    }

    /**
     * 倒计时|毫秒
     * @param deadline 截止
     */
    public synchronized final void startFor(long deadline) {
        // Clearing the cancel flag first lets a cancelled timer start again; queued ticks of an
        // earlier start are removed, so only one tick chain runs.
        mCancelled = false;
        mHandler.removeMessages(MSG);
        // A zero or negative deadline fires the finish callback at once and schedules no ticks.
        if (deadline <= 0) {
            // Every subclass must be a LifecycleCountDownTimer; any other subclass throws
            // ClassCastException here and in handleMessage.
            Runnable finishCallback = ((LifecycleCountDownTimer) this).finishRunnable;
            if (finishCallback != null) {
                finishCallback.run();
            }
        } else {
            // elapsedRealtime is monotonic, so wall-clock changes do not move the stop time.
            stopTime = SystemClock.elapsedRealtime() + deadline;
            Message msg = mHandler.obtainMessage(MSG);
            mHandler.sendMessage(msg);
        }
    }

    private static final int MSG = 1;

    // handles counting down
    public final Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {

            // Locks the same monitor as startFor, so stopTime and the cancel flag are read
            // consistently.
            synchronized (BaseCountDownTimer.this) {
                if (mCancelled) {
                    return;
                }
                final long millisLeft = stopTime - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    Runnable finishCallback = ((LifecycleCountDownTimer) BaseCountDownTimer.this).finishRunnable;
                    if (finishCallback != null) {
                        finishCallback.run();
                    }
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    Consumer<Long> tickCallback = ((LifecycleCountDownTimer) BaseCountDownTimer.this).tickListener;
                    if (tickCallback != null) {
                        tickCallback.accept(millisLeft);
                    }
                    // take into account the tick callback taking time to execute
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

                    // special case: the tick callback took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += countDownInterval;

                    // Example: a tick callback that takes 2300 ms gives a delay of 1000 - 2300 =
                    // -1300. The loop adds 1000 twice to reach 700, so ticks stay on the
                    // one-second grid. The delay is capped at the time left, so the finish comes on
                    // time.
                    delay = Math.min(delay, stopTime - SystemClock.elapsedRealtime());
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };

    /**
     * Pads a number with a leading zero if it is < 10.
     *
     * @param number the number to pad
     * @return a padded String representation of number
     */
    @NonNull
    public static String padTwoDigits(int number) {
        // Any value under 10 takes the padded branch, including negatives.
        return number < 10 ? "0" + number : String.valueOf(number);
    }
}
