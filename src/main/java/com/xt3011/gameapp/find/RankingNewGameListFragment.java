/*
 * Shows the new-game ranking as a vertical list and turns each state of the view model's
 * rankingGameList into overlay changes and adapter updates. Requests start from three places: the
 * first onResume, a NEW_GAME refresh event from the GameCache listener set, and a reload from the
 * state overlay. Each one first stores its LoadType in viewRefreshState, and handleViewState and
 * applyRankingList read that value when the result arrives to choose the overlay style and whether
 * to append. Results and failures are also passed up through the optional RankingActionCallback,
 * tagged GameType.NEW_GAME. The tab and refresh listeners are added in initData and removed in
 * onDestroyView.
 */
package com.xt3011.gameapp.find;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.adapter.recyclerview.decoration.LinearDividerDecoration;
import com.android.basis.base.BaseFragment;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRankingListBinding;
import com.xt3011.gameapp.find.adapter.RankingGameListAdapter;
import com.xt3011.gameapp.find.viewmodel.RankingViewModel;

import app.error.ApiException;
import app.recommend.ScreenRouter;
import ui.gamelist.GameLinearItem;
import app.tabs.RankingNewGameItemListener;
import app.navigation.NavTabRegistry;
import app.navigation.OnMainNavTabReselectListener;
import modelfactory.ViewModelFactory;
import com.xt3011.gameapp.main.viewmodel.MainTab;
import app.ui.AbstractViewOverlay;
import gamelist.GameCache;
import gamelist.GameType;
import gamelist.OnRefreshEventListener;
import gamelist.RankingActionCallback;
import app.reload.ReloadListener;
import app.request.BannerListTask;
import app.request.ResultMapper;
import app.resource.Resource;
import scheduler.SchedulerProvider;
import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

import java.util.Collections;
import java.util.List;

