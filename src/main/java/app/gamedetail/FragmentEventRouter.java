/*
 * Lets one callback object stand in for many listeners. Each instance pairs a target object with
 * an integer kind. Each interface method casts target to the type that kind implies and forwards
 * the event, usually to a static helper on that type or as a route to another screen. Only
 * onConfirm, onItemClick and subscribe read kind; onResult, onClickDownload, onConfigureTab and
 * onRefresh always cast target to one fixed type. Kind and target must therefore be chosen
 * together when the router is built: a mismatched pair is not caught then, but throws
 * ClassCastException when the event arrives. Neither field changes after construction.
 */
package app.gamedetail;

import android.os.Bundle;
import android.view.View;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

import app.download.GameDownloadEntity;
import app.game.item.BaseGameItem;
import com.xt3011.gameapp.game.component.OnClickDownloadListener;
import app.game.item.GameLinearItem;
import app.model2.EventItem;
import app.model2.NoticeArticle;
import app.model2.OrderDetailSummary;
import app.model2.QuestionPage;
import app.model2.RebateNavTabItem;
import app.model2.SearchHint;
import app.popup.DiffItem;
import app.route.RouteBuilder;
import app.route.RouteHelper;
import select.SelectableItem;
import app.ui.callback2.OnItemClickListener;
import app.ui.select.LayoutProvider;
import refresh.OnRefreshListener;

import com.android.basis.alert.MsgAlertDialog;
import com.android.widget.popup.QuickPopup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.GameAccountList;
import com.module.platform.data.model.GameCommentList;
import com.module.platform.data.model.GameDetailActivityList;
import com.module.platform.data.model.GameDetailTradeRecord;
import com.module.platform.data.model.GameTradeList;
import com.module.platform.data.model.MsgOfficialNoticeList;
import com.module.platform.data.model.MsgTradeNoticeList;
import com.module.platform.data.model.RebateOrderList;
import com.module.platform.work.download.GameDownloadHelper;
import com.xt3011.gameapp.common.GameAccountSelectorDialog;
import com.xt3011.gameapp.game.GameDetailActivity;
import com.xt3011.gameapp.game.GameDetailFragment;
import com.xt3011.gameapp.game.GameDetailStrategyFragment;
import com.xt3011.gameapp.game.GameDetailTradeFragment;
import com.xt3011.gameapp.game.GameStrategyDetailActivity;
import com.xt3011.gameapp.game.adapter.GameDetailActivityListAdapter;
import com.xt3011.gameapp.game.adapter.GameDetailCommentAdapter;
import com.xt3011.gameapp.gift.GiftBoxFragment;
import com.xt3011.gameapp.msg.OfficialNoticeFragment;
import com.xt3011.gameapp.msg.TradeNoticeFragment;
import com.xt3011.gameapp.mygame.DownloadedFragment;
import com.xt3011.gameapp.mygame.PurchasedFragment;
import com.xt3011.gameapp.order.OrderDetailActivity;
import com.xt3011.gameapp.order.RebateOrderListFragment;
import com.xt3011.gameapp.order.RechargeOrderListFragment;
import com.xt3011.gameapp.order.TradeSoldOrderDetailFragment;
import com.xt3011.gameapp.payment.PaymentHelper;
import com.xt3011.gameapp.rebate.RebateApplyActivity;
import com.xt3011.gameapp.rebate.RebateApplyEditFragment;
import com.xt3011.gameapp.rebate.RebateApplyFragment;
import com.xt3011.gameapp.rebate.RebateApplyQuestionListFragment;
import com.xt3011.gameapp.rebate.adapter.RebateApplyNavTabAdapter;
import com.xt3011.gameapp.recommend.TodayReleaseGameListFragment;
import com.xt3011.gameapp.search.SearchEmptyFragment;
import com.xt3011.gameapp.search.SearchResultFragment;
import com.xt3011.gameapp.service.CommonQuestionListFragment;
import com.xt3011.gameapp.setting.SettingFragment;
import com.xt3011.gameapp.trade.GameTradeDetailActivity;
import com.xt3011.gameapp.trade.SearchTradeFragment;
import com.xt3011.gameapp.trade.SearchTradeResultFragment;

import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;

import java.io.File;
import java.util.List;

/**
 * Implements seven listener interfaces so one instance can be registered wherever any of them is
 * expected. Only the method that matches the kind it was built with does anything meaningful.
 */
