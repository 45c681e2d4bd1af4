/*
 * Refresh callbacks for the trade list's refresh layout. Every callback is empty except
 * onHeaderLayout, which fades the refresh header in during a pull; the fragment starts the header
 * at alpha 0.
 */
package com.xt3011.gameapp.trade;

import com.android.basis.helper.FormatUtils;

import app.refresh.RefreshListener;
import app.ui.select.LayoutProvider;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public final class HeaderScrollListener implements RefreshListener {

    @Override
    public final void onReset() {

    }

    @Override
    public final void onRefreshStart() {

    }

    @Override
    public final void onLoadStart() {

    }

    @Override
    public final void onRefreshStateChanged(LayoutProvider layout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public final void onHeaderFinish() {

    }

    @Override
    public final void onLoadFinish() {

    }

    @Override
    public final void onLoadMore(LayoutProvider layout) {

    }

    @Override
    public final void onRefresh(LayoutProvider layout) {

    }

    @Override
    public final void onDragSettle() {

    }

    //下拉时按偏移比例渐显刷新头
    @Override
    public final void onHeaderLayout(RefreshHeader refreshHeader, int percent, int description) {
        // Alpha is percent divided by description, capped at 1: a pull of 30 against 60 gives 0.5,
        // and anything past 60 stays fully opaque.
        float rate = 1f;
        if (percent <= description) {
            rate = FormatUtils.divide(percent, description).floatValue();
        }
        refreshHeader.getView().setAlpha(rate);
    }

    @Override
    public final void onFooterFinish() {

    }
}
