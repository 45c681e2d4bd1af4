package app.pay;

import android.app.Activity;

import app.session.PayTrace;

/**
 * One payment run as the payment callbacks see it: the paying activity, its trace, and the result
 * strings those callbacks fill in.
 */
public class PayTask {

    public Activity activity;
    public PayTrace trace;
    /** Answer of the payment entrance screen; set by EntranceCallback and StartActivityRunnable. */
    public volatile String schemeResult;
    /** Result string of the payment; set by ResultCallback. */
    public volatile String payResult;
}
