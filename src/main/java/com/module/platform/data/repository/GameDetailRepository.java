/*
 * Builds the network requests behind a game's detail screen: the game record, comments and their
 * replies, likes, recommendations, activities and VIP notes, guides, trade records, server
 * openings, gifts, coupons, posting a comment and the online play address. Each public method
 * returns an anonymous RequestObservable. Its request() creates a service interface from
 * ClientRequest's client, and its transform() turns the ResultBody's raw data text into the value
 * handed on, throwing ResponseException where that data cannot be used. Several requests pick a
 * logged-in or anonymous action name from AccountHelper's token state, and some add the channel's
 * promote id. The two paired loads zip two requests whose errors are first turned into ResultBody
 * values with code -202, so both halves always arrive and the private analysis helpers parse
 * whichever half has usable data.
 */
package com.module.platform.data.repository;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.TextHelper;
import com.android.network.request.RequestObservable;
import com.android.network.request.exception.ResponseException;
import app.channel.ChannelManager;
import com.module.platform.data.api.ClientRequest;
import com.module.platform.data.api.ResultBody;
import com.module.platform.data.api.service.CommonApiService;
import com.module.platform.data.api.service.GameDetailApiService;
import com.module.platform.data.api.service.GiftBoxApiService;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.db.CommentReleaseHelper;
import com.module.platform.data.model.GameCommentList;
import com.module.platform.data.model.GameCouponList;
import com.module.platform.data.model.GameDetail;
import com.module.platform.data.model.GameDetailActivityList;
import com.module.platform.data.model.GameDetailOpenService;
import app.model2.DiscountGame;
import app.model2.EventItem;
import com.module.platform.data.model.GameDetailTradeRecord;
import com.module.platform.data.model.GameDetailVipDescription;
import app.model2.Comment;
import com.module.platform.data.model.GiftBoxList;
import com.module.platform.data.model.TripleBody;

import io.reactivex.rxjava3.core.Observable;

import java.util.Collections;
import java.util.List;

/**
 * Holds no state; each method builds a fresh, independent request object from its arguments alone.
 */
public class GameDetailRepository {

    /**
     * 获取游戏详情数据
     *
     * @param owner  绑定的生命周期对象
     * @param gameId 游戏id
     */
    public RequestObservable<ResultBody<GameDetail>, GameDetail> getGameDetail(LifecycleOwner owner, int gameId) {
        // The anonymous subclass is given the owner; request() supplies the call and transform()
        // converts its body.
        return new RequestObservable<ResultBody<GameDetail>, GameDetail>(owner) {
            @Override
            protected Observable<ResultBody<GameDetail>> request() {
                // The action name sent to the server depends on whether AccountHelper holds an
                // auth token, and it is read each time request() runs rather than when the method
                // is called.
                String func = AccountHelper.getDefault().isAuthToken() ? "gameDtileToken" : "gameDtile";
                // The current channel's promote id is sent together with the game id.
                String promoteId = ChannelManager.getInstance().getPromoteId();
                return ClientRequest.getClient()
                        .create(GameDetailApiService.class)
                        .getGameDetail(func, gameId, promoteId);
            }

            @Override
            protected GameDetail transform(ResultBody<GameDetail> result) throws ResponseException {
                // Only a JSON object is parsed into GameDetail; any other data becomes a
                // ResponseException carrying the server's own code and message.
                if (JSONHelper.isJsonObject(result.getData())) {
                    return JSONHelper.fromJson(result.getData(), GameDetail.class);
                } else {
                    throw ResponseException.builder(result.getCode(), result.getMsg());
                }
            }
        };
    }


