/*
 * Shows one gift box in a single RecyclerView that chains four adapters: the detail card, the
 * description rows, a recommended-list title and the recommended gift list. The bundle built by
 * toBundle supplies the gift, an expired flag and an open-type flag. Only open type turns on
 * pull-to-refresh, load-more, the recommended list and the account and ResultBus observers;
 * otherwise the two recommend adapters are removed. The static methods take the fragment as their
 * first argument and work on its private state. exchangeGift either copies an existing key or
 * sends a receive request, and onReceiveResult patches the detail card and any matching
 * recommended item.
 */
package com.xt3011.gameapp.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.gift.GiftDetailConsumer;
import app.gift.GiftDetailItemClick;
import app.gift.GiftDetailObserver;
import app.gift.GiftDetailSnackbar;
import app.ui.AbstractViewOverlay;
import app.ui.select.LayoutProvider;
import app.request.PairQueryRequest;
import app.resource.Resource;
import app.route.RouteBuilder;
import app.route.RouteHelper;
import app.gamedetail.RouteConfigProvider;
import app.result.ResultBus;
import release.callback.ResultCallback;
import refresh.OnLoadMoreListener;
import network2.ApiResponse;
import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;
import app.reload.ReloadListener;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.TextHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.GiftBoxList;
import com.module.platform.work.download.GameDownloadHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.game.GameDetailActivity;
import com.xt3011.gameapp.game.adapter.GameDetailGiftAdapter;
import com.xt3011.gameapp.gift.adapter.GiftBoxDetailAdapter;
import com.xt3011.gameapp.gift.adapter.GiftBoxDetailDescriptionAdapter;
import com.xt3011.gameapp.gift.adapter.GiftBoxDetailRecommendAdapter;
import com.xt3011.gameapp.gift.viewmodel.GiftBoxViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import viewmodel.ViewModelFactory;

