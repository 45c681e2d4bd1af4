/*
 * Supplies the ViewStateCreator that register uses to configure a new service.
 */
package com.android.basis.viewState.callback;

import com.android.basis.viewState.ViewStateCreator;

public interface OnViewStateCreator {
    ViewStateCreator creator();
}