    /**
     * 获取游戏评论列表和推荐列表
     *
     * @param owner  绑定的生命周期对象
     * @param gameId 游戏id
     */
    public RequestObservable<Pair<ResultBody<List<GameCommentList>>, ResultBody<List<DiscountGame>>>,
            Pair<ResultBody<List<GameCommentList>>, ResultBody<List<DiscountGame>>>>
    getGameCommentListAndRecommendList(LifecycleOwner owner, int gameId) {
        // Input and output types are the same pair, because transform re-parses each half in place
        // instead of changing the shape of the result.
        return new RequestObservable<Pair<ResultBody<List<GameCommentList>>, ResultBody<List<DiscountGame>>>,
                Pair<ResultBody<List<GameCommentList>>, ResultBody<List<DiscountGame>>>>(owner) {

            @Override
            protected Observable<Pair<ResultBody<List<GameCommentList>>, ResultBody<List<DiscountGame>>>>
            request() {
                // Token state and promote id are read once and shared by both requests, so the two
                // halves are always made in the same login mode.
                boolean isAuthToken = AccountHelper.getDefault().isAuthToken();
                String promoteId = ChannelManager.getInstance().getPromoteId();

                // Fetches the first page of 20 comments. A failure becomes a ResultBody with code
                // -202 and the error text, because Observable.zip ends with an error as soon as
                // either source fails, which would also drop the recommendation half.
                Observable<ResultBody<List<GameCommentList>>> observable1 = ClientRequest.getClient()
                        .create(GameDetailApiService.class)
                        .getGameCommentList(
                                isAuthToken ? "loginforumlist" : "nologinforumlist", gameId, 1,
                                20).onErrorReturn(throwable -> ResultBody.builder(-202, throwable.getMessage()));

                // Recommendations pick their own logged-in or anonymous action and carry the
                // promote id; their errors are also turned into a -202 body so the zip still
                // emits.
                Observable<ResultBody<List<DiscountGame>>> observable2 = ClientRequest.getClient()
                        .create(GameDetailApiService.class)
                        .getGameDetailRecommendList(
                                isAuthToken ? "gameMayLikeToken" : "gameMayLike", gameId,
                                promoteId).onErrorReturn(throwable -> ResultBody.builder(-202, throwable.getMessage()));

                // zip waits for one emission from each source and pairs them in the order
                // (comments, recommendations).
                return Observable.zip(observable1, observable2, Pair::create);
            }

            @Override
            protected Pair<ResultBody<List<GameCommentList>>, ResultBody<List<DiscountGame>>> transform(
                    Pair<ResultBody<List<GameCommentList>>, ResultBody<List<DiscountGame>>> result) {
                // Each half is parsed on its own; a half whose data is not in the expected shape
                // passes through with its code and message and no parsed result.
                ResultBody<List<GameCommentList>> resultBody1 = analysisGameCommentList(result.first);
                ResultBody<List<DiscountGame>> resultBody2 = analysisGameRecommendList(result.second);
                return Pair.create(resultBody1, resultBody2);
            }
        };
    }

    /**
     * 解析游戏评论列表数据
     */
    private ResultBody<List<GameCommentList>> analysisGameCommentList(ResultBody<List<GameCommentList>> result) {
        // Comment data arrives as a top-level JSON array; any other data leaves the body as
        // received, so its code and message are the caller's only information.
        if (JSONHelper.isJsonArray(result.getData())) {
            List<GameCommentList> gameCommentList = JSONHelper.fromJsonToArray(result.getData(), GameCommentList.class);
            result.setResult(gameCommentList);
        }
        return result;
    }

    /**
     * 解析游戏推荐列表数据（从JSONObject的list字段中读取）
     */
    private ResultBody<List<DiscountGame>> analysisGameRecommendList(ResultBody<List<DiscountGame>> result) {
        // Recommendation data is an object whose "list" field holds the array.
        if (JSONHelper.isJsonObject(result.getData())) {
            String list = JSONHelper.getValue(result.getData(), "list");
            // When the object exists but "list" is missing or not an array, an empty list is set,
            // so a body with an object never reaches the caller without a result.
            if (JSONHelper.isJsonArray(list)) {
                List<DiscountGame> gameRecommendList = JSONHelper
                        .fromJsonToArray(list, DiscountGame.class);
                result.setResult(gameRecommendList);
            } else {
                // 防止集合为空
                result.setResult(Collections.emptyList());
            }
        }
        // A body whose data is not an object is returned as received, with no result set.
        return result;
    }

