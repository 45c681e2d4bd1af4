package com.android.basis.helper;

/**
 * ActivityStackHelper under the name some callers use.
 */
public final class ActivityStackManager {
    public static ActivityStackHelper getInstance() {
        return ActivityStackHelper.getDefault();
    }
}
