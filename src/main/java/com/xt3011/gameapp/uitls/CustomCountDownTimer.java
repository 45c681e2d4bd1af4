/*
 * Wraps the platform CountDownTimer and forwards each tick, in whole seconds, and the finish to
 * one optional Callback.
 */
package com.xt3011.gameapp.uitls;

import android.os.CountDownTimer;

public class CustomCountDownTimer extends CountDownTimer {
    private Callback callback;

    public CustomCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (callback != null) {
            // Integer division truncates, so 2999 ms left is reported as 2.
            callback.onTick(millisUntilFinished/1000);
        }
    }

    @Override
    public void onFinish() {
        if (callback != null) {
            callback.onFinish();
        }
    }


    /**
     * Ticks and the finish are dropped while no callback is set.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        /**
         * currentTime is the number of seconds left, not milliseconds.
         */
        void onTick(long currentTime);

        void onFinish();
    }
}
