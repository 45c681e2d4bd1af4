/*
 * Requests a UI switch by int type, with optional Bundle arguments.
 */
package com.xt3011.gameapp.common.callback;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface OnUiSwitchCallbacks {
    void onUiSwitch(int type, @Nullable Bundle bundle);
}
