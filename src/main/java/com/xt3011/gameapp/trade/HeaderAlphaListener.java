/*
 * Fades the refresh header in as it is pulled down by setting the header view's alpha to the share
 * of its height that is showing. Only the header layout callback does any work; every other
 * callback is left empty.
 */
package com.xt3011.gameapp.trade;

import app.refresh.RefreshListener;
import app.ui.select.LayoutProvider;

import com.android.basis.helper.NumberFormatHelper;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.constant.RefreshState;


final class HeaderAlphaListener implements RefreshListener {

    @Override
    public final void onRefreshStart() {

    }

    @Override
    public final void onDragSettle() {

    }

    @Override
    public final void onHeaderLayout(RefreshHeader header, int offset, int headerHeight) {
        // Offset 30 with header height 120 gives 0.25, and once the offset passes the height the
        // alpha stays at 1.
        float alpha = offset <= headerHeight ?
                NumberFormatHelper.divide(offset, headerHeight).floatValue() : 1;
        header.getView().setAlpha(alpha);
    }

    @Override
    public final void onReset() {

    }

    @Override
    public final void onHeaderFinish() {

    }

    @Override
    public final void onLoadStart() {

    }

    @Override
    public final void onLoadFinish() {

    }

    @Override
    public final void onFooterFinish() {

    }

    @Override
    public final void onLoadMore(LayoutProvider layout) {

    }

    @Override
    public final void onRefresh(LayoutProvider layout) {

    }

    /**
     * State changes leave the alpha alone, so it follows only the offset.
     */
    @Override
    public final void onRefreshStateChanged(LayoutProvider layout, RefreshState oldState, RefreshState newState) {

    }
}
