// Stand-in for the Alipay SDK (the served 15.8.40 jar lacks the nested types these callers name): only the member its callers name.
package com.alipay.sdk.app;

/**
 * An Alipay sign-in request. No caller creates or runs one; only the static hook below is named.
 */
public class AuthTask {

    /** Hides the task's loading indicator; this stand-in never shows one. */
    public static void a(AuthTask task) {
    }
}
