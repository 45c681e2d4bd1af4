/*
 * State callback for the original content; showWithCallback sets the view from obtainRootView to
 * VISIBLE or INVISIBLE, which keeps its layout space, and show passes true.
 */
package com.android.basis.viewState.core;

import android.content.Context;
import android.view.View;

public class ViewStateContentCallback extends ViewStateCallback {
    public ViewStateContentCallback(View onReloadView, Context context) {
        super(onReloadView, context);
    }

    @Override
    public void showWithCallback(boolean successVisible) {
        obtainRootView().setVisibility(successVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void show() {
        showWithCallback(true);
    }
}
