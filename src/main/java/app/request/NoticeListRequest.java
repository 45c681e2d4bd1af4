/*
 * Loads the first page of official notices, the first page of trade messages and the forum read
 * list in one go. Each is repackaged as an ApiResponse whose data is a Pair of the parsed list and
 * a count. createSource zips three ForumApi calls into one TripleResult. convert unpacks it in
 * first, second, third order and throws -202 as soon as any part lacks a JSON object.
 */
package app.request;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import app.api.ForumApi;
import app.error.ApiException;
import app.model2.TripleResult;
import app.resource.BaseTaskObservable;

import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.TextHelper;
import com.module.platform.data.model.MsgCommentNoticeList;
import com.module.platform.data.model.MsgOfficialNoticeList;
import com.module.platform.data.model.MsgTradeNoticeList;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

import network2.ApiClient;
import network2.ApiResponse;
import util.DimensionUtils;

public final class NoticeListRequest extends BaseTaskObservable {

    /**
     * This is used only in convert, where getClass() is called on it; none of its own methods are
     * called.
     */
    public final Object listener;

    public NoticeListRequest(Object listener, LifecycleOwner owner) {
        super(owner);
        this.listener = listener;
    }

    @Override
    public final Observable<TripleResult<ApiResponse<String>, ApiResponse<String>, ApiResponse<String>>> createSource() {
        // All three calls are fixed to page 1. zip waits for one emission from each source and
        // combines them through SharedStatelessCallback(16) into the triple that convert expects.
        return Observable.zip(DimensionUtils.compose(3, ApiClient.getInstance().createService(true, true, ForumApi.class).getTransactionPage("noticeList", 1)),
                DimensionUtils.compose(4, ApiClient.getInstance().createService(true, true, ForumApi.class).getTransactionPage("messageList", 1)),
                DimensionUtils.compose(5, ApiClient.getInstance().createService(true, true, ForumApi.class).getForumReadList()),
                new androidx.constraintlayout.core.state.SharedStatelessCallback(16));
    }

    @Override
    public final Object convert(Object o) throws ApiException {
        TripleResult success = (TripleResult) o;
        ApiResponse officialNoticeList = (ApiResponse) success.first;
        // getClass() throws NullPointerException when listener is null, so a missing listener
        // fails here before any parsing.
        this.listener.getClass();
        if(!JSONHelper.isJsonObject(officialNoticeList.getData())) {
            throw ApiException.builder(-202, officialNoticeList.getMsg());
        }
        ArrayList<MsgOfficialNoticeList> list = DimensionUtils.parseList(officialNoticeList, "list", MsgOfficialNoticeList.class);
        int count = 0;
        // The count stays 0 when the field is blank, and non-numeric text makes Integer.parseInt
        // throw NumberFormatException.
        String countStr = JSONHelper.getString(officialNoticeList.getData(), "count");
        if(TextHelper.isNotBlank(countStr)) {
            count = Integer.parseInt(countStr);
        }
        // The rebuilt response keeps the original code, message and time but carries Pair(list,
        // count) as its data. For example, three notices with count "12" give Pair(three-item
        // list, 12).
        ApiResponse response = new ApiResponse<>(officialNoticeList.getCode(), Pair.create(list, count), officialNoticeList.getMsg(), officialNoticeList.getTime());

        ApiResponse msgList = (ApiResponse) success.second;
        if(!JSONHelper.isJsonObject(msgList.getData())) {
            throw ApiException.builder(-202, msgList.getMsg());
        }
        ArrayList<MsgTradeNoticeList> tradeList = DimensionUtils.parseList(msgList, "list", MsgTradeNoticeList.class);
        int tradeCount = 0;
        String tradeCountStr = JSONHelper.getString(msgList.getData(), "count");
        if(TextHelper.isNotBlank(tradeCountStr)) {
            tradeCount = Integer.parseInt(tradeCountStr);
        }
        ApiResponse tradeListResponse = new ApiResponse<>(msgList.getCode(), Pair.create(tradeList, tradeCount), msgList.getMsg(), msgList.getTime());

        ApiResponse forumReadList = (ApiResponse) success.third;
        if(!JSONHelper.isJsonObject(forumReadList.getData())) {
            throw ApiException.builder(-202, forumReadList.getMsg());
        }
        ArrayList<MsgCommentNoticeList> forumList = DimensionUtils.parseList(forumReadList, "list", MsgCommentNoticeList.class);
        int forumCount = 0;
        // Unlike the other two parts, the forum count comes from the is_read field rather than
        // count.
        String forumCountStr = JSONHelper.getString(forumReadList.getData(), "is_read");
        if(TextHelper.isNotBlank(forumCountStr)) {
            forumCount = Integer.parseInt(forumCountStr);
        }
        ApiResponse forumListResponse = new ApiResponse<>(forumReadList.getCode(), Pair.create(forumList, forumCount), forumReadList.getMsg(), forumReadList.getTime());

        // The result order matches the zip: official notices, then trade messages, then the forum
        // list.
        return new TripleResult<>(response, tradeListResponse, forumListResponse);
    }
}
