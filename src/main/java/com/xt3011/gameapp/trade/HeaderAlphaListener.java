package com.xt3011.gameapp.trade;

import app.view.LayoutHolder;
import app.view.ViewCallback;

import com.android.basis.helper.NumberFormatHelper;

import rank.RefreshState;

import header.HeaderListener;

/**
 * Fades the refresh header in step with the pull distance. Every other callback does nothing.
 */
final class HeaderAlphaListener implements HeaderListener {

    @Override
    public final void onHeaderStart() {

    }

    @Override
    public final void onHeaderPulled() {

    }

    @Override
    public final void onHeaderMoving(ViewCallback header, int offset, int headerHeight) {
        // Example: offset 30 with headerHeight 120 gives alpha 0.25. Past the full height the
        // alpha stays at 1.
        float alpha = offset <= headerHeight ?
                NumberFormatHelper.divide(offset, headerHeight).floatValue() : 1;
        header.getView().setAlpha(alpha);
    }

    @Override
    public final void onHeaderReleased() {

    }

    @Override
    public final void onHeaderFinish() {

    }

    @Override
    public final void onFooterStart() {

    }

    @Override
    public final void onFooterReleased() {

    }

    @Override
    public final void onFooterFinish() {

    }

    @Override
    public final void onLoadMore(LayoutHolder layout) {

    }

    @Override
    public final void onRefresh(LayoutHolder layout) {

    }

    @Override
    public final void onStateChanged(LayoutHolder layout, RefreshState oldState, RefreshState newState) {

    }
}
