/*
 * Receives the result activity's code, message and extra, formats them into the owning PayTask's
 * payResult and counts down the latch.
 */
package app.pay;

import com.alipay.sdk.app.AlipayResultActivity;

import java.util.concurrent.CountDownLatch;

public final class ResultCallback implements AlipayResultActivity.a_2 {
    public final PayTask owner;
    public final CountDownLatch latch;

    public ResultCallback(PayTask owner, CountDownLatch latch) {
        this.owner = owner;
        this.latch = latch;
    }

    @Override
    public final void a(int resultCode, String message, String extra) {
        owner.payResult = AuthRepository.formatResult(resultCode, message, extra);
        // Counted down after the write, so a thread returning from await sees payResult set.
        latch.countDown();
    }
}
