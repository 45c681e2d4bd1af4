/*
 * Header form of the wrapper: implementing RefreshHeader turns on the footer-in-header flip and
 * state mapping.
 */
package com.android.widget.refresh.wrapper;

import android.view.View;

import com.android.widget.refresh.simple.SimpleComponent;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * 兼容不同的头部视图
 */
public class RefreshHeaderWrapper extends SimpleComponent implements RefreshHeader {

    public RefreshHeaderWrapper(View wrapperView) {
        super(wrapperView);
    }
}
