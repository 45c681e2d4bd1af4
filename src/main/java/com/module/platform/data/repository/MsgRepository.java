/*
 * Fetches and parses message-center data for three sections: official notices, trade messages and
 * comment notices. Most methods pair a request() on MsgApiService or CommonApiService with a
 * transform() that checks the response and parses the "list" field of its JSON data.
 * getMsgCenterList zips page 1 of all three sections into one TripleBody, and its per-section
 * parsers keep each section's own code and message instead of failing the whole result. The
 * read-state and like methods return the position and id that were passed in, with a like state
 * added by likeComment.
 */
package com.module.platform.data.repository;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.TextHelper;
import com.android.network.request.RequestObservable;
import com.android.network.request.exception.ResponseException;
import com.module.platform.data.api.ClientRequest;
import com.module.platform.data.api.ResultBody;
import com.module.platform.data.api.service.CommonApiService;
import com.module.platform.data.api.service.MsgApiService;
import com.module.platform.data.model.MsgCommentNoticeList;
import com.module.platform.data.model.MsgOfficialNoticeList;
import com.module.platform.data.model.MsgTradeNoticeList;
import com.module.platform.data.model.TripleBody;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class MsgRepository {

    public RequestObservable<TripleBody<ResultBody<String>, ResultBody<String>, ResultBody<String>>, TripleBody<ResultBody<Pair<List<MsgOfficialNoticeList>, Integer>>, ResultBody<Pair<List<MsgTradeNoticeList>, Integer>>, ResultBody<Pair<List<MsgCommentNoticeList>, Integer>>>> getMsgCenterList(LifecycleOwner owner) {
        return new RequestObservable<TripleBody<ResultBody<String>, ResultBody<String>, ResultBody<String>>, TripleBody<ResultBody<Pair<List<MsgOfficialNoticeList>, Integer>>, ResultBody<Pair<List<MsgTradeNoticeList>, Integer>>, ResultBody<Pair<List<MsgCommentNoticeList>, Integer>>>>(owner) {
            @Override
            protected Observable<TripleBody<ResultBody<String>, ResultBody<String>, ResultBody<String>>> request() {
                // Each source maps its own error to a -202 body before zip, because Observable.zip
                // fails as soon as any one source errors; this way one failed section still lets
                // the other two arrive. Unlike the single-list methods, a ResponseException's code
                // is not kept here, so every error becomes -202.
                return Observable.zip(
                        ClientRequest.getClient().create(MsgApiService.class).getMsgList("noticeList", 1).onErrorReturn(t -> ResultBody.builder(-202, t.getMessage())),
                        ClientRequest.getClient().create(MsgApiService.class).getMsgList("messageList", 1).onErrorReturn(t -> ResultBody.builder(-202, t.getMessage())),
                        ClientRequest.getClient().create(MsgApiService.class).getInteractMsgList().onErrorReturn(t -> ResultBody.builder(-202, t.getMessage())),
                        TripleBody::create);
            }

            @Override
            protected TripleBody<ResultBody<Pair<List<MsgOfficialNoticeList>, Integer>>, ResultBody<Pair<List<MsgTradeNoticeList>, Integer>>, ResultBody<Pair<List<MsgCommentNoticeList>, Integer>>> transform(TripleBody<ResultBody<String>, ResultBody<String>, ResultBody<String>> body) throws ResponseException {
                // The code is not checked here. If any one section's data is not a JSON object,
                // that section alone becomes a -202 body without data.
                return TripleBody.create(
                        analysisMsgNoticeList(body.first),
                        analysisMsgTradeList(body.second),
                        analysisMsgInteractList(body.third));
            }
        };
    }

    /**
     * Returns a -202 body without data when data is not a JSON object. Otherwise it copies code, message and time
     * and pairs the parsed list with "count", which is 0 when missing. A non-numeric count throws
     * NumberFormatException.
     */
    private ResultBody<Pair<List<MsgOfficialNoticeList>, Integer>> analysisMsgNoticeList(ResultBody<String> body) throws ResponseException {
        if (!JSONHelper.isJsonObject(body.getData())) return ResultBody.builder(-202, body.getMsg());
        String list = JSONHelper.getValue(body.getData(), "list");
        List<MsgOfficialNoticeList> type1DataList = JSONHelper.fromJsonToArray(list, MsgOfficialNoticeList.class);
        String countStr = JSONHelper.getValue(body.getData(), "count");
        int count = TextHelper.isNotEmpty(countStr) ? Integer.parseInt(countStr) : 0;
        return ResultBody.builder(body.getCode(), body.getMsg(), body.getTime(), Pair.create(type1DataList, count));
    }

    /**
     * Same parsing as analysisMsgNoticeList, applied to the trade section: a -202 body when data
     * is not a JSON object, otherwise the parsed MsgTradeNoticeList items paired with "count",
     * which is 0 when empty and throws NumberFormatException when not numeric.
     */
    private ResultBody<Pair<List<MsgTradeNoticeList>, Integer>> analysisMsgTradeList(ResultBody<String> body) throws ResponseException {
        if (!JSONHelper.isJsonObject(body.getData())) return ResultBody.builder(-202, body.getMsg());
        String list = JSONHelper.getValue(body.getData(), "list");
        List<MsgTradeNoticeList> type2DataList = JSONHelper.fromJsonToArray(list, MsgTradeNoticeList.class);
        String countStr = JSONHelper.getValue(body.getData(), "count");
        int count = TextHelper.isNotEmpty(countStr) ? Integer.parseInt(countStr) : 0;
        return ResultBody.builder(body.getCode(), body.getMsg(), body.getTime(), Pair.create(type2DataList, count));
    }

    /**
     * Parses the comment section like the other two, except that the number paired with the list
     * is read from "is_read" rather than "count"; it is 0 when that field is empty and throws
     * NumberFormatException when it is not numeric.
     */
    private ResultBody<Pair<List<MsgCommentNoticeList>, Integer>> analysisMsgInteractList(ResultBody<String> body) throws ResponseException {
        if (!JSONHelper.isJsonObject(body.getData())) return ResultBody.builder(-202, body.getMsg());
        String list = JSONHelper.getValue(body.getData(), "list");
        List<MsgCommentNoticeList> type3DataList = JSONHelper.fromJsonToArray(list, MsgCommentNoticeList.class);
        String countStr = JSONHelper.getValue(body.getData(), "is_read");
        int count = TextHelper.isNotEmpty(countStr) ? Integer.parseInt(countStr) : 0;
        return ResultBody.builder(body.getCode(), body.getMsg(), body.getTime(), Pair.create(type3DataList, count));
    }

    /**
     * Pages through the same "noticeList" source that the message center reads for page 1; a code
     * other than 1 or an empty list ends in a ResponseException.
     */
    public RequestObservable<ResultBody<String>, List<MsgOfficialNoticeList>> getMsgNoticeList(LifecycleOwner owner, int page) {
        return new RequestObservable<ResultBody<String>, List<MsgOfficialNoticeList>>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // Keeps a ResponseException's own code, or uses -202 for other errors, so the code
                // check in transform() reports it.
                return ClientRequest.getClient().create(MsgApiService.class).getMsgList("noticeList", page)
                                  .onErrorReturn(t -> t instanceof ResponseException ? ResultBody.builder(((ResponseException) t).getCode(), ((ResponseException) t).getMsg()) : ResultBody.builder(-202, t.getMessage()));
            }

            @Override
            protected List<MsgOfficialNoticeList> transform(ResultBody<String> data) throws ResponseException {
                if (data.getCode() != 1)
                    throw ResponseException.builder(data.getCode(), data.getMsg());
                String value = JSONHelper.getValue(data.getData(), "list");
                List<MsgOfficialNoticeList> dataList = JSONHelper.fromJsonToArray(value, MsgOfficialNoticeList.class);
                // An empty page throws -202 with the server message instead of returning an empty
                // list.
                if (dataList.isEmpty()) throw ResponseException.builder(-202, data.getMsg());
                return dataList;
            }
        };
    }

    /**
     * Same flow as getMsgNoticeList, over the "messageList" source with MsgTradeNoticeList items.
     */
    public RequestObservable<ResultBody<String>, List<MsgTradeNoticeList>> getTradeNoticeList(LifecycleOwner owner, int page) {
        return new RequestObservable<ResultBody<String>, List<MsgTradeNoticeList>>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                return ClientRequest.getClient().create(MsgApiService.class).getMsgList("messageList", page)
                                  .onErrorReturn(t -> t instanceof ResponseException ? ResultBody.builder(((ResponseException) t).getCode(), ((ResponseException) t).getMsg()) : ResultBody.builder(-202, t.getMessage()));
            }

            @Override
            protected List<MsgTradeNoticeList> transform(ResultBody<String> data) throws ResponseException {
                if (data.getCode() != 1)
                    throw ResponseException.builder(data.getCode(), data.getMsg());
                String value = JSONHelper.getValue(data.getData(), "list");
                List<MsgTradeNoticeList> dataList = JSONHelper.fromJsonToArray(value, MsgTradeNoticeList.class);
                if (dataList.isEmpty()) throw ResponseException.builder(-202, data.getMsg());
                return dataList;
            }
        };
    }

    public RequestObservable<ResultBody<String>, List<MsgCommentNoticeList>> getCommentNoticeList(LifecycleOwner owner, int type, int page) {
        return new RequestObservable<ResultBody<String>, List<MsgCommentNoticeList>>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // Any positive type requests "iReply"; 0 or a negative type requests "replyI". For
                // example, type 1 gives "iReply" and type 0 gives "replyI".
                String methodName = type > 0 ? "iReply" : "replyI";
                return ClientRequest.getClient().create(MsgApiService.class).getCommentNoticeList(methodName, page)
                                  .onErrorReturn(t -> t instanceof ResponseException ? ResultBody.builder(((ResponseException) t).getCode(), ((ResponseException) t).getMsg()) : ResultBody.builder(-202, t.getMessage()));
            }

            @Override
            protected List<MsgCommentNoticeList> transform(ResultBody<String> data) throws ResponseException {
                if (data.getCode() != 1)
                    throw ResponseException.builder(data.getCode(), data.getMsg());
                // Both reply directions are parsed from the same "list" field.
                String value = JSONHelper.getValue(data.getData(), "list");
                List<MsgCommentNoticeList> dataList = JSONHelper.fromJsonToArray(value, MsgCommentNoticeList.class);
                if (dataList.isEmpty()) throw ResponseException.builder(-202, data.getMsg());
                return dataList;
            }
        };
    }

    public RequestObservable<ResultBody<String>, Pair<Integer, Integer>> modifyMsgReadState(LifecycleOwner owner, boolean type, int position, int id) {
        return new RequestObservable<ResultBody<String>, Pair<Integer, Integer>>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // type picks the server method: true sends "noticeUpdate" and false sends
                // "messageUpdate", each with the given id.
                String methodName = type ? "noticeUpdate" : "messageUpdate";
                // No onErrorReturn here, so a network error or ResponseException stays an error in
                // the stream instead of becoming a -202 body.
                return ClientRequest.getClient().create(MsgApiService.class).modifyMsgReadState(methodName, id);
            }

            @Override
            protected Pair<Integer, Integer> transform(ResultBody<String> data) {
                // The response body is not read: any body that reaches transform yields the
                // position and id that were passed in.
                return Pair.create(position, id);
            }
        };
    }

    public RequestObservable<ResultBody<String>, Pair<Integer, String>> modifyCommentMsgReadState(LifecycleOwner owner, int position, String id) {
        return new RequestObservable<ResultBody<String>, Pair<Integer, String>>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // The string id is sent as given; as in modifyMsgReadState, errors are not mapped
                // to a body.
                return ClientRequest.getClient().create(MsgApiService.class).modifyCommentMsgReadState(id);
            }

            @Override
            protected Pair<Integer, String> transform(ResultBody<String> data) {
                // Returns the caller's position and comment id without reading the body.
                return Pair.create(position, id);
            }
        };
    }

    public RequestObservable<ResultBody<String>, TripleBody<Integer, String, Integer>> likeComment(LifecycleOwner owner, int position, int gameId, String commentId) {
        return new RequestObservable<ResultBody<String>, TripleBody<Integer, String, Integer>>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                return ClientRequest.getClient().create(CommonApiService.class).likeComment(gameId, commentId);
            }

            @Override
            protected TripleBody<Integer, String, Integer> transform(ResultBody<String> data) throws ResponseException {
                // Only the data shape is checked, not the code: data that is not a JSON object
                // throws a ResponseException with the server code and message, while a JSON object
                // is accepted whatever the code is.
                if (!JSONHelper.isJsonObject(data.getData()))
                    throw ResponseException.builder(data.getCode(), data.getMsg());
                // The state is the "data" field inside the response data: "1" gives 1, a missing
                // or empty field gives 0, and a non-numeric value throws NumberFormatException.
                String pageStr = JSONHelper.getValue(data.getData(), "data");
                int state = TextHelper.isNotEmpty(pageStr) ? Integer.parseInt(pageStr) : 0;
                // The caller gets back its position and comment id together with that state.
                return TripleBody.create(position, commentId, state);
            }
        };
    }
}
