/*
 * Shows the game trade list screen: a sort filter popup, an auto-scrolling notice strip above a
 * pull-to-refresh list, a search bar and a release button. Each load first sets viewRefreshState
 * and then asks PageTracker for the page of that load kind. The result handlers read the same
 * field later to choose the loading, error and list-merging behaviour, so it must be set before
 * each request starts. The static helpers take the fragment as an argument instead of using this,
 * so objects that hold a fragment reference can call them. The notice strip's visibility and
 * height set the refresh layout's top padding through a delayed measurement.
 */
package com.xt3011.gameapp.trade;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.android.basis.adapter.recyclerview.decoration.LinearDividerDecoration;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.PageTracker;
import com.android.basis.helper.ViewHelper;
import com.android.widget.popup.QuickListPopupAdapter;
import com.android.widget.popup.QuickListPopups;
import com.android.widget.popup.QuickPopup;
import com.android.widget.refresh.RefreshViewLayout;
import com.android.widget.scroll.AutoScrollRecyclerView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.module.platform.data.model.GameTradeList;
import com.module.platform.data.model.GameTradeNotice;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentGameTradeListBinding;
import com.xt3011.gameapp.trade.adapter.GameTradeListAdapter;
import com.xt3011.gameapp.trade.adapter.GameTradeNoticeAdapter;
import com.xt3011.gameapp.trade.viewmodel.GameTradeListViewModel;

import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

