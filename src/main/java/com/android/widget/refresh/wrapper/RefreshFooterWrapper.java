/*
 * Footer form of the wrapper: implementing RefreshFooter turns on the header-in-footer flip and
 * state mapping.
 */
package com.android.widget.refresh.wrapper;

import android.view.View;

import com.android.widget.refresh.simple.SimpleComponent;

import com.scwang.smart.refresh.layout.api.RefreshFooter;

/**
 * 兼容不同的底部视图
 */
public class RefreshFooterWrapper extends SimpleComponent implements RefreshFooter {

    public RefreshFooterWrapper(View wrapperView) {
        super(wrapperView);
    }
}
