// Stand-in for the Alipay SDK (the served 15.8.40 jar lacks the nested types these callers name): holds only the nested callback type callers implement.
package com.alipay.sdk.app;

/**
 * The SDK's payment entrance screen. Callers only implement its nested callback; the stand-in never
 * opens the screen.
 */
public final class APayEntranceActivity {

    private APayEntranceActivity() {
    }

    /** Receives the result string of the entrance screen. */
    public interface a_2 {

        void a(String result);
    }
}
