/*
 * A single untyped RxJava Function whose branch is fixed by kind at construction. Each branch
 * casts its input to the type it expects, so a mapper must only be applied to inputs that match
 * its kind. Kinds 0–7 turn a Throwable into a failed ApiResponse; SearchListRequest uses kind 0
 * with onErrorReturn. Kind 8 orders map values by key, 9 and 10 read download records, 11–15 and
 * 17–20 build game list items, and 16 builds the three message notices. Any other kind deletes a
 * File.
 */
package app.request;

import android.util.Pair;

import app.data.dao.GameDownloadDao;
import app.download.GameDownloadEntity;
import app.error.ApiException;
import app.game.item.BaseGameItem;
import app.game.item.GameGridItem;
import app.game.item.GameLinearItem;
import app.model2.GameSubject;
import app.model2.DiscountGame;
import app.model2.Game;
import app.model2.GameCoupon;
import app.model2.GameSummary;
import app.model2.Notice;
import app.model2.ReleaseGroup;
import app.model2.TripleResult;
import com.android.basis.helper.CommonHelper;
import com.android.basis.helper.FileUtils;
import com.module.platform.data.model.MsgCommentNoticeList;
import com.module.platform.data.model.MsgOfficialNoticeList;
import com.module.platform.data.model.MsgTradeNoticeList;
import com.module.platform.data.model.RankingGameList;
import com.module.platform.work.download.GameDownloadHelper;
import com.xt3011.gameapp.msg.viewmodel.MsgViewModel;

import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import network2.ApiResponse;
import network2.ApiConfig;

/**
 * 按 kind 选择的结果映射
 */
public final class ResultMapper implements Function {

