package com.android.basis.helper;

import android.content.Context;

/**
 * Network state for the callers that name it NetworkHelper.
 */
public final class NetworkHelper {
    public static boolean isConnected(Context context) {
        return FormatUtils.isNetworkAvailable(context);
    }
}