public final class FragmentEventRouter implements
        OnItemClickListener,
        OnRefreshListener,
        TabLayoutMediator.TabConfigurationStrategy,
        MsgAlertDialog.ConfirmListener,
        FlowableOnSubscribe,
        GameAccountSelectorDialog.ResultListener,
        OnClickDownloadListener
{
    /**
     * Selects the branch in the methods that switch on it. No value is rejected: a kind with no
     * case falls to that method's default branch.
     */
    public final int kind;
    /**
     * Receives the forwarded event, or for subscribe is itself the emitted payload. Its runtime
     * type must match the cast in the branch the kind selects.
     */
    public final Object target;

    public FragmentEventRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onConfirm(MsgAlertDialog msgAlertDialog) {
        // Kind 14 delists a sold trade product. Every other kind treats target as a
        // SettingFragment and clears the cache. Either helper receives the dialog.
        switch(kind) {
            case 14:
                TradeSoldOrderDetailFragment.delistProduct((TradeSoldOrderDetailFragment) target, msgAlertDialog);
                return;
            default:
                SettingFragment.clearCache((SettingFragment) target, msgAlertDialog);
        }
    }

    /**
     * Turns a list item click into either a screen route or a forwarded callback. Position is read
     * only by the adapter-forwarding cases (4, 5) and the notice cases (8, 9).
     */
    @Override
    public final void onItemClick(View view, int position, Object model) {
        // Each case casts both target and model. A kind not listed falls to the default, which
        // expects a SearchTradeResultFragment target and a GameTradeList item. Message-centre
        // notice clicks are handled by MsgCenterFragment's own list listener, not here.
        switch(kind) {
            case 0:
                GameDetailFragment gameDetailFragment0 = (GameDetailFragment) target;
                SearchHint hint0 = (SearchHint) model;
                // The cast above still requires model to be a SearchHint (a discount tag). Only the
                // clicked view is passed on.
                GameDetailFragment.showDiscountTip(gameDetailFragment0, view);
                return;
            case 1:
                GameDetailStrategyFragment gameDetailStrategyFragment1 = (GameDetailStrategyFragment) target;
                EventItem item1 = (EventItem) model;
                // requireContext throws if the fragment is no longer attached, so a click that
                // arrives after detach fails here before any route is built. The event item's id
                // travels under "id".
                RouteBuilder route1 = RouteHelper.getInstance().createRoute(gameDetailStrategyFragment1.requireContext(), GameStrategyDetailActivity.class);
                route1.extras.putInt("id", item1.getId());
                route1.start();
                return;
            case 2:
                GameDetailTradeFragment gameDetailTradeFragment2 = (GameDetailTradeFragment) target;
                GameDetailTradeRecord record2 = (GameDetailTradeRecord) model;
                RouteBuilder route2 = RouteHelper.getInstance().createRoute(gameDetailTradeFragment2.requireContext(), GameTradeDetailActivity.class);
                // The record id is passed as its decimal string, not as an int: an id of 57
                // becomes "57" under order_id.
                route2.extras.putString("order_id", String.valueOf(record2.getRecordId()));
                route2.start();
                return;
            case 4:
                GameDetailActivityListAdapter adapter4 = (GameDetailActivityListAdapter) target;
                GameDetailActivityList list4 = (GameDetailActivityList) model;
                // The adapter's listener is read at click time, so a listener set after this
                // router was created still gets the event. If none is set, the click does nothing.
                OnItemClickListener<GameDetailActivityList> listener4 = adapter4.itemClickListener;
                if(listener4 != null) {
                    listener4.onItemClick(view, position, list4);
                }
                return;
            case 5:
                GameDetailCommentAdapter adapter5 = (GameDetailCommentAdapter) target;
                GameCommentList list5 = (GameCommentList) model;
                // Same pattern as the activity list: replyCallback is read at click time, and a
                // null value drops the click.
                OnItemClickListener<GameCommentList> listener5 = adapter5.replyCallback;
                if(listener5 != null) {
                    listener5.onItemClick(view, position, list5);
                }
                return;
            case 8:
                ((OfficialNoticeFragment) target).onNoticeOpened(position, (MsgOfficialNoticeList) model);
                return;
            case 9:
                TradeNoticeFragment.onItemClick((TradeNoticeFragment) target, position, (MsgTradeNoticeList) model);
                return;
            case 10:
                DownloadedFragment downloadedFragment10 = (DownloadedFragment) target;
                // The model must be a GameLinearItem, not just any BaseGameItem. Only its gameId
                // is read, and it goes to the game detail screen as game_id.
                BaseGameItem gameItem10 = (GameLinearItem) model;
                RouteBuilder route10 = RouteHelper.getInstance().createRoute(downloadedFragment10.requireContext(), GameDetailActivity.class);
                route10.extras.putInt("game_id", gameItem10.gameId);
                route10.start();
                return;
            case 11:
                PurchasedFragment purchasedFragment11 = (PurchasedFragment) target;
                // Same game-detail route as the downloaded list, built from the purchased list's
                // fragment context.
                BaseGameItem gameItem11 = (GameLinearItem) model;
                RouteBuilder route11 = RouteHelper.getInstance().createRoute(purchasedFragment11.requireContext(), GameDetailActivity.class);
                route11.extras.putInt("game_id", gameItem11.gameId);
                route11.start();
                return;
            case 12:
                RebateOrderListFragment rebateOrderListFragment12 = (RebateOrderListFragment) target;
                RebateOrderList order12 = (RebateOrderList) model;
                RouteBuilder route12 = RouteHelper.getInstance().createRoute(rebateOrderListFragment12.requireContext(), OrderDetailActivity.class);
                // Mode 2 sends the whole rebate order as a parcelable. The recharge case below
                // uses mode 1 with only an order number. In both cases requireLogin is set on the
                // builder before start().
                route12.extras.putInt("order_detail_mode", 2);
                route12.extras.putParcelable("rebate_order_detail", order12);
                route12.requireLogin = true;
                route12.start();
                return;
            case 13:
                RechargeOrderListFragment rechargeOrderListFragment13 = (RechargeOrderListFragment) target;
                OrderDetailSummary summary13 = (OrderDetailSummary) model;
                RouteBuilder route13 = RouteHelper.getInstance().createRoute(rechargeOrderListFragment13.requireContext(), OrderDetailActivity.class);
                // Mode 1 identifies the recharge order only by its order number string under
                // trade_order_id.
                route13.extras.putInt("order_detail_mode", 1);
                route13.extras.putString("trade_order_id", summary13.getOrderNumber());
                route13.requireLogin = true;
                route13.start();
                return;
            case 16:
                RebateApplyActivity rebateApplyActivity16 = (RebateApplyActivity) target;
                DiffItem item16 = (DiffItem) model;
                int itemId16 = item16.itemId;
                // The popup is dismissed if one is open, edit mode is switched off and the options
                // menu is rebuilt, all before the chosen result is delivered.
                QuickPopup popup16 = rebateApplyActivity16.popup;
                if(popup16 != null) {
                    popup16.dismiss();
                }
                rebateApplyActivity16.editMode = false;
                rebateApplyActivity16.invalidateOptionsMenu();
                Bundle bundle16 = new Bundle();
                // game_id is fixed at 0 for all three results below.
                bundle16.putInt("game_id", 0);
                // Item id 1 gives result 4 and id 2 gives result 5. Any other id, for example 0 or
                // 3, gives result 1.
                if(itemId16 == 1) {
                    rebateApplyActivity16.onResult(4, bundle16);
                    return;
                } else if(itemId16 != 2) {
                    rebateApplyActivity16.onResult(1, bundle16);
                    return;
                } else {
                    rebateApplyActivity16.onResult(5, bundle16);
                    return;
                }
            case 18:
                RebateApplyFragment rebateApplyFragment18 = (RebateApplyFragment) target;
                NoticeArticle article18 = (NoticeArticle) model;
                // With no callback the click is dropped. Otherwise the article's title and hearf
                // are sent with result 6 as question_title and question_description.
                if(rebateApplyFragment18.callback != null) {
                    String title18 = article18.getTitle();
                    String hearf18 = article18.getHearf();
                    Bundle bundle18 = new Bundle();
                    bundle18.putString("question_title", title18);
                    bundle18.putString("question_description", hearf18);
                    rebateApplyFragment18.callback.onResult(6, bundle18);
                    return;
                }
                return;
            case 19:
                RebateApplyQuestionListFragment.openQuestionDetail((RebateApplyQuestionListFragment) target, (NoticeArticle) model);
                return;
            case 20:
                RebateApplyNavTabAdapter adapter20 = (RebateApplyNavTabAdapter) target;
                RebateNavTabItem tabItem20 = (RebateNavTabItem) model;
                // tabClickListener is read at click time; a null value means the tab click has no
                // effect.
                Consumer<RebateNavTabItem> consumer20 = adapter20.tabClickListener;
                if(consumer20 != null) {
                    consumer20.accept(tabItem20);
                }
                return;
            case 23:
                SearchEmptyFragment searchEmptyFragment23 = (SearchEmptyFragment) target;
                // Same game-detail route as the other game lists; the model must again be a
                // GameLinearItem.
                BaseGameItem gameItem23 = (GameLinearItem) model;
                RouteBuilder route23 = RouteHelper.getInstance().createRoute(searchEmptyFragment23.requireContext(), GameDetailActivity.class);
                route23.extras.putInt("game_id", gameItem23.gameId);
                route23.start();
                return;
            case 24:
                SearchResultFragment searchResultFragment24 = (SearchResultFragment) target;
                BaseGameItem gameItem24 = (GameLinearItem) model;
                RouteBuilder route24 = RouteHelper.getInstance().createRoute(searchResultFragment24.requireContext(), GameDetailActivity.class);
                route24.extras.putInt("game_id", gameItem24.gameId);
                route24.start();
                return;
            case 25:
                CommonQuestionListFragment commonQuestionListFragment25 = (CommonQuestionListFragment) target;
                QuestionPage.Question question25 = (QuestionPage.Question) model;
                // With no host the click is ignored. Otherwise result 2 carries the question's id
                // and title.
                if(commonQuestionListFragment25.host != null) {
                    int id = question25.getId();
                    String title25 = question25.getTitle();
                    Bundle bundle25 = new Bundle();
                    bundle25.putInt("question_id", id);
                    bundle25.putString("question_title", title25);
                    commonQuestionListFragment25.host.onResult(2, bundle25);
                    return;
                }
                return;
            case 28:
                SearchTradeFragment searchTradeFragment28 = (SearchTradeFragment) target;
                GameTradeList trade28 = (GameTradeList) model;
                RouteBuilder route28 = RouteHelper.getInstance().createRoute(searchTradeFragment28.requireContext(), GameTradeDetailActivity.class);
                // The numeric id goes as a string under order_id and the order number under
                // ordernumber. The default branch below builds the same route from the search
                // result list.
                route28.extras.putString("order_id", String.valueOf(trade28.getId()));
                route28.extras.putString("ordernumber", trade28.getOrderNumber());
                route28.start();
                return;
            default:
                SearchTradeResultFragment searchTradeResultFragment29 = (SearchTradeResultFragment) target;
                GameTradeList trade29 = (GameTradeList) model;
                RouteBuilder route29 = RouteHelper.getInstance().createRoute(searchTradeResultFragment29.requireContext(), GameTradeDetailActivity.class);
                route29.extras.putString("order_id", String.valueOf(trade29.getId()));
                route29.extras.putString("ordernumber", trade29.getOrderNumber());
                route29.start();
        }
    }

    @Override
    public final void onResult(int i, SelectableItem item) {
        // Ignores kind and the int argument. Target must be a RebateApplyEditFragment and the
        // chosen item a GameAccountList, or the cast throws.
        RebateApplyEditFragment.onAccountSelected((RebateApplyEditFragment) target, (GameAccountList) item);
    }

    @Override
    public final void onClickDownload(Object obj) {
        TodayReleaseGameListFragment todayReleaseGameListFragment = (TodayReleaseGameListFragment) target;
        BaseGameItem gameItem = (GameLinearItem) obj;
        // Ignores kind. A logged-out user is sent to the login route and no download work happens.
        if(!AccountHelper.getInstance().isLoggedIn()) {
            RouteHelper routingManager = RouteHelper.getInstance();
            routingManager.createLoginRoute(todayReleaseGameListFragment.requireContext()).start();
            return;
        }
        // If a task already exists for this game id, that task is dispatched and no new one is
        // enqueued. Only a game with no task reaches enqueue.
        GameDownloadEntity gameDownloadEntity = GameDownloadHelper.getInstance().getTask(gameItem.gameId);
        if(gameDownloadEntity != null) {
            GameDownloadHelper.getInstance();
            GameDownloadHelper.dispatch(gameDownloadEntity);
            return;
        }
        GameDownloadHelper.getInstance();
        // The new task is described by the item's id, category, name and tag.
        GameDownloadHelper.enqueue(gameItem.gameId, gameItem.category, gameItem.name, gameItem.tag);
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        // Target must be a GiftBoxFragment. Tab i takes the page adapter's title at the same
        // index, so the adapter needs a title for every position the mediator configures.
        tab.setText(((GiftBoxFragment) target).pageAdapter.getTitle(i));
    }

    @Override
    public final void onRefresh(LayoutProvider layoutProvider) {
        // Ignores kind and the layout provider; every refresh reloads the strategy detail.
        GameStrategyDetailActivity.refreshDetail((GameStrategyDetailActivity) target);
    }

    @Override
    public final void subscribe(FlowableEmitter flowableEmitter) {
        // Kind 15 hands the emitter to the payment helper, with target as the activity. Kind 22
        // emits target as one List item, and every other kind emits target as one File. Neither of
        // those last two branches calls onComplete or onError here.
        switch(kind) {
            case 15:
                PaymentHelper.emitPayTask((FragmentActivity) target, flowableEmitter);
                return;
            case 22:
                flowableEmitter.onNext((List) target);
                return;
            default:
                File file = (File) target;
                flowableEmitter.onNext(file);
        }
    }
}
