/*
 * Counts down to an end time on the elapsedRealtime clock and delivers onTick and onFinish on the
 * main thread through a Handler that re-posts one message per tick. start fixes the end time,
 * pause saves the remaining milliseconds and removes the pending message, and restart calls start
 * again with that remainder. The handler reads isStop and isPause under the same instance lock, so
 * a message already queued when stopping or pausing does nothing.
 */
package com.android.basis.countdown;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * 可暂停、重新开始的倒计时,回调在主线程执行
 */
public abstract class CountDownTimer {

    private final long countdownInterval;
    private final long millisInFuture;
    private long stopTimeInFuture;
    private long pauseTimeInFuture;
    private boolean isStop = false;
    private boolean isPause = false;
    private boolean isFinishing = false;
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTimer.this) {
                if (isStop || isPause) {
                    return;
                }
                final long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();//剩余毫秒
                if (millisLeft <= 0) {
                    isFinishing = true;
                    onFinish();
                } else {
                    isFinishing = false;
                    long lastTickStart = SystemClock.elapsedRealtime();//时刻
                    onTick(millisLeft);// 立刻调用onTick
                    // If onTick overruns, the loop pushes the wait to the next interval boundary:
                    // with a 1000 ms interval and a 2300 ms onTick, delay starts at -1300 and
                    // becomes -300, then 700.
                    long delay = lastTickStart + countdownInterval - SystemClock.elapsedRealtime();
                    // onTick耗时超过间隔时,延迟补足到下一个间隔
                    while (delay < 0) {
                        delay += countdownInterval;
                    }
                    // The final wait is capped at the time left, so onFinish fires at the end time
                    // rather than up to a full interval late.
                    delay = Math.min(delay, stopTimeInFuture - SystemClock.elapsedRealtime());
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
    private static final int MSG = 1;

    /**
     * @param millisInFuture    剩余时间(毫秒)
     * @param countDownInterval 回调间隔(毫秒)
     */
    public CountDownTimer(long millisInFuture, long countDownInterval) {
        // For intervals above one second the total grows by 15 ms, so 5000 with a 2000 interval is
        // stored as 5015.
        if (countDownInterval > 1000) {
            millisInFuture += 15;
        }
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countDownInterval;
    }

    /**
     * @param millisInFuture 剩余时间(毫秒)
     */
    public CountDownTimer(long millisInFuture) {
        this(millisInFuture, 1000);
    }


    /**
     * 开始
     */
    public synchronized void start(long millisInFuture) {
        isStop = false;
        isPause = false;
        mHandler.removeMessages(MSG);
        // A zero or negative duration calls onFinish at once on the calling thread, not through
        // the handler, and leaves isFinishing unchanged.
        if (millisInFuture <= 0) {
            onFinish();
        } else {
            stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
            mHandler.sendMessage(mHandler.obtainMessage(MSG));
        }
    }

    public final synchronized void start() {
        start(millisInFuture);
    }

    /**
     * 停止
     */
    public final synchronized void stop() {
        isStop = true;
        mHandler.removeMessages(MSG);
    }

    /**
     * 暂停
     */
    public final synchronized void pause() {
        if (isStop) {
            return;
        }
        isPause = true;
        pauseTimeInFuture = stopTimeInFuture - SystemClock.elapsedRealtime();//剩余多少毫秒
        mHandler.removeMessages(MSG);
    }

    /**
     * 重新开始
     */
    public final synchronized void restart() {
        if (!isStop && isPause) {
            isPause = false;
            start(pauseTimeInFuture);
        }
    }

    /**
     * 是否结束
     */
    public final synchronized boolean isFinishing() {
        return isFinishing;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public String formatNum(int num) {
        return num < 10 ? "0" + num : String.valueOf(num);
    }
}
