/*
 * Runs a task and then opens a ConditionVariable, releasing any thread blocked on it.
 */
package app.pay;

import android.os.ConditionVariable;

import app.config.AppConfig;

public final class ConditionOpenRunnable implements Runnable {
    public final Runnable task;
    public final ConditionVariable condition;

    public ConditionOpenRunnable(AppConfig.CheckedRunnable task, ConditionVariable condition) {
        this.task = task;
        this.condition = condition;
    }

    @Override
    public final void run() {
        try {
            task.run();
        } finally {
            // Opening in finally releases waiters even when the task throws; the exception still
            // propagates to the caller of run.
            condition.open();
        }
    }
}