public class RankingNewGameListFragment extends BaseFragment<FragmentRankingListBinding> implements
        OnMainNavTabReselectListener, ReloadListener, OnRefreshEventListener {

    public static final int ZERO = 0;

    /**
     * Built in initView over gameListContainer; handleViewState uses it without a check, so it
     * must exist before any state is delivered.
     */
    @Nullable
    private ViewStateWrapper<ApiException> viewStateService;

    /**
     * view模型对象
     */
    private RankingViewModel viewModel;

    /**
     * 数据加载回调接口
     */
    private RankingActionCallback onRankingActionCallback;

    /**
     * Created once with the fragment rather than with its view, so it keeps its rows when the view
     * is destroyed, and initView attaches it to each new list.
     */
    private final RankingGameListAdapter adapter = new RankingGameListAdapter();

    /**
     * 页面视图刷新的规则
     */
    private LoadType viewRefreshState = LoadType.Default;

    /**
     * view状态处理事件
     * @param state 根据该参数显示页面状态
     */
    private void handleViewState(Resource<?> state) {

        final ApiException exception;
        // Status picks one of three outcomes and any other status is ignored; the overlay gets
        // whatever LoadType the last request stored, e.g. Refresh after a scroll-to-top refresh
        // event.
        switch (state.status) {
            case LOADING:
                viewStateService.showLoading(viewRefreshState);
                break;
            case SUCCEED: {
                viewStateService.showContent();
                // A null payload becomes an empty list, so applyRankingList still runs and the
                // callback is still told the result was empty.
                List data = state.data != null ? (List) state.data : Collections.emptyList();
                // The raw list goes to SchedulerProvider with a ResultMapper, and the list its
                // callback receives is passed on to applyRankingList, which expects GameLinearItem
                // rows.
                SchedulerProvider.getInstance().apply(
                        this, data,
                        new ResultMapper(13),
                        list -> applyRankingList(this, list));
                break;
            }
            case FAILED:
                // The error is kept in exception so the overlay and the callback get the same
                // object.
                viewStateService.showError(viewRefreshState, exception = state.error);
                //说明不是加载更多，就是首次加载或者刷新操作，这时页面需要清除已存在的数据
                if(viewRefreshState != LoadType.LoadMore) adapter.clearItems();
                //回调该方法，往上层传递结果
                if(this.onRankingActionCallback != null)
                    this.onRankingActionCallback.recordResult(GameType.NEW_GAME, viewRefreshState, exception);
                break;
            default:
                break;
        }
    }

    /**************************************************************************
     ****************************系统生命周期相关方法**************************
     **************************************************************************/

    @NonNull
    public static RankingNewGameListFragment getDefault(RankingActionCallback onRankingActionCallback) {

        // The callback is set before the fragment is returned; it may be null, and each use of it
        // in this class checks for that.
        final RankingNewGameListFragment fragment = new RankingNewGameListFragment();
        fragment.setOnRankingActionCallback(onRankingActionCallback);
        return fragment;
    }

    public void setOnRankingActionCallback(RankingActionCallback onRankingActionCallback) {

        this.onRankingActionCallback = onRankingActionCallback;
    }

    @Override
    public int getLayoutResId() {

        return R.layout.fragment_ranking_list;
    }

    @Override
    public void initView() {

        //设置list相关属性
        binding.gameList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.gameList
                .setBackgroundColor(Color.WHITE);
        binding.gameList
                .setAdapter(adapter);
        LinearDividerDecoration.Builder builder = new LinearDividerDecoration.Builder(requireContext());
        // The divider size is read in pixels from the x20 dimension before build() reads the
        // builder's fields.
        builder.dividerSize = getResources().getDimensionPixelSize(R.dimen.x20);
        builder.mode = 2;
        builder.color = 0;
        binding.gameList.addItemDecoration(builder.build());
        // Clicks and holder events each get their own RankingNewGameItemListener, both bound to
        // this fragment.
        adapter.clickListener = new RankingNewGameItemListener(this);
        adapter.holderListener = new RankingNewGameItemListener(this);

        // The overlay is built over gameListContainer and given this fragment, which is the
        // ReloadListener whose onReload requests the data again.
        viewStateService = ViewStateWrapper.create(this.binding.gameListContainer, this,
                new ScreenRouter(0),
                new ScreenRouter(0));
        // A view made again after the first load shows the rows the adapter kept.
        if (isLoadCompleted) viewStateService.showContent();
    }

    @Override
    public void initData() {

        viewModel = ViewModelFactory.get(this, RankingViewModel.class);
        // Tied to the view: the pager makes this page's view again, and each view adds an observer.
        viewModel
                .rankingGameList
                .observe(getViewLifecycleOwner(), this::handleViewState);
        // Joining the shared GameCache listener set is what lets onRefreshEvent receive refresh
        // requests; onDestroyView removes it again.
        GameCache.getInstance().listeners.add(this);
        NavTabRegistry.getInstance().register(this);
    }

    @Override
    public void onDestroyView() {

        // Listeners are removed before the base class tears the view down, so no reselect or
        // refresh event reaches a view that is being destroyed.
        NavTabRegistry.getInstance().unregister(this);
        GameCache.getInstance().listeners.remove(this);
        super.onDestroyView();
    }

    @Override
    public void onMainNavTabReselected(MainTab navTab) {

        // Only a reselect of the FIND_GAME tab scrolls; the binding and attachment checks skip the
        // scroll when the view is gone or off screen.
        if (navTab != MainTab.FIND_GAME) return;
        if(binding != null && binding.gameList.isAttachedToWindow())
            binding.gameList.scrollToPosition(0);
    }

    @Override
    public void onRefreshEvent(GameType type, boolean scrollToTop) {

        // Other game types are ignored. scrollToTop true gives Refresh, false gives LoadMore, and
        // the stored type then decides whether new rows are appended and whether a failure clears
        // the list.
        if (type == GameType.NEW_GAME) {
            viewRefreshState = scrollToTop
                    ? LoadType.Refresh : LoadType.LoadMore;
            viewModel.refreshRankingGames(viewRefreshState);
        }
    }

    @Override
    public void onReload(AbstractViewOverlay viewOverlay, @NonNull View clicked) {

        // The callback is cast to RankingFragment to reach its rankingViewModel, so only a
        // callback of that type can be used here.
        if(this.onRankingActionCallback != null) {
            //重新请求上层页面的轮播数据
            RankingViewModel rankingViewModel = ((RankingFragment) this.onRankingActionCallback).rankingViewModel;
            new BannerListTask(rankingViewModel.getLifecycleOwner())
                    .load(rankingViewModel.bannerList);
        }
        //请求排行列表数据，注意这里时重新加载
        viewRefreshState = LoadType.Append;
        viewModel.refreshRankingGames(viewRefreshState);
    }

    /**
     * 是否已发起过首次加载
     */
    private boolean isLoadCompleted;

    /**
     * 第一次fragment被展示时，发起请求获取页面数据
     */
    @Override
    public void onResume() {

        super.onResume();
        // The flag is set before the request, so later resumes never start another first load;
        // that first request uses viewRefreshState, which is LoadType.Default unless an event has
        // already changed it.
        if(isLoadCompleted) return;
        isLoadCompleted = true;
        viewModel.refreshRankingGames(viewRefreshState);
    }

    /**************************************************************************
     ****************************其他成员方法************************************
     **************************************************************************/

    private static void applyRankingList(RankingNewGameListFragment fragment, List<GameLinearItem> rankingList) {

        // Only LoadMore appends, while Refresh, Append and Default all pass false. Example: after
        // onRefreshEvent(NEW_GAME, false) the state is LoadMore, so the new page goes after the
        // rows already shown.
        final boolean append = fragment.viewRefreshState == LoadType.LoadMore;
        fragment.adapter.appendItems(rankingList, append);
        //回调该方法，往上层传递结果
        if(fragment.onRankingActionCallback != null)
            fragment.onRankingActionCallback
                    .finishWithoutResult(GameType.NEW_GAME, fragment.viewRefreshState,
                            rankingList.isEmpty());
    }
}
