/*
 * A view model that keeps one LiveData per notice kind (official, trade and comment-reply), plus a
 * combined result for all three, and starts the requests that fill them. Each load method builds a
 * new request bound to the owner's lifecycle and passes it the matching LiveData, so results reach
 * whoever observes that field. loadAllNotices also starts an unread-count load whose callback
 * wraps the EventHub singleton. onCleared nulls the request targets, so no load method may be
 * called after clearing.
 */
package com.xt3011.gameapp.msg.viewmodel;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.event.LoadResultCallback;
import app.event.EventHub;

import com.android.basis.arch.model.BaseViewModel;
import com.android.network.request.ResultLiveData;
import com.module.platform.data.model.MsgCommentNoticeList;
import com.module.platform.data.model.MsgOfficialNoticeList;
import com.module.platform.data.model.MsgTradeNoticeList;

import app.request.CommentReplyListRequest;
import app.request.MessageNoticeListRequest;
import app.request.NoticeListRequest;
import app.request.OfficialNoticeListRequest;
import app.request.UnreadMessageLoader;

import network2.ApiResponse;

import app.model2.TripleResult;

import vkey.settings.ActionCallback;

import java.util.List;

public class MsgViewModel extends BaseViewModel {

    // 消息通知仓库
    public ActionCallback noticeRepository;

    // 综合通知数据（官方通知、交易通知、评论回复通知）
    public ResultLiveData<TripleResult<
            ApiResponse<Pair<List<MsgOfficialNoticeList>, Integer>>,
            ApiResponse<Pair<List<MsgTradeNoticeList>, Integer>>,
            ApiResponse<Pair<List<MsgCommentNoticeList>, Integer>>>> allNotices;

    // 官方通知列表数据
    public ResultLiveData<List<MsgOfficialNoticeList>> officialNotices;
    // 交易通知列表数据
    public ResultLiveData<List<MsgTradeNoticeList>> tradeNotices;
    // 评论回复通知列表数据
    public ResultLiveData<List<MsgCommentNoticeList>> commentNotices;
    public ResultLiveData<Pair<Integer, Integer>> pagination;

    public final ResultLiveData<Pair<Integer, String>> resultMessage = new ResultLiveData<>();
    // 三元组状态
    public ResultLiveData<TripleResult<Integer, String, Integer>> tripleState;

    /**
     * Every LiveData is created here, before any load, so observers can attach as soon as the view
     * model exists. The owner passed to the base class is the one each request later reads back
     * through getLifecycleOwner.
     */
    public MsgViewModel(@NonNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        this.noticeRepository = new ActionCallback();
        this.allNotices = new ResultLiveData<>();
        this.officialNotices = new ResultLiveData<>();
        this.tradeNotices = new ResultLiveData<>();
        this.commentNotices = new ResultLiveData<>();
        this.pagination = new ResultLiveData<>();
        this.tripleState = new ResultLiveData<>();
    }

    /**
     * The unread-count load and the combined list request start one after the other, and neither
     * waits for the other. The combined result is a TripleResult of three ApiResponses, each
     * holding a pair of a list and an integer.
     */
    public final void loadAllNotices() {
        // 1. 加载未读消息数量
        EventHub unreadCounter = EventHub.getInstance();
        new UnreadMessageLoader().load(new LoadResultCallback(unreadCounter));
        // 2. 批量加载各类通知
        new NoticeListRequest(noticeRepository, getLifecycleOwner()).execute(allNotices);
    }

    /**
     * The page number goes only into the request; this view model keeps no page counter of its
     * own.
     */
    public final void loadOfficialNotices(int page) {
        // 加载官方通知列表
        new OfficialNoticeListRequest(getLifecycleOwner(), page).execute(officialNotices);
    }

    /**
     * Unlike the other list loaders, this one takes no page argument; type is its only input.
     */
    public final void loadTradeNotices(int type) {
        // 加载交易通知列表
        new MessageNoticeListRequest(getLifecycleOwner(), type).execute(tradeNotices);
    }

    /**
     * The method takes page before type, but the request constructor takes type before page, so
     * keep the argument order in sync if either side changes.
     */
    public final void loadCommentNotices(int page, int type) {
        // 加载评论回复通知列表
        new CommentReplyListRequest(getLifecycleOwner(), type, page).execute(commentNotices);
    }

    // 返回通知状态对应的文字描述
    @NonNull
    public static String statusText(int status) {
        // Only codes 1 to 10 have a label; for example statusText(5) returns 提现成功, while 0, 11 or
        // any negative code falls through to the empty string, so callers never get null.
        switch (status) {
            case 1:
                return "卖出成功";
            case 2:
                return "买入成功";
            case 3:
                return "审核成功";
            case 4:
                return "审核失败";
            case 5:
                return "提现成功";
            case 6:
                return "提现失败";
            case 7:
                return "充值成功";
            case 8:
                return "退款申请";
            case 9:
                return "交易失败";
            case 10:
                return "游戏下架";
            default:
                return "";
        }
    }

    /**
     * The fields are nulled before super.onCleared, so any request created after this point would
     * be given a null LiveData; resultMessage is final and is left as it is.
     */
    @Override
    public final void onCleared() {
        // 释放引用
        noticeRepository = null;
        allNotices = null;
        officialNotices = null;
        tradeNotices = null;
        commentNotices = null;
        pagination = null;
        tripleState = null;
        super.onCleared();
    }
}
