// Stand-in for an Alipay SDK web-page host type (the served 15.8.40 jar does not fit these callers): holds the host activity.
package com.alipay.sdk.m.x;

import android.app.Activity;

/**
 * Host of an Alipay web page; {@link #a} is the activity that shows it.
 */
public class d_2 {

    public final Activity a;

    public d_2(Activity activity) {
        this.a = activity;
    }
}
