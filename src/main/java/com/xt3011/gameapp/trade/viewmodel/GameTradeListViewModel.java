/*
 * Loads the trade list screen's notices and listings together. loadTrades starts a
 * TradeNoticeLoader tied to the owner's lifecycle, which delivers a pair of notice and list
 * responses into tradeResult. onCleared nulls the repository and results, so loadTrades must not
 * be called after it.
 */
package com.xt3011.gameapp.trade.viewmodel;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.android.basis.arch.model.BaseViewModel;
import com.android.network.request.ResultLiveData;
import com.module.platform.data.model.GameTradeList;
import com.module.platform.data.model.GameTradeNotice;

import repository.ViewCallback;

import java.util.List;

import network2.ApiResponse;

import app.request.TradeNoticeLoader;

public class GameTradeListViewModel extends BaseViewModel {

    public ViewCallback tradeRepository;
    /**
     * First part is the notice response, second the listings response; observers get both in one
     * value.
     */
    public ResultLiveData<Pair<ApiResponse<List<GameTradeNotice>>, ApiResponse<List<GameTradeList>>>> tradeResult;
    public ResultLiveData<List<GameTradeList>> listResult;

    public GameTradeListViewModel(@NonNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        this.tradeRepository = new ViewCallback();
        this.tradeResult = new ResultLiveData<>();
        this.listResult = new ResultLiveData<>();
    }

    /**
     * Each call builds a new loader, passing page and size through unchanged and sharing the same
     * repository and result.
     */
    public final void loadTrades(int page, int default_size) {
        new TradeNoticeLoader(this.tradeRepository, getLifecycleOwner(), page, default_size).execute(this.tradeResult);
    }

    @Override
    public final void onCleared() {
        this.tradeRepository = null;
        this.tradeResult = null;
        this.listResult = null;
        super.onCleared();
    }
}
