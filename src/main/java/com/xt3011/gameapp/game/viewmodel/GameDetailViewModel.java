/*
 * Groups the live data holders for a game detail screen: the detail itself, comments paired with
 * discount games, activities paired with VIP products, recommended events, trade records, an error
 * triple and two text channels. In each pair, each side keeps its own ApiResponse wrapper. No
 * method here loads anything. onCleared nulls every holder before the base class clears, so code
 * that reaches these fields afterwards must handle null.
 */
package com.xt3011.gameapp.game.viewmodel;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.android.basis.arch.model.BaseViewModel;
import com.android.network.request.ResultLiveData;
import com.module.platform.data.model.GameCommentList;
import com.module.platform.data.model.GameDetail;
import com.module.platform.data.model.GameDetailActivityList;
import com.module.platform.data.model.GameDetailTradeRecord;

import vkey.settings.ActionCallback;

import java.util.List;

import network2.ApiResponse;

import app.model2.DiscountGame;
import app.model2.EventItem;
import app.model2.TripleResult;
import app.model2.VipProduct;

public class GameDetailViewModel extends BaseViewModel {

    @Nullable
    public ActionCallback detailRepository;

    /**
     * 游戏详情数据
     */
    @Nullable
    public ResultLiveData<GameDetail> gameDetail;

    /**
     * A plain MutableLiveData for the same GameDetail type as gameDetail, unlike the
     * ResultLiveData holders around it.
     */
    @Nullable
    public MutableLiveData<GameDetail> gameDetailLive;


    /**
     * 游戏评论和优惠活动数据
     */
    @Nullable
    public ResultLiveData<Pair<ApiResponse<List<GameCommentList>>, ApiResponse<List<DiscountGame>>>> detailCommentPair;

    /**
     * Holds a triple typed Integer, String, Integer; this class only creates and clears it.
     */
    @Nullable
    public ResultLiveData<TripleResult<Integer, String, Integer>> detailError;

    /**
     * 游戏活动数据
     */
    @Nullable
    public ResultLiveData<Pair<ApiResponse<List<GameDetailActivityList>>, ApiResponse<List<VipProduct>>>> detailActivityPair;

    @Nullable
    public ResultLiveData<List<EventItem>> recommendList;

    /**
     * 交易记录
     */
    @Nullable
    public ResultLiveData<List<GameDetailTradeRecord>> tradeRecordList;

    /**
     * Toast text and warning text travel on two separate String holders, so a screen can observe
     * each one independently.
     */
    @Nullable
    public ResultLiveData<String> toastMessage;

    @Nullable
    public ResultLiveData<String> warningMessage;

    /**
     * Every holder is created eagerly, so observers can subscribe right after construction without
     * null checks until onCleared runs.
     */
    public GameDetailViewModel(@NonNull LifecycleOwner ownerProducer) {
        super(ownerProducer);
        this.detailRepository = new ActionCallback();
        this.gameDetail = new ResultLiveData<>();
        this.gameDetailLive = new MutableLiveData<>();

        this.detailCommentPair = new ResultLiveData<>();
        this.detailError = new ResultLiveData<>();

        this.detailActivityPair = new ResultLiveData<>();
        this.recommendList = new ResultLiveData<>();
        this.tradeRecordList = new ResultLiveData<>();

        this.toastMessage = new ResultLiveData<>();
        this.warningMessage = new ResultLiveData<>();
    }

    /**
     * Drops all ten references first, then lets the base class finish clearing.
     */
    @Override
    public final void onCleared() {
        detailRepository = null;
        gameDetail = null;
        gameDetailLive = null;
        detailCommentPair = null;
        detailError = null;
        detailActivityPair = null;
        recommendList = null;
        tradeRecordList = null;
        toastMessage = null;
        warningMessage = null;
        super.onCleared();
    }
}
