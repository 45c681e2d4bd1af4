/*
 * Maps a model to the callback class that showWithConvertor displays.
 */
package com.android.basis.viewState.core;

import com.android.basis.viewState.ViewStateService;

public interface ViewStateConvertor<T> {
    Class<? extends ViewStateCallback> map(ViewStateService<T> viewStateService, T model);
}
