/*
 * Countdown timer that ties itself to a lifecycle: the constructor registers it as an observer of
 * the owner's lifecycle, and when that lifecycle is destroyed it marks the inherited timer
 * cancelled and drops queued UI-update messages from the inherited handler.
 */
package com.android.basis.countdown;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.countdown.BaseCountDownTimer;

/**
 * 倒记时更新UI
 */
public class LifecycleCountDownTimer extends BaseCountDownTimer implements DefaultLifecycleObserver {

    private static final int WHAT_UI_UPDATE = 1;
    public Consumer<Long> tickListener;
    public Runnable finishRunnable;

    public LifecycleCountDownTimer(@NonNull LifecycleOwner lifecycleOwner,
                                   long millisInFuture) {
        super(millisInFuture);
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        synchronized (this) {
            mCancelled = true;
            mHandler.removeMessages(WHAT_UI_UPDATE);
        }
    }
}