    /**
     * 获取游戏评论列表
     *
     * @param owner  绑定的生命周期对象
     * @param gameId 评论的游戏id
     * @param page   第几页
     * @param limit  每页多少条
     */
    public RequestObservable<ResultBody<List<GameCommentList>>, List<GameCommentList>> getGameCommentList(
            LifecycleOwner owner,
            int gameId,
            int page, int limit) {
        return new RequestObservable<ResultBody<List<GameCommentList>>, List<GameCommentList>>(owner) {
            @Override
            protected Observable<ResultBody<List<GameCommentList>>> request() {
                // Uses the same logged-in or anonymous action as the first page loaded in
                // getGameCommentListAndRecommendList, but with a caller-chosen page and limit.
                String action = AccountHelper.getDefault().isAuthToken() ? "loginforumlist" : "nologinforumlist";
                return ClientRequest.getClient().create(GameDetailApiService.class)
                        .getGameCommentList(action, gameId, page, limit)
                        .onErrorReturn(throwable -> {
                            if (throwable instanceof ResponseException) {
                                ResponseException responseException = (ResponseException) throwable;
                                return ResultBody.builder(responseException.getCode(), responseException.getMsg());
                            } else {
                                return ResultBody.builder(-202, throwable.getMessage());
                            }
                        });
            }

            @Override
            protected List<GameCommentList> transform(ResultBody<List<GameCommentList>> result) throws ResponseException {
                // Only code 1 counts as success; for example code 0 with message m is rethrown as
                // a ResponseException with code 0 and message m.
                if (result.getCode() != 1) throw ResponseException.builder(result.getCode(), result.getMsg());
                List<GameCommentList> commentList = JSONHelper.fromJsonToArray(result.getData(), GameCommentList.class);
                // An empty page is reported as a -202 error with the server message instead of an
                // empty list, so a page past the last one produces an error rather than a value.
                if (commentList.isEmpty()) {
                    throw ResponseException.builder(-202, result.getMsg());
                }
                return commentList;
            }
        };
    }

    /**
     * 给评论点赞
     *
     * @param owner     绑定的生命周期对象
     * @param position  点赞评论位置
     * @param gameId    评论的游戏id
     * @param commentId 评论id
     */
    public RequestObservable<ResultBody<String>, TripleBody<Integer, String, Integer>> likeComment(LifecycleOwner owner,
                                                                                                   int position,
                                                                                                   int gameId,
                                                                                                   String commentId) {
        return new RequestObservable<ResultBody<String>, TripleBody<Integer, String, Integer>>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // This request has no onErrorReturn, so transport errors go straight to
                // RequestObservable.
                return ClientRequest.getClient().create(CommonApiService.class).likeComment(gameId, commentId);
            }

