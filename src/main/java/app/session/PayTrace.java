package app.session;

import android.content.Context;

/**
 * State of one payment run that its callbacks share and its trace log is written for.
 */
public class PayTrace {

    /** The application context, used when no activity is at hand. */
    public Context context;
    /** Set once the payment entrance screen has been created. */
    public volatile boolean created;
    /** Set when the payment ended because its screen never opened. */
    public volatile boolean timedOut;
}
