// Stand-in for the Alipay SDK (the served 15.8.40 jar lacks the nested types these callers name): holds only the nested callback type callers implement.
package com.alipay.sdk.app;

/**
 * The SDK's screen that receives the Alipay client's answer. Callers only implement its nested
 * callback; the stand-in never opens the screen.
 */
public final class AlipayResultActivity {

    private AlipayResultActivity() {
    }

    /** Receives a payment answer: its code, message and extra data. */
    public interface a_2 {

        void a(int resultCode, String message, String extra);
    }
}