            @Override
            protected TripleBody<Integer, String, Integer> transform(ResultBody<String> result) throws ResponseException {
                // The response data must be an object; its nested "data" field holds the new like
                // count as text.
                if (!JSONHelper.isJsonObject(result.getData())) {
                    throw ResponseException.builder(result.getCode(), result.getMsg());
                }
                String likeCountText = JSONHelper.getValue(result.getData(), "data");
                // 获取点赞数量
                int count = TextHelper.isNotEmpty(likeCountText) ? Integer.parseInt(likeCountText) : 0;
                // The position and commentId are echoed back with the count, so the caller can
                // update the liked row without keeping its own record of which like is pending.
                return TripleBody.create(position, commentId, count);
            }
        };
    }

    /**
     * 获取游戏评论的二级评论列表
     *
     * @param owner        绑定的生命周期对象
     * @param gameId       回复的游戏id
     * @param primaryId    一级评论id
     * @param page         第几页
     */
    public RequestObservable<ResultBody<String>, Pair<Comment, List<Comment>>>
    getSecondaryCommentList(LifecycleOwner owner, int gameId, String primaryId, int page) {
        return new RequestObservable<ResultBody<String>, Pair<Comment, List<Comment>>>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // The reply list switches its action on login state in the same way as the
                // top-level comment list.
                String action = AccountHelper.getDefault().isAuthToken() ? "loginforumsublist" : "nologinforumsublist";
                return ClientRequest.getClient().create(GameDetailApiService.class)
                        .getSecondaryCommentList(action, gameId, primaryId, page)
                        .onErrorReturn(throwable -> {
                            if (throwable instanceof ResponseException) {
                                ResponseException responseException = (ResponseException) throwable;
                                return ResultBody.builder(responseException.getCode(), responseException.getMsg());
                            } else {
                                return ResultBody.builder(-202, throwable.getMessage());
                            }
                        });
            }

            @Override
            protected Pair<Comment, List<Comment>> transform(ResultBody<String> result)
                    throws ResponseException {
                // A non-object body is rethrown with its code and message before any field is
                // read.
                if (!JSONHelper.isJsonObject(result.getData())) {
                    throw ResponseException.builder(result.getCode(), result.getMsg());
                }
                // The "subject" field is the first-level comment itself and "list" holds its
                // replies for the requested page; both are returned as (primary, replies).
                String comment = JSONHelper.getValue(result.getData(), "subject");
                Comment primary = JSONHelper.fromJson(comment, Comment.class);
                String list = JSONHelper.getValue(result.getData(), "list");
                List<Comment> secondary = JSONHelper.fromJsonToArray(
                        list, Comment.class);
                return Pair.create(primary, secondary);
            }
        };
    }

    /**
     * 回复评论
     *
     * @param gameId    回复的游戏id
     * @param mid       回复对象标识
     * @param commentId 评论id
     * @param content   回复内容
     */
    public RequestObservable<ResultBody<String>, String> replyToComment(int gameId,
                                                                        String mid,
                                                                        String commentId,
                                                                        String content) {
        // Built without a lifecycle owner, unlike every other request in this class.
        return new RequestObservable<ResultBody<String>, String>() {
            @Override
            protected Observable<ResultBody<String>> request() {
                return ClientRequest.getClient()
                        .create(GameDetailApiService.class)
                        .replyToComment(gameId, mid, commentId, content);
            }

            @Override
            protected String transform(ResultBody<String> result) {
                // Only on code 1 is the CommentReleaseHelper entry for this gameId cleared.
                if (result.getCode() == 1) {
                    CommentReleaseHelper.getDefault().clear(gameId);
                }
                // The message is returned for every code, so this transform never throws and
                // success or failure shows only in the text and in whether the helper entry was
                // cleared.
                return result.getMsg();
            }
        };
    }

    /**
     * 获取游戏活动列表和VIP福利说明
     *
     * @param owner  绑定的生命周期对象
     * @param gameId 游戏id
     */
    public RequestObservable<Pair<ResultBody<List<GameDetailActivityList>>, ResultBody<List<GameDetailVipDescription>>>,
            Pair<ResultBody<List<GameDetailActivityList>>, ResultBody<List<GameDetailVipDescription>>>>
    getGameActivityContent(LifecycleOwner owner, int gameId) {
        // Follows the same paired-load pattern as getGameCommentListAndRecommendList, here for
        // activities and VIP descriptions.
        return new RequestObservable<Pair<ResultBody<List<GameDetailActivityList>>, ResultBody<List<GameDetailVipDescription>>>,
                Pair<ResultBody<List<GameDetailActivityList>>, ResultBody<List<GameDetailVipDescription>>>>(owner) {
            @Override
            protected Observable<Pair<ResultBody<List<GameDetailActivityList>>, ResultBody<List<GameDetailVipDescription>>>>
            request() {
                // Neither call depends on login state or promote id; each failure is mapped to a
                // -202 body so zip can still pair the two.
                Observable<ResultBody<List<GameDetailActivityList>>> observable1 = ClientRequest.getClient()
                        .create(GameDetailApiService.class)
                        .getGameActivityList(gameId)
                        .onErrorReturn(throwable -> ResultBody.builder(-202, throwable.getMessage()));
                Observable<ResultBody<List<GameDetailVipDescription>>> observable2 = ClientRequest.getClient()
                        .create(GameDetailApiService.class)
                        .getGameVipDescription(gameId)
                        .onErrorReturn(throwable -> ResultBody.builder(-202, throwable.getMessage()));
                // Pairs the results in the order (activities, VIP descriptions).
                return Observable.zip(observable1, observable2, Pair::create);
            }

            @Override
            protected Pair<ResultBody<List<GameDetailActivityList>>, ResultBody<List<GameDetailVipDescription>>> transform(
                    Pair<ResultBody<List<GameDetailActivityList>>, ResultBody<List<GameDetailVipDescription>>> result) {
                ResultBody<List<GameDetailActivityList>> resultBody1 = analysisGameActivityList(result.first);
                ResultBody<List<GameDetailVipDescription>> resultBody2 = analysisGameVipDescription(result.second);
                return Pair.create(resultBody1, resultBody2);
            }
        };
    }

    /**
     * 解析游戏活动列表数据（活动列表中将list jsonArray直接输出）
     */
    private ResultBody<List<GameDetailActivityList>> analysisGameActivityList(ResultBody<List<GameDetailActivityList>> result) {
        // Activity data is an object whose "list" field holds the entries; a body whose data is
        // not an object is returned unparsed.
        if (JSONHelper.isJsonObject(result.getData())) {
            String list = JSONHelper.getValue(result.getData(), "list");
            List<GameDetailActivityList> activityList = JSONHelper.fromJsonToArray(list, GameDetailActivityList.class);
            result.setResult(activityList);
        }
        return result;
    }

    /**
     * 解析游戏福利列表数据
     */
    private ResultBody<List<GameDetailVipDescription>> analysisGameVipDescription(ResultBody<List<GameDetailVipDescription>> result) {
        // VIP descriptions arrive as a top-level array; any other data leaves the body unparsed.
        if (JSONHelper.isJsonArray(result.getData())) {
            List<GameDetailVipDescription> vipList = JSONHelper.fromJsonToArray(result.getData(),
                    GameDetailVipDescription.class);
            result.setResult(vipList);
        }
        return result;
    }

    /**
     * 获取游戏攻略信息列表
     *
     * @param owner  绑定的生命周期对象
     * @param gameId 游戏id
     */
    public RequestObservable<ResultBody<List<EventItem>>, List<EventItem>>
    getGameStrategyList(LifecycleOwner owner, int gameId) {
        return new RequestObservable<ResultBody<List<EventItem>>, List<EventItem>>(owner) {
            @Override
            protected Observable<ResultBody<List<EventItem>>> request() {
                return ClientRequest.getClient().create(GameDetailApiService.class)
                        .getGameStrategyList(gameId)
                        .onErrorReturn(throwable -> {
                            // Failures are mapped into a ResultBody as in the other single-list
                            // loads, so transform can report them.
                            if (throwable instanceof ResponseException) {
                                ResponseException responseException = (ResponseException) throwable;
                                return ResultBody.builder(responseException.getCode(), responseException.getMsg());
                            } else {
                                return ResultBody.builder(-202, throwable.getMessage());
                            }
                        });
            }

            @Override
            protected List<EventItem> transform(ResultBody<List<EventItem>> result)
                    throws ResponseException {
                // A failure code and an empty list both carry the same fixed message instead of
                // the server's; failures keep the server code while an empty list uses -202.
                if (result.getCode() != 1)
                    throw ResponseException.builder(result.getCode(), "暂无相关资讯");
                // Guide entries are read from the "GameInformation" field of the data object.
                String infoList = JSONHelper.getValue(result.getData(), "GameInformation");
                List<EventItem> strategyList = JSONHelper.fromJsonToArray(infoList, EventItem.class);
                if (strategyList.isEmpty()) {
                    throw ResponseException.builder(-202, "暂无相关资讯");
                }
                return strategyList;
            }
        };
    }

    /**
     * 获取游戏交易记录信息列表
     *
     * @param owner  绑定的生命周期对象
     * @param gameId 游戏id
     */
    public RequestObservable<ResultBody<List<GameDetailTradeRecord>>, List<GameDetailTradeRecord>>
    getGameTradeRecordList(LifecycleOwner owner, int gameId) {
        return new RequestObservable<ResultBody<List<GameDetailTradeRecord>>, List<GameDetailTradeRecord>>(owner) {
            @Override
            protected Observable<ResultBody<List<GameDetailTradeRecord>>> request() {
                return ClientRequest.getClient()
                        .create(GameDetailApiService.class)
                        .getGameTradeRecordList(gameId)
                        .onErrorReturn(throwable -> {
                            if (throwable instanceof ResponseException) {
                                ResponseException responseException = (ResponseException) throwable;
                                return ResultBody.builder(responseException.getCode(), responseException.getMsg());
                            } else {
                                return ResultBody.builder(-202, throwable.getMessage());
                            }
                        });
            }

            @Override
            protected List<GameDetailTradeRecord> transform(ResultBody<List<GameDetailTradeRecord>> result)
                    throws ResponseException {
                // Code 1 is required before parsing; any other code is rethrown with the server's
                // code and message.
                if (result.getCode() != 1) throw ResponseException.builder(result.getCode(), result.getMsg());
                // Records live in the data object's "list" field; an empty list becomes a -202
                // error with the server message.
                String list = JSONHelper.getValue(result.getData(), "list");
                List<GameDetailTradeRecord> tradeRecordList = JSONHelper.fromJsonToArray(list, GameDetailTradeRecord.class);
                if (tradeRecordList.isEmpty()) {
                    throw ResponseException.builder(-202, result.getMsg());
                }
                return tradeRecordList;
            }
        };
    }

    /**
     * 获取游戏开服信息列表
     *
     * @param owner  绑定的生命周期对象
     * @param gameId 游戏id
     */
    public RequestObservable<ResultBody<GameDetailOpenService>, GameDetailOpenService>
    getGameOpenServiceList(LifecycleOwner owner, int gameId) {
        return new RequestObservable<ResultBody<GameDetailOpenService>, GameDetailOpenService>(owner) {
            @Override
            protected Observable<ResultBody<GameDetailOpenService>> request() {
                return ClientRequest.getClient()
                        .create(GameDetailApiService.class)
                        .getGameOpenServiceList(gameId)
                        .onErrorReturn(throwable -> {
                            if (throwable instanceof ResponseException) {
                                ResponseException responseException = (ResponseException) throwable;
                                return ResultBody.builder(responseException.getCode(), responseException.getMsg());
                            } else {
                                return ResultBody.builder(-202, throwable.getMessage());
                            }
                        });
            }

            @Override
            protected GameDetailOpenService transform(ResultBody<GameDetailOpenService> result)
                    throws ResponseException {
                // Only an object body is parsed; its three server-opening lists are then read
                // independently of each other.
                if (!JSONHelper.isJsonObject(result.getData()))
                    throw ResponseException.builder(result.getCode(), result.getMsg());
                // Each list starts empty and is replaced only when its field is a JSON array, so a
                // missing or malformed field counts as having no entries.
                List<GameDetailOpenService.GameMeter> nowList = Collections.emptyList();
                String now = JSONHelper.getValue(result.getData(), "game_meter_now");
                if (JSONHelper.isJsonArray(now)) {
                    nowList = JSONHelper.fromJsonToArray(now, GameDetailOpenService.GameMeter.class);
                }
                List<GameDetailOpenService.GameMeter> firstList = Collections.emptyList();
                String first = JSONHelper.getValue(result.getData(), "game_meter_first");
                if (JSONHelper.isJsonArray(first)) {
                    firstList = JSONHelper.fromJsonToArray(first, GameDetailOpenService.GameMeter.class);
                }
                List<GameDetailOpenService.GameMeter> nextList = Collections.emptyList();
                String next = JSONHelper.getValue(result.getData(), "game_meter_next");
                if (JSONHelper.isJsonArray(next)) {
                    nextList = JSONHelper.fromJsonToArray(next, GameDetailOpenService.GameMeter.class);
                }
                // Fails only when all three lists are empty. For example, now=[], first holding
                // one entry and next missing still returns a GameDetailOpenService with lists of
                // sizes 0, 1 and 0.
                if (nowList.isEmpty() && firstList.isEmpty() && nextList.isEmpty()) {
                    throw ResponseException.builder(-202, "暂无开服时间");
                }
                // The constructor takes the lists in the order now, first, next.
                return new GameDetailOpenService(nowList, firstList, nextList);
            }
        };
    }

    /**
     * 获取游戏礼包信息列表
     *
     * @param owner  绑定的生命周期对象
     * @param gameId 游戏id
     * @param page   页数
     * @param limit  每页条数
     */
    public RequestObservable<ResultBody<String>, List<GiftBoxList>>
    getGameGiftList(LifecycleOwner owner, int gameId, int page, int limit) {
        return new RequestObservable<ResultBody<String>, List<GiftBoxList>>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // Gifts come from GiftBoxApiService, with the action name chosen by login state.
                String action = AccountHelper.getDefault().isAuthToken() ? "getGiftList" : "getAppGiftList";
                return ClientRequest.getClient().create(GiftBoxApiService.class)
                        .getGiftBoxDetailRecommendList(action, gameId, page, limit)
                        .onErrorReturn(throwable -> {
                            if (throwable instanceof ResponseException) {
                                ResponseException responseException = (ResponseException) throwable;
                                return ResultBody.builder(responseException.getCode(), responseException.getMsg());
                            } else {
                                return ResultBody.builder(-202, throwable.getMessage());
                            }
                        });
            }

            @Override
            protected List<GiftBoxList> transform(ResultBody<String> result) throws ResponseException {
                if (result.getCode() != 1)
                    throw ResponseException.builder(result.getCode(), result.getMsg());
                // Gifts are read from the data object's "list" field, after code 1 has been
                // confirmed; an empty list becomes a -202 error.
                String data = JSONHelper.getValue(result.getData(), "list");
                List<GiftBoxList> giftBoxList = JSONHelper.fromJsonToArray(data, GiftBoxList.class);
                if (giftBoxList.isEmpty()) {
                    throw ResponseException.builder(-202, result.getMsg());
                }
                return giftBoxList;
            }
        };
    }


    /**
     * 获取游戏优惠券信息列表
     *
     * @param owner  绑定的生命周期对象
     * @param gameId 游戏id
     * @param page   页数
     */
    public RequestObservable<ResultBody<List<GameCouponList>>, List<GameCouponList>>
    getGameCouponList(LifecycleOwner owner, int gameId, int page) {
        return new RequestObservable<ResultBody<List<GameCouponList>>, List<GameCouponList>>(owner) {
            @Override
            protected Observable<ResultBody<List<GameCouponList>>> request() {
                // Coupons are fetched per page, with failures mapped into a ResultBody as in the
                // other paged loads.
                return ClientRequest.getClient()
                        .create(GameDetailApiService.class)
                        .getGameCouponList(gameId, page)
                        .onErrorReturn(throwable -> {
                            if (throwable instanceof ResponseException) {
                                ResponseException responseException = (ResponseException) throwable;
                                return ResultBody.builder(responseException.getCode(), responseException.getMsg());
                            } else {
                                return ResultBody.builder(-202, throwable.getMessage());
                            }
                        });
            }

            @Override
            protected List<GameCouponList> transform(ResultBody<List<GameCouponList>> result) throws ResponseException {
                if (result.getCode() != 1)
                    throw ResponseException.builder(result.getCode(), result.getMsg());
                // Coupon data is a top-level array, parsed only after code 1 is confirmed; an
                // empty page is rethrown as -202.
                List<GameCouponList> couponList = JSONHelper.fromJsonToArray(result.getData(), GameCouponList.class);
                if (couponList.isEmpty()) {
                    throw ResponseException.builder(-202, result.getMsg());
                }
                return couponList;
            }
        };
    }


    /**
     * 领取游戏优惠券
     *
     * @param owner    绑定的生命周期对象
     * @param couponId 优惠券id
     */
    public RequestObservable<ResultBody<String>, Pair<Integer, String>>
    receiveCoupon(LifecycleOwner owner, int couponId) {
        return new RequestObservable<ResultBody<String>, Pair<Integer, String>>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // There is no error mapping here, so transport failures go straight to
                // RequestObservable.
                return ClientRequest.getClient()
                        .create(GameDetailApiService.class)
                        .receiveCoupon(couponId);
            }

            @Override
            protected Pair<Integer, String> transform(ResultBody<String> result) {
                // The coupon id is paired with the server message and the code is never checked,
                // so the caller gets (couponId, message) both when the coupon is granted and when
                // it is refused.
                return Pair.create(couponId, result.getMsg());
            }
        };
    }

    /**
     * 发布游戏评论
     */
    public RequestObservable<ResultBody<String>, String> releaseComment(LifecycleOwner owner, int gameId, String content) {
        return new RequestObservable<ResultBody<String>, String>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                return ClientRequest.getClient()
                        .create(GameDetailApiService.class)
                        .releaseComment(gameId, content);
            }

            @Override
            protected String transform(ResultBody<String> result) {
                // Returns the server message whatever the code; unlike replyToComment, nothing is
                // cleared afterwards.
                return result.getMsg();
            }
        };
    }

    /**
     * 获取游戏在线游玩地址
     */
    public RequestObservable<ResultBody<String>, String> getGameOnlinePlayUri(LifecycleOwner owner, int gameId) {
        return new RequestObservable<ResultBody<String>, String>(owner) {
            @Override
            protected Observable<ResultBody<String>> request() {
                // The promote id from ChannelManager goes with the request, as in getGameDetail.
                String promoteId = ChannelManager.getInstance().getPromoteId();
                return ClientRequest.getClient()
                        .create(GameDetailApiService.class)
                        .getGameOnlinePlayUri(gameId, promoteId);
            }

            @Override
            protected String transform(ResultBody<String> result) throws ResponseException {
                // The play address is the "ticket_url" field of the data object; a body whose data
                // is not an object is rethrown with the server's code and message.
                if (!JSONHelper.isJsonObject(result.getData())) {
                    throw ResponseException.builder(result.getCode(), result.getMsg());
                }
                return JSONHelper.getValue(result.getData(), "ticket_url");
            }
        };
    }
}
