package com.android.basis.viewState.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.ui.AbstractViewOverlay;

/**
 * A state of a ViewStateService page: one overlay of its ViewStateLayout (see AbstractViewOverlay);
 * the content state wraps the page's own view.
 */
public abstract class ViewStateCallback extends AbstractViewOverlay {
    public ViewStateCallback(@NonNull View rootView, @NonNull Context context) {
        super(rootView, context);
    }

    /**
     * Makes the state's view visible.
     */
    public void show() {
        showWithCallback(true);
    }

    /**
     * VISIBLE when visible, otherwise INVISIBLE (the view keeps its space).
     */
    public void showWithCallback(boolean visible) {
        obtainRootView().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