    /**
     * Chooses the switch branch. Values outside 0–20 fall through to the default branch, which
     * deletes a file.
     */
    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object src) {
        // Boxed default passed to CommonHelper.orDefault for the unread counts in kind 16.
        Integer zero = 0;
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7: {
                // An ApiException keeps its own code and message. Any other Throwable becomes code
                // -202 with that throwable's message, which may be null.
                Throwable input = ((Throwable) src);
                if (input instanceof ApiException) {
                    ApiException exception = (ApiException) input;
                    return ApiResponse.failure(exception.getCode(), exception.getMsg());
                } else {
                    return ApiResponse.failure(-202, input.getMessage());
                }
            }
            case 6: {
                // Kind 6 differs from 0–7 in one way only: errors that are not ApiException get
                // the fixed text "暂无数据" instead of the throwable's message.
                Throwable input = ((Throwable) src);
                if (input instanceof ApiException) {
                    ApiException exception = (ApiException) input;
                    return ApiResponse.failure(exception.getCode(), exception.getMsg());
                } else {
                    return ApiResponse.failure(-202, "暂无数据");
                }
            }
            case 8: {
                // Returns the map's values in ascending key order, for example {2:"b", 1:"a"}
                // gives ["a", "b"]. The keys must be mutually Comparable, or the sort throws
                // ClassCastException.
                Map map = (Map) src;
                ArrayList entries = new ArrayList<>(map.entrySet());
                Collections.sort(entries, Map.Entry.comparingByKey());
                ArrayList values = new ArrayList<>();
                for (Map.Entry entry : (ArrayList<Map.Entry>) entries) {
                    values.add(entry.getValue());
                }
                return values;
            }
            case 9:
                // Returns every download record held by the DAO.
                return ((GameDownloadDao) src).getAll();
            case 10: {
                GameDownloadHelper helper = (GameDownloadHelper) src;
                // 状态为 2 的任务改为状态 4 并保存
                for (GameDownloadEntity entity : helper.getAllTasks()) {
                    if (entity.getState() == 2) {
                        entity.setState(4);
                        helper.saveTask(entity);
                    }
                }
                // The task list is read again after the saves, so the returned entities reflect
                // the state 2→4 change.
                return helper.getAllTasks();
            }
            case 11: {
                // Each Game becomes one GameLinearItem in input order. The discount comes from
                // ApiConfig.formatDiscount, and the labels are built from the coupon count, tags
                // and key tags.
                List<Game> games = (List<Game>) src;
                List<GameLinearItem> items = new ArrayList<>();
                for (Game game : games) {
                    String discount = ApiConfig.formatDiscount(game.getDiscount());
                    ArrayList labels = ApiConfig.buildPriorityTags(game.getCouponCount(), game.getTags(), game.getKeyTags());
                    items.add(new GameLinearItem(game.getId(), game.getGameId(), game.getIcon(), game.getName(), discount, game.getFileUrl(), game.getStartTime(), labels));
                }
                return items;
            }
            case 12:
            case 13: {
                // Kinds 12 and 13 behave identically. They build ui.gamelist.GameLinearItem, a
                // different class from the app.game.item one used by the other kinds.
                List<RankingGameList> games = (List<RankingGameList>) src;
                List<ui.gamelist.GameLinearItem> items = new ArrayList<>();
                for (RankingGameList game : games) {
                    String discount = ApiConfig.formatDiscount(game.getDiscount());
                    ArrayList labels = ApiConfig.buildPriorityTags(game.getCouponCount(), game.getTags(), game.getKeyTags());
                    items.add(new ui.gamelist.GameLinearItem(game.getId(), game.getGameId(), game.getIcon(), game.getName(), discount, game.getFileUrl(), game.getStartTime(), labels));
                }
                return items;
            }
            case 14: {
                // game.getId() fills both id arguments of GameGridItem, since DiscountGame's game
                // id is not read here.
                List<DiscountGame> games = (List<DiscountGame>) src;
                List<GameGridItem> items = new ArrayList<>();
                for (DiscountGame game : games) {
                    String discount = ApiConfig.formatDiscount(game.getDiscount());
                    // Grid items get no labels, and the last argument is always an empty string
                    // here.
                    items.add(new GameGridItem(game.getId(), game.getId(), game.getIcon(), game.getName(), discount, ""));
                }
                return items;
            }
            case 15: {
                // Subject games also reuse getId() for both ids and take their title from
                // getGameName().
                List<GameSubject.Game> games = (List<GameSubject.Game>) src;
                List<GameLinearItem> items = new ArrayList<>();
                for (GameSubject.Game game : games) {
                    String discount = ApiConfig.formatDiscount(game.getDiscount());
                    ArrayList labels = ApiConfig.buildPriorityTags(game.getCouponCount(), game.getTags(), game.getKeyTags());
                    items.add(new GameLinearItem(game.getId(), game.getId(), game.getIcon(), game.getGameName(), discount, game.getFileUrl(), game.getStartTime(), labels));
                }
                return items;
            }
            case 16: {
                // Expects first, second and third to be ApiResponses whose result is a Pair of
                // (notice list, unread count), for official, trade and comment messages in that
                // order. The output always has exactly these three Notices, in that order, even
                // when every list is empty.
                TripleResult result = (TripleResult) src;
                List<Notice> notices = new ArrayList<>();

                Notice official = new Notice();
                official.title = "官方公告";
                official.type = Notice.NoticeType.OFFICIAL_NOTICE;
                official.icon = com.xt3011.gameapp.R.drawable.icon_msg_official_notice;
                Pair officialPair = (Pair) ((ApiResponse) result.first).result;
                // A null list or count falls back to an empty list or zero. Only the first element
                // is shown. The unread count (status) is set only when the list is non-empty, otherwise it keeps
                // the Notice default.
                List officialList = CommonHelper.orDefault((List) officialPair.first, Collections.emptyList());
                int officialCount = CommonHelper.orDefault((Integer) officialPair.second, zero);
                if (officialList.size() > 0) {
                    MsgOfficialNoticeList latest = (MsgOfficialNoticeList) officialList.get(0);
                    official.time = CommonHelper.formatTime(latest.getCreateTime());
                    official.tagName = latest.getTitle();
                    official.content = latest.getContent();
                    official.status = officialCount;
                } else {
                    official.tagName = "暂无消息~";
                }
                notices.add(official);

                Notice trade = new Notice();
                trade.title = "交易通知";
                trade.type = Notice.NoticeType.TRADE_NOTICE;
                trade.icon = com.xt3011.gameapp.R.drawable.icon_msg_trade_notice;
                Pair tradePair = (Pair) ((ApiResponse) result.second).result;
                // The trade list follows the same null, first-item and count rules as the official
                // one. Its tag text comes from MsgViewModel.statusText for the latest notice's
                // type.
                List tradeList = CommonHelper.orDefault((List) tradePair.first, Collections.emptyList());
                int tradeCount = CommonHelper.orDefault((Integer) tradePair.second, zero);
                if (tradeList.size() > 0) {
                    MsgTradeNoticeList latest = (MsgTradeNoticeList) tradeList.get(0);
                    trade.time = CommonHelper.formatTime(latest.getCreateTime());
                    trade.tagName = MsgViewModel.statusText(latest.getType());
                    trade.content = latest.getMessage();
                    trade.status = tradeCount;
                } else {
                    trade.tagName = "暂无消息~";
                }
                notices.add(trade);

                Notice comment = new Notice();
                comment.title = "互动消息";
                comment.type = Notice.NoticeType.COMMENT_NOTICE;
                comment.icon = com.xt3011.gameapp.R.drawable.icon_msg_comment_notice;
                Pair commentPair = (Pair) ((ApiResponse) result.third).result;
                // For comments the tag is the fixed text "回复我", and the content joins the sender
                // and text, for example "nick:hello".
                List commentList = CommonHelper.orDefault((List) commentPair.first, Collections.emptyList());
                int commentCount = CommonHelper.orDefault((Integer) commentPair.second, zero);
                if (commentList.size() > 0) {
                    MsgCommentNoticeList latest = (MsgCommentNoticeList) commentList.get(0);
                    comment.time = CommonHelper.formatTime(latest.getCreateTime());
                    comment.tagName = "回复我";
                    comment.content = latest.getNickname() + ":" + latest.getContent();
                    comment.status = commentCount;
                } else {
                    comment.tagName = "暂无消息~";
                }
                notices.add(comment);
                return notices;
            }
            case 17: {
                // Only entities in state 7 become items. They carry no discount, start time or
                // labels, and gameId fills both id arguments.
                List<GameDownloadEntity> entities = (List<GameDownloadEntity>) src;
                List<GameLinearItem> items = new ArrayList<>();
                for (GameDownloadEntity entity : entities) {
                    if (entity.getState() == 7) {
                        items.add(new GameLinearItem(entity.getGameId(), entity.getGameId(), entity.getGameLogo(), entity.getGameName(), "", entity.getDownloadUri(), "",
                                Collections.emptyList()));
                    }
                }
                return items;
            }
            case 18: {
                List<GameCoupon> games = (List<GameCoupon>) src;
                // The list is typed BaseGameItem so it can hold the items whose shown flag is
                // changed below.
                List<BaseGameItem> items = new ArrayList<>();
                for (GameCoupon game : games) {
                    String discount = ApiConfig.formatDiscount(game.getDiscount());
                    ArrayList labels = ApiConfig.buildPriorityTags(game.getCouponCount(), game.getTags(), game.getKeyTags());
                    BaseGameItem item = new GameLinearItem(game.getId(), game.getGameId(), game.getIcon(), game.getName(), discount, game.getFileUrl(), game.getStartTime(), labels);
                    // Only this kind hides the download button (shown = false), which is why the
                    // list is typed as BaseGameItem.
                    item.shown = false;
                    items.add(item);
                }
                return items;
            }
            case 19: {
                // GameSummary provides getTag/getKeyTag, not getTags/getKeyTags, and gameId fills
                // both id arguments.
                List<GameSummary> games = (List<GameSummary>) src;
                List<GameLinearItem> items = new ArrayList<>();
                for (GameSummary game : games) {
                    String discount = ApiConfig.formatDiscount(game.getDiscount());
                    ArrayList labels = ApiConfig.buildPriorityTags(game.getCouponCount(), game.getTag(), game.getKeyTag());
                    items.add(new GameLinearItem(game.getGameId(), game.getGameId(), game.getIcon(), game.getGameName(), discount, game.getFileUrl(), game.getStartTime(), labels));
                }
                return items;
            }
            case 20: {
                // Each group becomes a Pair of (release label, its mapped games), keeping both
                // group and game order. A group with no games still appears, with an empty list.
                List<ReleaseGroup> groups = (List<ReleaseGroup>) src;
                List<Pair> result = new ArrayList<>();
                for (ReleaseGroup group : groups) {
                    List<GameLinearItem> items = new ArrayList<>();
                    for (ReleaseGroup.ReleaseGame game : group.getGames()) {
                        String discount = ApiConfig.formatDiscount(game.getDiscount());
                        ArrayList labels = ApiConfig.buildPriorityTags(game.getCouponCount(), game.getTag(), game.getKeyTag());
                        items.add(new GameLinearItem(game.getId(), game.getId(), game.getIcon(), game.getName(), discount, game.getFileUrl(), game.getStartTime(), labels));
                    }
                    result.add(Pair.create(group.getReleaseLabel(), items));
                }
                return result;
            }
            default:
                // Any other kind treats the input as a File and returns whatever
                // FileUtils.deleteRecursively returns.
                return FileUtils.deleteRecursively((File) src);
        }
    }
}