import app.reload.ReloadListener;
import app.ui.AbstractViewOverlay;
import app.ui.select.LayoutProvider;
import app.ui3.AlignMode;
import app.model2.TradeType;
import app.trade.listener.TradeListClickListener;
import app.trade.listener.TradeListItemClickListener;
import app.trade.listener.TradeListObserver;
import app.trade.listener.TradeListRunnable;
import app.popup.DiffItem;
import app.popup.PopupDismissListener;
import app.recommend.ScreenRouter;
import app.request.TradeListLoader;
import app.resource.Resource;
import app.error.ApiException;
import network2.ApiResponse;
import refresh.OnLoadMoreListener;
import factory.ViewModelFactory;
import app.order.OrderChangeNotifier;
import app.gift.FragmentActionTask;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class GameTradeListFragment extends BaseFragment<FragmentGameTradeListBinding>
                                   implements ReloadListener, OnLoadMoreListener {

    public static final int INITIAL_INDEX;
    private GameTradeListViewModel viewModel;
    private ViewStateWrapper<ApiException> viewStateService;
    /**
     * Turns a LoadType into a page number; each load calls updatePage with the state it has just
     * set, so the page matches the kind of load being made.
     */
    private final PageTracker paging = new PageTracker();
    /**
     * Holds the last filter popup shown; onTypeSelected dismisses it after a choice, because the
     * popup is built with autoDismiss off.
     */
    private final AtomicReference<QuickPopup> quickPopups = new AtomicReference<>();
    private final GameTradeNoticeAdapter noticeAdapter = new GameTradeNoticeAdapter();
    //RecyclerView适配器
    private final GameTradeListAdapter recordAdapter = new GameTradeListAdapter();
    /**
     * Sort type sent with every trade request; it starts at 1, the id of the first popup entry,
     * and onTypeSelected replaces it with the chosen DiffItem's itemId.
     */
    private int type = 1;
    /**
     * Kind of load in flight, read by showTradeList and both handle methods; it is Default only
     * for the first load made in initData.
     */
    private LoadType viewRefreshState = LoadType.Default;

    static {
        INITIAL_INDEX = 0;
    }

    @Override
	public int getLayoutResId() {
		return R.layout.fragment_game_trade_list;
	}

    @Override
    public void initData() {
        viewModel = ViewModelFactory.create(this, GameTradeListViewModel.class);
        // Both results are observed, with the fragment as lifecycle owner, before the first load
        // is requested.
        viewModel.tradeResult.observe(this, new TradeListObserver(this, 1));
        viewModel.listResult.observe(this, new TradeListObserver(this, 2));
        //初始加载
        viewModel.loadTrades(type, paging.updatePage(viewRefreshState));
        //添加边框
        View noticeContainer = binding.noticeContainer;
        // The notice strip gets a pill-shaped background: fully rounded ends, a 0.2 px grey
        // outline, a white fill, and alpha 220 of 255 so it is slightly see-through.
        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder();
        builder.setAllCorners(new RoundedCornerTreatment());
        builder.setAllCornerSizes(ShapeAppearanceModel.PILL);
        MaterialShapeDrawable drawable = new MaterialShapeDrawable(builder.build());
        drawable.setStroke(0.2F, Color.GRAY);
        drawable.setTint(Color.WHITE);
        drawable.setAlpha(220);
        noticeContainer.setBackground(drawable);
    }

    @Override
    public void initView() {
        // The search bar and the filter area use debounced clicks, so rapid repeated taps are
        // collapsed into one.
        ViewHelper.setDebouncedClickListener(new TradeListClickListener(this, 0), binding.searchBar);
        //选择类型
        ViewHelper.setDebouncedClickListener(new TradeListClickListener(this, 1), binding.filterContainer);
        AutoScrollRecyclerView noticeList = binding.noticeList;
        noticeList.scrollMode = 1;
        noticeList.setLayoutManager(noticeList.verticalLayoutManager);
        // Snapping makes each scroll of the notice list settle on a single notice instead of
        // stopping between rows.
        new LinearSnapHelper().attachToRecyclerView(noticeList);
        noticeList.requestLayout();
        // Registered as a lifecycle observer so the auto-scrolling list can follow the fragment's
        // lifecycle.
        getLifecycle().addObserver(noticeList);
        noticeList.setAdapter(noticeAdapter);

        noticeAdapter.itemListener = new TradeListItemClickListener(this, 0);
        //下拉刷新
        binding.refreshLayout.setRefreshListener(this);
        // The same x20 dimension is used as the list's side padding and as the gap between cards;
        // divider colour 0 is fully transparent, so cards are separated only by blank space.
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.x20);
        ViewHelper.setHorizontalPadding(dimensionPixelSize, binding.recyclerView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        LinearDividerDecoration.Builder decoration = new LinearDividerDecoration.Builder(requireContext());
        decoration.mode = 2;
        decoration.color = 0;
        decoration.dividerSize = dimensionPixelSize;
        binding.recyclerView.addItemDecoration(decoration.build());
        binding.recyclerView.setAdapter(recordAdapter);

        recordAdapter.cardStyle = true;
        recordAdapter.itemListener = new TradeListItemClickListener(this, 1);

        binding.releaseButton.setOnClickListener(new TradeListClickListener(this, 2));
        // Loading, empty and error overlays are bound to the refresh layout, and this fragment is
        // passed as the reload target.
        viewStateService = ViewStateWrapper.create(binding.refreshLayout,
                this, new ScreenRouter(19), new ScreenRouter(20));
        updateNoticeHeaderOffset();
        // The refresh header starts invisible; HeaderScrollListener raises its alpha as the user
        // pulls down.
        if (binding.refreshLayout.getRefreshHeader() != null) {
            binding.refreshLayout.getRefreshHeader().getView().setAlpha(0.0F);
        }
        binding.refreshLayout.multiListener = new HeaderScrollListener();
        //刷新列表
        OrderChangeNotifier.getInstance().changes.observe(this, new TradeListObserver(this, 0));
    }

    @Override
    public void onLoadMore(@NonNull LayoutProvider layout) {
        // Unlike refresh and reload, the next page is fetched through a TradeListLoader that
        // writes into viewModel.listResult, not through loadTrades.
        viewRefreshState = LoadType.LoadMore;
        int page = paging.updatePage(viewRefreshState);
        new TradeListLoader(viewModel.getLifecycleOwner(), type, page).load(viewModel.listResult);
    }

    @Override
    public void onPause() {
        // Stops the notice animation; the cast relies on onResume having already installed the
        // animated drawable.
        super.onPause();
        ((AnimationDrawable) binding.noticeIcon.getDrawable()).stop();
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider layout) {
        // Pull-to-refresh reloads the current type through loadTrades, the same way initData does,
        // but marked as Refresh.
        viewRefreshState = LoadType.Refresh;
        viewModel.loadTrades(type, paging.updatePage(viewRefreshState));
    }

    @Override
    public void onReload(AbstractViewOverlay view, @NonNull View provider) {
        // A retry from the error overlay is treated as Append, so showTradeList clears the adapter
        // before the new list is shown.
        viewRefreshState = LoadType.Append;
        viewModel.loadTrades(type, paging.updatePage(viewRefreshState));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The animated drawable is set again on every resume before it is started, and the header
        // offset is scheduled once more.
        binding.noticeIcon.setImageResource(R.drawable.anim_notice_broadcast);
        ((AnimationDrawable) binding.noticeIcon.getDrawable()).start();
        updateNoticeHeaderOffset();
    }

    public final void showTradeList(List<GameTradeList> tradeLists) {
        // A null result is treated as an empty page, so the loading UI still finishes.
        if(null == tradeLists) {
            tradeLists = Collections.emptyList();
        }
        // finishLoading is told whether this page was empty, together with the kind of load that
        // produced it.
        binding.refreshLayout.finishLoading(viewRefreshState, tradeLists.isEmpty());
        // Append loads (reload, type change, TRADE_LIST notice) first clear the adapter and pass
        // the new list to a TradeListRunnable. Other loads go to submitItems with loadMore as its
        // flag, plus a follow-up task.
        if (viewRefreshState == LoadType.Append) {
            recordAdapter.clearList(new TradeListRunnable(this, tradeLists, 0));
            return;
        }
        boolean loadMore = viewRefreshState == LoadType.LoadMore;
        recordAdapter.submitItems(tradeLists, loadMore, new FragmentActionTask(5, this, loadMore));
    }

    public final void updateNoticeHeaderOffset() {
        // Nothing is scheduled unless the binding exists and the strip is attached. The padding is
        // computed 500 ms later, from the strip's height at that moment.
        final int minOffset = getResources().getDimensionPixelSize(R.dimen.x20);
        if (binding != null && binding.noticeContainer.isAttachedToWindow()) {
            binding.noticeContainer
                    .postDelayed(() -> updateRefreshPadding(this, minOffset), 500L);
        }
    }

    public static void scrollToTopIfNeeded(GameTradeListFragment f, boolean isEmpty) {
        // Scrolls to the first row only when the list is not empty and the view is still attached.
        if (!isEmpty && f.binding != null && f.binding.recyclerView.isAttachedToWindow()) {
            f.binding.recyclerView.scrollToPosition(0);
        }
    }

    public static void onTradeTypesReceived(GameTradeListFragment f, List<TradeType> types) {
        // Each TRADE_LIST entry starts an Append load of the current type into listResult; an
        // empty list does nothing, and a repeated entry issues another load.
        for (TradeType type : types) {
            if (type == TradeType.TRADE_LIST) {
                f.viewRefreshState = LoadType.Append;
                GameTradeListViewModel viewModel = f.viewModel;
                int page = f.paging.updatePage(f.viewRefreshState);
                new TradeListLoader(viewModel.getLifecycleOwner(), f.type, page).load(viewModel.listResult);
            }
        }
    }

    public static void onTypeSelected(GameTradeListFragment f, DiffItem item) {
        // Example: picking the 价格最低 entry sets type to 2 and puts its label into the filter text.
        f.type = item.itemId;
        f.binding.filterText.setText(item.key);
        // The popup is built with autoDismiss off, so a choice closes it here.
        if (f.quickPopups.get() != null) {
            f.quickPopups.get().dismiss();
        }
        // A new sort replaces the list, hence Append, which clears the adapter before the new
        // items are shown.
        f.viewRefreshState = LoadType.Append;
        f.viewModel.loadTrades(f.type, f.paging.updatePage(f.viewRefreshState));
    }

    public static void updateRecordList(GameTradeListFragment f, List<GameTradeList> list) {
        f.recordAdapter.replaceItems(list);
    }

    public static void handleTradeListState(GameTradeListFragment f, Resource<List<GameTradeList>> resource) {
        switch (resource.status) {
            case LOADING:
                // Shows the loading overlay that fits the current load kind.
                f.viewStateService.showLoading(f.viewRefreshState);
                break;
            case SUCCEED:
                // On success the list is shown first and showEmpty is called afterwards.
                f.showTradeList(resource.data);
                f.viewStateService.showEmpty();
                break;
            case FAILED:
                f.viewStateService.showError(f.viewRefreshState, resource.error);
                // On failure the refresh layout is told the load has ended; the list is emptied,
                // except after a failed load more, where the pages already shown stay.
                f.binding.refreshLayout.completeLoading(f.viewRefreshState);
                if (f.viewRefreshState != LoadType.LoadMore) {
                    f.recordAdapter.clearList(null);
                }
                break;
            default:
                break;
        }
    }

    public static void showFilterPopup(GameTradeListFragment f) {
        Context context = f.requireContext();
        QuickListPopupAdapter adapter = new QuickListPopupAdapter();
        // Entry ids become the type value sent with requests: 1, 3 and 2, in display order.
        adapter.submitItems(new DiffItem(1, "热门推荐"),
                new DiffItem(3, "最新上架"),
                new DiffItem(2, "价格最低"));
        adapter.listener = new TradeListItemClickListener(f, 3);
        QuickPopup.Builder builder = QuickListPopups.createListPopup(context, adapter);
        builder.backgroundColor = Color.WHITE;
        builder.lifecycleOwner = f;
        // With auto dismiss off, picking an item closes the popup only through onTypeSelected.
        builder.autoDismiss = false;
        builder.cornerRadius = 10.0F;
        builder.elevation = 20;
        builder.arrowSize = 20;
        builder.alignMode = AlignMode.ALIGN_ANCHOR;
        builder.rightMargin = 20;
        QuickPopup popup = builder.build();
        popup.show(0, f.binding.filterContainer, 20);

        // A dismiss handler is attached to the underlying PopupWindow; the filter arrow turns to
        // -180 degrees while the popup is open, and resetArrowRotation returns it to 0.
        PopupDismissListener handler = new PopupDismissListener(popup,
                new TradeListItemClickListener(f, 2));
        popup.popupWindow.setOnDismissListener(handler);

        f.binding.filterIcon.animate().rotation(-180.0F).start();
        // Stored so onTypeSelected can dismiss this popup.
        f.quickPopups.set(popup);
    }

    public static void handleNoticeState(GameTradeListFragment f, Resource<Pair<ApiResponse<List<GameTradeNotice>>,
            ApiResponse<List<GameTradeList>>>> resource) {

        // The first part of the pair is the notice response and the second is the trade list. Each
        // is checked for code 1 on its own, so notices can fail while trades still show, and the
        // other way round.
        switch (resource.status) {
            case LOADING:
                f.viewStateService.showLoading(f.viewRefreshState);
                break;
            case SUCCEED:
                ApiResponse<List<GameTradeNotice>> notices = resource.data.first;
                // Notices are shown only when the value is non-null and the code is 1; the strip
                // is hidden when the list is empty.
                if (notices.value != null && notices.getCode() == 1) {
                    List<GameTradeNotice> list;
                    if (null != notices.value) {
                        list = notices.value;
                    } else {
                        list = Collections.emptyList();
                    }
                    f.binding.noticeContainer.setVisibility(list.isEmpty() ? View.GONE
                            : View.VISIBLE);
                    f.noticeAdapter.replaceItems(list);
                    //开始自动滚动
                    AutoScrollRecyclerView noticeList = f.binding.noticeList;
                    // The scrolling flag stops scrollTask from being posted twice when notices
                    // arrive again; the first step runs after scrollDelay.
                    if (!noticeList.scrolling) {
                        noticeList.scrolling = true;
                        noticeList.postDelayed(noticeList.scrollTask, noticeList.scrollDelay);
                    }
                    // The header offset is measured again because the strip's visibility or height
                    // may have changed.
                    f.updateNoticeHeaderOffset();
                } else {
                    // A failed notice response hides the strip, stops scrolling by removing the
                    // pending scrollTask, and empties the adapter.
                    f.binding.noticeContainer.setVisibility(View.GONE);
                    //停止自动滚动
                    AutoScrollRecyclerView noticeList = f.binding.noticeList;
                    if (noticeList.scrolling) {
                        noticeList.scrolling = false;
                        noticeList.removeCallbacks(noticeList.scrollTask);
                    }
                    f.noticeAdapter.clearList(null);
                }
                ApiResponse<List<GameTradeList>> trade = resource.data.second;
                // Here showEmpty runs before the list is shown. A code other than 1 becomes an
                // ApiException built from the response's code and message, shown for the current
                // load kind.
                if (trade.getCode() == 1) {
                    f.viewStateService.showEmpty();
                    f.showTradeList(resource.data.second.value);
                } else {
                    ApiException err = ApiException.builder(trade.getCode(), trade.getMsg());
                    f.viewStateService.showError(f.viewRefreshState, err);
                    f.binding.refreshLayout.completeLoading(f.viewRefreshState);
                }
                break;
            case FAILED:
                // A failed request leaves the notice strip and the list unchanged; it only shows
                // the error and ends the loading state.
                f.viewStateService.showError(f.viewRefreshState, resource.error);
                f.binding.refreshLayout.completeLoading(f.viewRefreshState);
                break;
            default:
                break;
        }
    }

    public static void resetArrowRotation(GameTradeListFragment f) {
        f.binding.filterIcon.animate().rotation(0.0F).start();
    }

    //公告栏可见时,刷新布局的顶部内边距让出公告栏高度
    public static void updateRefreshPadding(GameTradeListFragment f, int topOffset) {
        // Example: a visible strip 120 px tall with a 20 px x20 gives a 140 px header inset and
        // top padding; a hidden strip gives 0. Padding is reapplied only when it differs from the
        // current top padding.
        boolean show = f.binding.noticeContainer.getVisibility() == View.VISIBLE;
        int extraOffset = show ? f.binding.noticeContainer.getHeight() + topOffset : 0;
        RefreshViewLayout refreshLayout = f.binding.refreshLayout;
        refreshLayout.setHeaderInsetStartPx(extraOffset);
        if (extraOffset != refreshLayout.getPaddingTop()) {
            ViewHelper.setPaddingRelative(refreshLayout, refreshLayout.getPaddingStart(), extraOffset,
                    refreshLayout.getPaddingEnd(), refreshLayout.getPaddingBottom());
        }
    }

    public static void refreshRecordListDelayed(GameTradeListFragment f, List<GameTradeList> list) {
        // Posts a TradeListRunnable carrying the list on the record list's view, to run after 200
        // ms.
        f.binding.recyclerView.postDelayed(new TradeListRunnable(f, list, 1), 200L);
    }
}
