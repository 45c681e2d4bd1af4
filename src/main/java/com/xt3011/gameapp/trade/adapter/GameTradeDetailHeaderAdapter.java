/*
 * Binds a single trade-detail header row. It puts the TradeDetail into the data-bound layout and
 * rounds the icon. When the item has screenshots, it builds a horizontal strip inside the row
 * backed by its own GameTradeDetailScreenshotsAdapter, sized from the screen width. Taps on that
 * strip are passed up through screenshotLoader together with the full screenshot list.
 */
package com.xt3011.gameapp.trade.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingInflater;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.DensityUtil;
import com.android.basis.helper.ViewHelper;
import com.module.platform.data.model.TradeDetail;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameTradeDetailHeaderBinding;

import java.util.List;

import app.ui.callback2.OnItemClickListener;

public class GameTradeDetailHeaderAdapter extends QuickListAdapter {

    /**
     * Optional callback set by the host. It receives the tapped view, the tapped index and the
     * whole screenshot list; while null, screenshot taps do nothing.
     */
    public OnItemClickListener<List<String>> screenshotLoader;

    public GameTradeDetailHeaderAdapter() {
        super(TradeDetail.DIFF_CALLBACK);
    }

    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        return BindingInflater.inflate(R.layout.item_game_trade_detail_header, parent);
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding binding, int position, @NonNull Object item) {
        ItemGameTradeDetailHeaderBinding mBinding = (ItemGameTradeDetailHeaderBinding) binding;
        TradeDetail tradeDetail = (TradeDetail) item;
        mBinding.setItem(tradeDetail);
        Context context = mBinding.getRoot().getContext();
        mBinding.icon.setShapeAppearanceModel(ViewHelper.roundedShapeAppearance());

        // With no screenshots, both the strip and the description are hidden. The other branch
        // shows them again because a recycled row may still be hidden from an earlier bind.
        if (tradeDetail.getScreenshots().isEmpty()) {
            mBinding.screenshots.setVisibility(View.GONE);
            mBinding.description.setVisibility(View.GONE);
        } else {
            mBinding.screenshots.setVisibility(View.VISIBLE);
            mBinding.description.setVisibility(View.VISIBLE);
            mBinding.screenshots.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

            List<String> screenshots = tradeDetail.getScreenshots();

            // Three x20 margins are taken off the screen width, and the screenshot adapter splits
            // the rest into thirds. For example, a 1080 px screen with x20 = 40 px leaves 960, so
            // each tile is 320 px wide.
            int width = context.getResources().getDimensionPixelSize(R.dimen.x20) * 3;
            GameTradeDetailScreenshotsAdapter sAdapter = new GameTradeDetailScreenshotsAdapter(DensityUtil.getScreenWidth() - width);
            sAdapter.replaceItems(screenshots);
            mBinding.screenshots.setAdapter(sAdapter);
            // The listener reads the list from tradeDetail rather than the tapped entity, so the
            // callback always gets every screenshot plus the tapped position.
            sAdapter.itemListener = (v, position1, entity) -> {
                if (screenshotLoader != null) {
                    screenshotLoader.onItemClick(v, position1, tradeDetail.getScreenshots());
                }
            };
        }
    }
}
