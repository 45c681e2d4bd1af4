/*
 * Hands a search key, declared non-null, to the implementer.
 */
package com.xt3011.gameapp.common.callback;

import androidx.annotation.NonNull;

public interface OnSearchKeyCallback {
    void onSearchKey(@NonNull String key);
}
