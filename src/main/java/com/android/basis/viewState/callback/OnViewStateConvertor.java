/*
 * Supplies the convertor that register installs when it is not null.
 */
package com.android.basis.viewState.callback;

import com.android.basis.viewState.core.ViewStateConvertor;

public interface OnViewStateConvertor<T> {
    ViewStateConvertor<T> convertor();
}
