/*
 * Shows the list of common questions for one game, taken from the game_id argument, and hands a
 * tapped question to the host activity. initData reads the id and starts the first load through
 * RebateApplyViewModel. initView wires up the pull-to-refresh layout, the list, its dividers and
 * the view-state overlay. applyLoadState turns each Resource status into loading, content or error
 * views. Refresh and reload both request the same game's list again and differ only in the
 * LoadType they record. initData must run before onRefresh or onReload, and initView before
 * applyLoadState, because those read viewModel and viewStateService.
 */
package com.xt3011.gameapp.rebate;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.adapter.recyclerview.decoration.LinearDividerDecoration;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRecyclerViewBinding;
import com.xt3011.gameapp.rebate.adapter.RebateApplyQuestionListAdapter;
import com.xt3011.gameapp.rebate.viewmodel.RebateApplyViewModel;

import app.reload.ReloadListener;

import app.order.ui.OrderPageFactory;

import java.util.List;

import release.callback.ResultCallback;

import app.model2.NoticeArticle;

import app.ui.select.LayoutProvider;

import refresh.OnRefreshListener;

import app.gamedetail.FragmentActionRunnable;
import app.gamedetail.FragmentEventRouter;
import app.gamedetail.ResourceObserver;

import app.ui.AbstractViewOverlay;

import app.error.ApiException;

import app.resource.Resource;

import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

import app.viewmodel.ViewModelFactory;

/**
 * @describe 常见问题列表。
 */
public class RebateApplyQuestionListFragment extends BaseFragment<FragmentRecyclerViewBinding>
        implements ReloadListener, OnRefreshListener {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Created with the fragment and shared between initView, which attaches it, and
     * applyLoadState, which fills or clears it.
     */
    private final RebateApplyQuestionListAdapter adapter = new RebateApplyQuestionListAdapter();
    /**
     * Stays null unless the host context implements ResultCallback; openQuestionDetail then does
     * nothing.
     */
    private ResultCallback callbacks;
    private RebateApplyViewModel viewModel;
    private int gameId;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        // Without arguments an empty bundle is read, so gameId falls back to 0 and the list for id
        // 0 is requested.
        Bundle bundle = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        gameId = bundle.getInt("game_id", 0);

        viewModel = ViewModelFactory.create(this, RebateApplyViewModel.class);
        viewModel.rebateList.observe(this, new ResourceObserver(this, 11));
        // Starts the first load at once, before the user can refresh.
        viewModel.loadRebateList(gameId);
    }

    @Override
    public void initView() {
        setOnHandleBackPressed(new FragmentActionRunnable(this, 6));

        // Only pull-to-refresh is enabled; the whole list is fetched again each time.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setBackgroundColor(Color.WHITE);
        binding.recyclerView.setAdapter(adapter);
        // Dividers are inset by the same x30 padding on both sides, are y1 thick and use the
        // theme's colorControlHighlight.
        int divider_height = getResources().getDimensionPixelSize(R.dimen.y1);
        int divider_padding_side = getResources().getDimensionPixelSize(R.dimen.x30);
        int dividerColor = ColorUtils.getThemeColor(requireContext(), R.attr.colorControlHighlight);
        LinearDividerDecoration.Builder builder = new LinearDividerDecoration.Builder(requireContext());
        builder.mode = 3;
        builder.paddingStart = divider_padding_side;
        builder.paddingEnd = divider_padding_side;
        builder.color = dividerColor;
        builder.dividerSize = divider_height;
        binding.recyclerView.addItemDecoration(builder.build());
        adapter.itemListener = new FragmentEventRouter(this, 19);
        viewStateService = ViewStateWrapper.create(binding.refreshLayout, this,
                new OrderPageFactory(13),
                new OrderPageFactory(14));
    }

    /**
     * Records which kind of request is running so the loading and error views can match it. It
     * starts at Default for the first load and keeps the last value set; it is not reset after a
     * load finishes.
     */
    private LoadType viewRefreshState = LoadType.Default;
    private ViewStateWrapper<ApiException> viewStateService;
    /**
     * Static, so the fragment is passed in and its private fields are read directly.
     */
    public static void applyLoadState(
            RebateApplyQuestionListFragment fragment, Resource<List<NoticeArticle>> resource) {
        switch (resource.status) {
            case LOADING: fragment.viewStateService.showLoading(fragment.viewRefreshState); break;
            case SUCCEED:
                fragment.viewStateService.showEmpty();
                // The refresh spinner is stopped in both the success and the failure branch, so a
                // pull always ends.
                fragment.binding.refreshLayout.finishRefresh();
                fragment.adapter.replaceItems(resource.data);
                break;
            case FAILED:
                fragment.binding.refreshLayout.finishRefresh();
                fragment.viewStateService.showError(fragment.viewRefreshState, resource.error);
                // After a failed request the rows are cleared unless the state is LoadMore, so a
                // failed refresh or reload leaves an empty list behind the error view.
                if(fragment.viewRefreshState != LoadType.LoadMore)
                    fragment.adapter.clearList(null);
                break;
            default:
                break;
        }
    }

    public static void openQuestionDetail(
            RebateApplyQuestionListFragment context, NoticeArticle item) {
        // Without a host callback the tap is dropped.
        if(context.callbacks != null) {
            String item_title = item.getTitle();
            String title_html = item.getHearf();
            Bundle bundle = new Bundle();
            bundle.putString("question_title", item_title);
            // The title and the getHearf value travel together in one bundle under question_title
            // and question_description.
            bundle.putString("question_description", title_html);
            context.callbacks.onResult(6, bundle);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ResultCallback) {
            callbacks = (ResultCallback) context;
        }
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider layout) {
        // Requests the same gameId again; only the recorded LoadType differs from onReload, and
        // applyLoadState passes it on to the loading and error views.
        viewRefreshState = LoadType.Refresh;
        viewModel.loadRebateList(gameId);
    }

    @Override
    public void onReload(AbstractViewOverlay parent, @NonNull View view) {
        viewRefreshState = LoadType.Append;
        viewModel.loadRebateList(gameId);
    }
}