public class GiftBoxDetailFragment extends BaseFragment<FragmentRecyclerViewBinding> implements
        ReloadListener, OnLoadMoreListener {

    public static final int DEFAULT_INDEX = 0;
    private GiftBoxViewModel viewModel;

    /**
     * Created in initView and used by both result handlers to switch between progress, loading and
     * empty overlays.
     */
    private ViewStateWrapper<?> viewStateService;
    /**
     * Non-null only when the host context implements ResultCallback; while it is null,
     * openGiftDetail does nothing.
     */
    private ResultCallback callbacks;

    /**
     * initData reads these keys back. The list page passes open type false, while openGiftDetail
     * passes open type true and expired false for a recommended gift.
     */
    @NonNull
    public static Bundle toBundle(
            boolean isOpenType,
            boolean isExpiredType,
            GiftBoxList giftBoxDetail
    ) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("gift_box_detail", giftBoxDetail);
        bundle.putBoolean("gift_box_expire", isExpiredType);
        bundle.putBoolean("gift_box_open_type", isOpenType);
        return bundle;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }

    private final GiftBoxDetailAdapter detailAdapter = new GiftBoxDetailAdapter();
    private final GiftBoxDetailDescriptionAdapter descriptionAdapter = new GiftBoxDetailDescriptionAdapter();
    private final GiftBoxDetailRecommendAdapter recommendTitleAdapter = new GiftBoxDetailRecommendAdapter();
    private final GameDetailGiftAdapter recommendGiftBoxAdapter = new GameDetailGiftAdapter();
    /**
     * The order matters: the detail adapter comes first and holds a single item, so ConcatAdapter
     * position 0 is the detail card that onReceiveResult refreshes with notifyItemChanged(0).
     */
    private final ConcatAdapter adapter = new ConcatAdapter(
            detailAdapter,
            descriptionAdapter,
            recommendTitleAdapter,
            recommendGiftBoxAdapter
    );
    /**
     * Holds the load type of the latest recommended-list request, so onRecommendListResult can
     * choose between the loading indicator, append and replace for the reply.
     */
    private LoadType viewRefreshState = LoadType.Default;
    private GiftBoxList detail;
    private boolean isOpenType;
    /**
     * Keeps onResume from adding a second download observer every time the fragment resumes.
     */
    private boolean downloadObserved;

    @Override
    public void initData() {
        // When no arguments are set, an empty bundle is used so that the boolean lookups fall back
        // to false.
        Bundle bundle = FormatUtils.defaultIfNull(this.getArguments(), Bundle.EMPTY);
        this.detail = bundle.getParcelable("gift_box_detail");
        this.detailAdapter.expired = bundle.getBoolean("gift_box_expire", false);
        this.isOpenType = bundle.getBoolean("gift_box_open_type", false);
        // Pull-to-refresh and load-more only page the recommended list, so they are enabled only
        // in open type.
        this.binding.refreshLayout.setEnableRefresh(this.isOpenType);
        this.binding.refreshLayout.setEnableLoadMore(this.isOpenType);
        this.detailAdapter.receivable = this.isOpenType;

        this.setupContent();
    }

    @Override
    public void initView() {
        this.binding.refreshLayout.setRefreshListener(this);
        int padding = this.getResources().getDimensionPixelSize(R.dimen.x10);
        this.binding.recyclerView.setPadding(padding, padding, padding, padding);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.binding.recyclerView.setAdapter(this.adapter);
        this.viewStateService = ViewStateWrapper.create(this.binding.refreshLayout,
                null, new RouteConfigProvider(21), null
        );
    }

    /**
     * The view model and its giftBoxes observer are created on the first call only, so a repeated
     * call from onReload starts a new load without stacking observers. Every call re-fills the
     * detail and description adapters and reassigns the click handlers.
     */
    public final void setupContent() {
        //礼包列表
        if (this.viewModel == null) {
            this.viewModel = ViewModelFactory.create(this, GiftBoxViewModel.class);
            this.viewModel.giftBoxes.observe(this, new GiftDetailObserver(this, 1));
        }
        // The first call uses LoadType.Default. Later calls use whatever load type the most recent
        // refresh, reload or load-more left in viewRefreshState.
        this.viewModel.loadGiftBoxes(this.viewRefreshState, this.detail.getGameId());

        this.detailAdapter.addItem(this.detail);
        ArrayList<Pair<String, String>> dataProvider = new ArrayList<>();
        dataProvider.add(Pair.create("礼包内容", this.detail.getContent()));
        String startTime = this.detail.getStartTime();
        String endTime = this.detail.getEndTime();
        // 起止时间都有效（晚于 1970 年）时显示兑换区间，否则视为永久有效
        Calendar calendar = Calendar.getInstance();
        Date endDate = FormatUtils.parseDate(endTime, "yyyy-MM-dd HH:mm");
        // The end time is checked first, and the start time is parsed only when the end time
        // passes. A time that is missing, fails to parse, or falls in 1970 or earlier leaves this
        // default. When both times pass, they are joined by 至 in the yyyy年MM月dd日HH:mm form.
        String exchangeTime = "永久有效";
        if (endDate != null) {
            calendar.setTime(endDate);
            if (calendar.get(Calendar.YEAR) > 1970) {
                Date startDate = FormatUtils.parseDate(startTime, "yyyy-MM-dd HH:mm");
                if (startDate != null) {
                    calendar.setTime(startDate);
                    if (calendar.get(Calendar.YEAR) > 1970) {
                        exchangeTime = String.format("%s至%s",
                                FormatUtils.formatDate("yyyy年MM月dd日HH:mm", Long.valueOf(startDate.getTime())),
                                FormatUtils.formatDate("yyyy年MM月dd日HH:mm", Long.valueOf(endDate.getTime())));
                    }
                }
            }
        }
        dataProvider.add(Pair.create("兑换时间", exchangeTime));
        dataProvider.add(Pair.create("使用方法", this.detail.getInstructions()));
        // The description shows three rows in fixed order: content, exchange time, instructions.
        this.descriptionAdapter.replaceItems(dataProvider);
        this.detailAdapter.onItemClick = new GiftDetailConsumer(this, 0);
        this.detailAdapter.onDownloadClick = new GiftDetailConsumer(this, 1);
        this.detailAdapter.onReceiveClick = new GiftDetailConsumer(this, 2);

        // This early return also skips the account and ResultBus observers below. Because onReload
        // calls setupContent only when not in open type, those observers are registered just once,
        // from initData.
        if (!this.isOpenType) {
            this.adapter.removeAdapter(this.recommendTitleAdapter);
            this.adapter.removeAdapter(this.recommendGiftBoxAdapter);
            return;
        }
//相关礼包
        this.recommendGiftBoxAdapter.receiveCallback = new GiftDetailItemClick(this, 0);
        this.recommendGiftBoxAdapter.itemListener = new GiftDetailItemClick(this, 1);
        AccountHelper.getInstance().observeAccount(this, new GiftDetailConsumer(this, 3));
        ResultBus.getInstance().liveEvent.observe(this, new GiftDetailObserver(this, 2));
    }

    /**
     * Only redraws the detail card. The description and recommended adapters are left untouched.
     */
    public static void refreshDetail(GiftBoxDetailFragment fragment) {
        fragment.detailAdapter.notifyDataSetChanged();
    }

    /**
     * A recommended gift always opens as open type and not expired. The bundle goes to the host
     * with result code 5.
     */
    public static void openGiftDetail(GiftBoxDetailFragment fragment, GiftBoxList giftBox) {
        //相关礼包数据
        if (fragment.callbacks != null) {
            Bundle bundle = toBundle(true, false, giftBox);
            fragment.callbacks.onResult(5, bundle);
        }
    }

    public static void backToGiftBox(GiftBoxDetailFragment fragment) {
        // Inside GiftBoxActivity, the fragment back stack is popped. Otherwise GiftBoxActivity is
        // started with FLAG_ACTIVITY_CLEAR_TOP, which clears any activities above an existing
        // instance in the task.
        if (fragment.requireActivity() instanceof GiftBoxActivity) {
            fragment.superOnBackStack();
        } else {
            RouteBuilder builder = RouteHelper.getInstance().createRoute(fragment.requireContext(), GiftBoxActivity.class);
            builder.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
            builder.start();
        }
    }

    /**
     * Does nothing outside open type, because only open type shows the recommended list.
     */
    public static void reloadRecommendList(GiftBoxDetailFragment fragment) {
        if (fragment.isOpenType) {
            fragment.viewRefreshState = LoadType.Append;
            fragment.viewModel.loadGiftBoxes(fragment.viewRefreshState, fragment.detail.getGameId());
        }
    }

    public final void openGameDetail(int gameId) {
        RouteBuilder builder = RouteHelper.getInstance().createRoute(this.requireContext(), GameDetailActivity.class);
        builder.extras.putInt("game_id", gameId);
        builder.start();
    }

    /**
     * The checks run in order. Not logged in sends the user to login. A gift that already has a
     * key has that key copied instead of requested again. Only otherwise is a receive request
     * sent. In open type, a key counts only when the gift status is 1, so an open-type gift with a
     * key but a different status falls through to a new request.
     */
    public final void exchangeGift(final GiftBoxList detail) {
        if (!AccountHelper.getInstance().isLoggedIn()) {
            RouteHelper.getInstance().createLoginRoute(this.requireContext()).start();
            return;
        }

        if (this.isOpenType && detail.getGiftStatus() == 1 && TextHelper.isNotBlank(detail.getKey())) {
            TextHelper.copyToClipboard(detail.getKey(), new GiftDetailSnackbar(this, 0));
            return;
        }

        if (!this.isOpenType && TextHelper.isNotBlank(detail.getKey())) {
            TextHelper.copyToClipboard(detail.getKey(), new GiftDetailSnackbar(this, 1));
            return;
        }

        ResultBus resultBus = ResultBus.getInstance();
        // The request result is delivered through a callback built on the shared ResultBus, not
        // straight to this fragment.
        new PairQueryRequest(detail.getGameId(), detail.getId()).execute(new app.result.ResultCallback(resultBus));
    }

    /**
     * On success, the response result is expected to be a Pair of received gift id and key. The
     * key is copied to the clipboard in every success case with data, even when neither the detail
     * nor a recommended item matches the id. A null payload shows the failure snackbar instead.
     */
    public static void onReceiveResult(GiftBoxDetailFragment fragment, Resource<?> resource) {
        switch (resource.status) {
            case LOADING:
                fragment.viewStateService.showProgress();
                break;

            case SUCCEED: {
                fragment.viewStateService.showEmpty();
                Object data = resource.data;
                if (data == null) {
                    fragment.showSnackBar("领取失败!");
                    break;
                }
                ApiResponse response = (ApiResponse) data;
                Pair<Integer, String> result = (Pair<Integer, String>) response.result;
                int giftId = result.first;
                String key = result.second;
                TextHelper.copyToClipboard(key, new GiftDetailSnackbar(fragment, 2));

                // The local copy is updated by hand, so the card shows the received state and a
                // count one lower without reloading from the server.
                if (giftId == fragment.detail.getId()) {
                    fragment.detail.markAsReceived();
                    fragment.detail.setKey(key);
                    fragment.detail.setNum(fragment.detail.getNum() - 1);

                    fragment.detailAdapter.addItem(fragment.detail);
                    fragment.adapter.notifyItemChanged(0);
                }

                // The ArrayList copy holds the same item objects as the adapter, so the item found
                // here is changed in place. Only the first item with a matching id is updated.
                ArrayList<GiftBoxList> keyList = new ArrayList<>(fragment.recommendGiftBoxAdapter.getCurrentList());
                Pair<Integer, GiftBoxList> pair = null;
                for (int i = 0; i < keyList.size(); i++) {
                    GiftBoxList item = keyList.get(i);
                    if (item.getId() == giftId) {
                        pair = Pair.create(i, item);
                        break;
                    }
                }

                if (pair != null) {
                    pair.second.markAsReceived();
                    pair.second.setKey(key);
                    pair.second.setNum(pair.second.getNum() - 1);
                    // Passing the item as the payload lets the adapter redraw that one row.
                    fragment.recommendGiftBoxAdapter.notifyItemChanged(pair.first, pair.second);
                }
                break;
            }

            case FAILED:
                fragment.showSnackBar(resource.error.getMsg());
                fragment.viewStateService.showEmpty();
                break;

            default:
                break;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ResultCallback) {
            this.callbacks = (ResultCallback) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        GameDownloadHelper helper = GameDownloadHelper.getInstance();
        int gameId = this.detail.getGameId();
        // The download task for this game is observed once; the observer gets the latest state
        // each time the screen becomes active again.
        if (!this.downloadObserved) {
            this.downloadObserved = true;
            helper.getDao().observeById(gameId).observe(this, new GiftDetailObserver(this, 0));
        }
    }

    /**
     * Outside open type, setupContent runs again to reload. In open type, only the recommended
     * list is requested again, with Append.
     */
    @Override
    public void onReload(AbstractViewOverlay overlay, @NonNull View view) {
        if (!this.isOpenType) {
            this.setupContent();
            return;
        }

        this.viewRefreshState = LoadType.Append;
        this.viewModel.loadGiftBoxes(this.viewRefreshState, this.detail.getGameId());
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider refreshLayout) {
        this.viewRefreshState = LoadType.Refresh;
        this.viewModel.loadGiftBoxes(this.viewRefreshState, this.detail.getGameId());
    }

    @Override
    public void onLoadMore(@NonNull LayoutProvider refreshLayout) {
        this.viewRefreshState = LoadType.LoadMore;
        this.viewModel.loadGiftBoxes(this.viewRefreshState, this.detail.getGameId());
    }

    /**
     * isEmpty is true only for a non-null empty list, so a null payload is not reported as empty.
     * The title row is added only when the load is not load-more and the list is not empty.
     * Load-more results are appended, and other results replace the list.
     */
    public static void onRecommendListResult(GiftBoxDetailFragment fragment, Resource<List<GiftBoxList>> resource) {
        switch (resource.status) {
            case LOADING:
                fragment.viewStateService.showLoading(fragment.viewRefreshState);
                break;

            case SUCCEED: {
                fragment.viewStateService.showEmpty();
                List<GiftBoxList> data = resource.data;
                boolean isEmpty = data != null && data.isEmpty();
                fragment.binding.refreshLayout.finishLoading(fragment.viewRefreshState, isEmpty);

                if (fragment.viewRefreshState != LoadType.LoadMore && !isEmpty) {
                    fragment.recommendTitleAdapter.addItem("相关礼包");
                }
                boolean isLoadMore = fragment.viewRefreshState == LoadType.LoadMore;
                fragment.recommendGiftBoxAdapter.submitItems(data, isLoadMore, null);
                break;
            }

            case FAILED:
                fragment.viewStateService.showEmpty();
                fragment.binding.refreshLayout.completeLoading(fragment.viewRefreshState);

                // A failed load-more keeps the pages already shown. Any other failure clears the
                // recommended list.
                if (fragment.viewRefreshState != LoadType.LoadMore) {
                    fragment.recommendGiftBoxAdapter.clearList(null);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Lets the static backToGiftBox reach BaseFragment.onBackStack through the instance, which a
     * static method cannot do through super.
     */
    private void superOnBackStack() {
        super.onBackStack();
    }
}
