/*
 * Contract the base screens call: the layout to inflate, then data setup after initView.
 */
package com.android.basis.base;

import androidx.annotation.LayoutRes;

public interface ViewInitializer {
    @LayoutRes
    int getLayoutResId();

    void initData();
}
