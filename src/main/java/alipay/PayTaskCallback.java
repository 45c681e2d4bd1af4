/*
 * Bridges PayCallbacks to a PayTask: when the callback finishes, the task's loading indicator is
 * dismissed, and the start event is ignored.
 */
package alipay;

import com.alipay.sdk.app.PayTask;

import app.pay.PayCallbacks;

public final class PayTaskCallback implements PayCallbacks.Callback {

    public final PayTask payTask;

    public PayTaskCallback(final PayTask payTask) {
        this.payTask = payTask;
    }

    @Override
    public final void onFinish() {
        this.payTask.dismissLoading();
    }

    @Override
    public final void onStart() {
    }
}
