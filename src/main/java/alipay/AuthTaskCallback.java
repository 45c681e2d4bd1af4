/*
 * Adapts PayCallbacks.Callback to an AuthTask: onFinish passes the held task to the static
 * AuthTask.a, and onStart does nothing.
 */
package alipay;

import com.alipay.sdk.app.AuthTask;

import app.pay.PayCallbacks;

public final class AuthTaskCallback implements PayCallbacks.Callback {

    public final AuthTask authTask;

    public AuthTaskCallback(final AuthTask authTask) {
        this.authTask = authTask;
    }

    @Override
    public final void onFinish() {
        AuthTask.a(this.authTask);
    }

    @Override
    public final void onStart() {
    }
}
