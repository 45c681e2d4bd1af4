/*
 * Lists the common questions of one category as paged rows, with pull-to-refresh and load-more.
 * initData, onRefresh and onLoadMore each store a LoadType in loadType and call viewModel.loadData
 * with questionId. applyListState later reads the same field to build the more flag for
 * submitItems and to pick which loading state of the refresh layout to finish. The field must
 * still hold the type of the request whose result arrives: a refresh started before a load-more
 * result returns changes it. onAttach keeps the host when the context implements ResultCallback.
 */
package com.xt3011.gameapp.service;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.adapter.recyclerview.decoration.LinearDividerDecoration;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentCommonQuestionListBinding;
import com.xt3011.gameapp.service.adapter.QuestionListAdapter;
import com.xt3011.gameapp.service.viewmodel.CustomerServiceViewModel;

import release.callback.ResultCallback;

import factory.ViewModelFactory;

import app.gamedetail.FragmentEventRouter;
import app.gamedetail.ResourceObserver;

import app.model2.QuestionPage;

import viewstate.host.LoadType;

import refresh.OnLoadMoreListener;

import app.resource.Resource;

import app.ui.select.LayoutProvider;

/**
 * 常见问题
 */
public class CommonQuestionListFragment
        extends BaseFragment<FragmentCommonQuestionListBinding>
        implements OnLoadMoreListener {

    public ResultCallback host;
    public CustomerServiceViewModel viewModel;
    public QuestionListAdapter questionAdapter;
    /**
     * Starts as Default, so the first load from initData is neither a refresh nor a load-more.
     */
    public LoadType loadType = LoadType.Default;
    public int questionId;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_common_question_list;
    }

    @Override
    public final void initData() {
        Bundle arguments = FormatUtils.defaultIfNull(
                getArguments(), Bundle.EMPTY);
        // Without arguments, or without this key, the id is 0.
        questionId = arguments.getInt("question_id", 0);
        // The question name is only written to the log.
        Log.e("客服", arguments.getString("question_name", "常见问题"));
        viewModel = ViewModelFactory.get(this, CustomerServiceViewModel.class);
        viewModel.serviceInfo.observe(this, new ResourceObserver(this, 21));
        viewModel.loadData(this.loadType, questionId);
    }

    @Override
    public final void initView() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        int themeColor = ColorUtils.getThemeColor(requireContext(), R.attr.colorAccent);
        LinearDividerDecoration.Builder builder = new LinearDividerDecoration.Builder(requireContext());
        // The divider is the accent color at 10% alpha, inset by x80 at the start and by x30 at
        // the end.
        builder.color = ColorUtils.withAlpha(0.1f, themeColor);
        builder.paddingStart = getResources().getDimensionPixelSize(R.dimen.x80);
        builder.paddingEnd = getResources().getDimensionPixelSize(R.dimen.x30);
        builder.dividerSize = getResources().getDimensionPixelSize(R.dimen.x1);
        builder.mode = 0;
        binding.recyclerView.addItemDecoration(builder.build());

        questionAdapter = new QuestionListAdapter(requireContext());
        binding.recyclerView.setAdapter(questionAdapter);
        questionAdapter.itemListener = new FragmentEventRouter(this, 25);
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ResultCallback) {
            host = (ResultCallback) context;
        }
    }

    @Override
    public final void onRefresh(@NonNull LayoutProvider provider) {
        this.loadType = LoadType.Refresh;
        viewModel.loadData(this.loadType, questionId);
    }

    @Override
    public final void onLoadMore(@NonNull LayoutProvider provider) {
        this.loadType = LoadType.LoadMore;
        viewModel.loadData(this.loadType, questionId);
    }

    /**
     * Fills the list with a loaded page or reports the failure to the refresh layout.
     */
    public static void applyListState(CommonQuestionListFragment fragment, Resource resource) {
        switch (resource.status) {
            case SUCCEED: {
                // more is true only for a load-more result, so the first load and refreshes pass
                // false.
                boolean more = fragment.loadType == LoadType.LoadMore;
                QuestionPage page = (QuestionPage) resource.data;
                fragment.questionAdapter.submitItems(page.getQuestionList(), more, null);

                // An empty page ends paging. A full last page still allows one more load-more,
                // which then comes back empty.
                boolean noMore = page.getQuestionList().isEmpty();
                fragment.binding.refreshLayout.finishLoading(fragment.loadType, noMore);
                break;
            }
            case FAILED: {
                // On failure only the loading state for the current type is completed, and the
                // list is left unchanged.
                fragment.binding.refreshLayout.completeLoading(fragment.loadType);
                break;
            }
            default:
                break;
        }
    }
}
