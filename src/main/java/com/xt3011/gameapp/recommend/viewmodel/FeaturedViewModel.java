/*
 * Holds six result holders for a featured page, plus a static helper that redraws every row of one
 * child inside a ConcatAdapter. Nothing in this class writes to the holders. They are read and
 * filled through the public fields, and onCleared drops them all.
 */
package com.xt3011.gameapp.recommend.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.arch.model.BaseViewModel;
import com.android.network.request.ResultLiveData;
import com.module.platform.data.model.BannerDataSource;
import com.module.platform.data.model.FeaturedCustomModule;
import com.module.platform.data.model.FeaturedDailyRecommend;

import java.util.List;

import app.model2.RecommendGameList;
import app.model2.RecommendWxMiniList;

public class FeaturedViewModel extends BaseViewModel {

    public ResultLiveData<List<BannerDataSource>> bannerResult = new ResultLiveData<>();

    public ResultLiveData<Integer> newcomerAwardResult = new ResultLiveData<>();

    public ResultLiveData<FeaturedDailyRecommend> dailyRecommendResult = new ResultLiveData<>();

    public ResultLiveData<RecommendGameList> recommendGameResult = new ResultLiveData<>();

    public ResultLiveData<RecommendWxMiniList> wxMiniGameResult = new ResultLiveData<>();

    public ResultLiveData<List<FeaturedCustomModule>> customModuleResult = new ResultLiveData<>();

    public FeaturedViewModel(@NonNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }


    /**
     * 若 targetAdapter 属于该 ConcatAdapter，则刷新其全部条目
     */
    public static void refreshAdapterItems(@NonNull ConcatAdapter adapter, QuickListAdapter targetAdapter) {
        // The loop matches children by identity. If targetAdapter is null or absent, nothing is
        // notified; if it appears twice, its rows are notified twice. Example: a target holding 3
        // items gets notifyItemChanged(0), (1) and (2), which the ConcatAdapter maps to that
        // child's global positions.
        for (int i = 0; i < adapter.getAdapters().size(); i++) {
            RecyclerView.Adapter childAdapter = adapter.getAdapters().get(i);
            if (childAdapter != targetAdapter) {
                continue;
            }
            // The bound is the current list size, re-read on each pass, so only rows that exist
            // right now are notified.
            for (int itemIndex = 0; itemIndex < targetAdapter.getCurrentList().size(); itemIndex++) {
                targetAdapter.notifyItemChanged(itemIndex);
            }
        }
    }

    @Override
    public final void onCleared() {
        // Every holder is nulled before the base clean-up, so any reader touching these fields
        // after clearing gets null.
        bannerResult = null;

        newcomerAwardResult = null;

        dailyRecommendResult = null;

        recommendGameResult = null;

        wxMiniGameResult = null;

        customModuleResult = null;

        super.onCleared();
    }
}
