/*
 * Action given a context and a view, registered per callback class through setCallBack.
 */
package com.android.basis.viewState.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
