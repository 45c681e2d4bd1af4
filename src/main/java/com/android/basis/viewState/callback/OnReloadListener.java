/*
 * Called with the state callback and its view when a reload is triggered.
 */
package com.android.basis.viewState.callback;

import android.view.View;

import com.android.basis.viewState.core.ViewStateCallback;

import java.io.Serializable;

public interface OnReloadListener extends Serializable {
    void onReload(ViewStateCallback viewStateCallback, View view);
}
