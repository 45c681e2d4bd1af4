/*
 * Shows saved search keys and suggested labels as two groups of clickable chips. The saved keys
 * arrive as LiveData from SearchKeyLiveDataCallable, run through CallableExecutor. Suggestions
 * come from the SearchViewModel scoped to the host activity. Both are watched by
 * FragmentDataObserver, and each update rebuilds its chip group from scratch. onAttach keeps the
 * host as a SearchCallback when it implements one.
 */
package com.xt3011.gameapp.search;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.android.basis.base.BaseFragment;
import com.google.android.material.chip.Chip;
import com.module.platform.data.db.SearchKeyHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentSearchBinding;
import com.xt3011.gameapp.search.viewmodel.SearchViewModel;

import java.util.Collections;
import java.util.List;

import app.account.SearchKeyLiveDataCallable;

import release.callback.SearchCallback;

import app.search.observer.FragmentDataObserver;

import util.CallableExecutor;

import app.viewmodel.ViewModelFactory;

import app.listener.ClickDispatcher;

import app.listener2.DispatchClickListener;

public class SearchFragment extends BaseFragment<FragmentSearchBinding> {
    public static final int DEFAULT_TAB = 0;
    public SearchCallback listener;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_search;
    }

    @Override
    public final void initData() {
        SearchViewModel viewModel = ViewModelFactory.getActivityViewModel(requireActivity(), SearchViewModel.class);
        SearchKeyHelper helper = SearchKeyHelper.getInstance();
        ((LiveData) CallableExecutor.execute(new SearchKeyLiveDataCallable(helper, 1)))
                .observe(this, new FragmentDataObserver(this, 0));
        viewModel.suggestions.observe(this, new FragmentDataObserver(this, 1));
    }

    public static void showHistory(SearchFragment searchFragment, List<String> list) {
        // Removing all views first makes each update replace the chips instead of adding to them.
        searchFragment.binding.historyGroup.removeAllViews();
        for (String item : list)
            searchFragment.binding.historyGroup.addView(searchFragment.createChip(item));
    }

    public static void showLabels(final SearchFragment fragment, List<String> list) {
        fragment.binding.recommendGroup.removeAllViews();
        // A null or empty list hides the recommendation title and leaves the group empty.
        if (list == null || list.isEmpty())
            list = Collections.emptyList();
        fragment.binding.recommendTitle.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        for (String item : list)
            fragment.binding.recommendGroup.addView(fragment.createChip(item));
    }

    @NonNull
    public final Chip createChip(final String item) {
        // Inflated against recommendGroup without attaching, so history chips also take that
        // group's layout params. The caller adds the chip to its own group.
        Chip chip = (Chip) getLayoutInflater().inflate(R.layout.item_search_label, binding.recommendGroup, false);
        chip.setText(item);
        chip.setOnClickListener(new DispatchClickListener(19, this, item));
        return chip;
    }

    @Override
    public final void initView() {
        setOnHandleBackPressed();
        binding.clearHistoryButton.setOnClickListener(new ClickDispatcher(this, 3));
    }

    @Override
    public final void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        // A host that does not implement SearchCallback leaves listener null.
        if (context instanceof SearchCallback)
            listener = (SearchCallback) context;
    }
}
