/*
 * Default no-op methods let implementers override only the mobile-change steps they need; each
 * receives a Bundle.
 */
package com.xt3011.gameapp.account.callback;

import android.os.Bundle;

public interface OnMobileChangedCallback {
    default void onModifyMobile(Bundle bundle) {
    }

    default void onMobileVerifyCompleted(Bundle bundle) {
    }

    default void onMobileBindCompleted(Bundle bundle) {
    }
}
