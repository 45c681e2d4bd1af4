/*
 * Runs the search screen: an input box, a toolbar action in the accent color, and one container
 * that swaps between the history/suggestion fragment, a no-result fragment and a result fragment.
 * A search starts from the keyboard action, the toolbar action or a SearchCallback call. onSearch
 * requests page 1 into the activity-scoped SearchViewModel's searchResults, which this activity
 * observes. showResults then saves the key in the background and chooses the result or empty
 * fragment by whether the list is empty. Clearing the input brings back SearchFragment.
 */
package com.xt3011.gameapp.search;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.android.basis.base.BaseActivity;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.FragmentNavigator;
import com.android.basis.helper.KeyboardHelper;
import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewHelper;
import com.android.basis.helper.ColorUtils;
import com.module.platform.data.db.SearchKeyHelper;
import com.module.platform.data.model.SearchResult;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ActivitySearchBinding;
import com.xt3011.gameapp.search.viewmodel.SearchViewModel;

import app.binding.BindingUtils;
import app.schedule.SchedulerProvider;

import viewstate.host.ViewStateWrapper;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;

import java.util.List;

import network2.StatisticsReporter;

import app.recommend.ScreenRouter;

import app.account.AccountUpdateConsumer;
import app.account.SearchKeyEmitter;
import app.account.SearchKeyErrorLogger;

import release.callback.SearchCallback;
import release.listener.EditorActionListener;

import app.request.SearchListRequest;
import app.request.SearchLoader;

import app.search.callback.SearchTagCallback;

import app.listener.ClickDispatcher;

import app.gamedetail.ResourceObserver;

import app.viewmodel.ViewModelFactory;

public class SearchActivity extends BaseActivity<ActivitySearchBinding> implements SearchCallback {

    public static final int DEFAULT_SEARCH_TYPE = 0;

    public final FragmentNavigator navigator = FragmentNavigator.fromActivity(this);

    public int searchType;

    public SearchViewModel viewModel;

    public ViewStateWrapper<?> stateService;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    public final void initData() {
        // Missing extras fall back to an empty bundle, so searchType becomes 0 and no null check
        // is needed.
        Bundle args = FormatUtils.defaultIfNull(getIntent().getExtras(), Bundle.EMPTY);
        this.searchType = args.getInt("search_type");
        // Scoped to this activity; SearchFragment makes the same getActivityViewModel call with
        // its host activity.
        viewModel = ViewModelFactory.getActivityViewModel(this, SearchViewModel.class);
        viewModel.searchResults.observe(this, new ResourceObserver(this, 17));
        LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
        new SearchLoader(lifecycleOwner).load(new SearchTagCallback(viewModel));
    }

    @Override
    public final void initView() {
        setToolbar(binding.toolbar);
        binding.inputEdit.setOnEditorActionListener(new EditorActionListener(this, 1));
        binding.clearInput.setOnClickListener(new ClickDispatcher(this, 2));
        // Each text change goes through onSearchTextChanged, which keeps the clear button and the
        // shown fragment in step with the input.
        ViewHelper.bindTextChange(binding.inputEdit, text -> onSearchTextChanged(this, text));
        this.stateService = ViewStateWrapper.create(binding.container, null, new ScreenRouter(8), null);
    }

    public static void onSearchTextChanged(SearchActivity searchActivity, String text) {
        searchActivity.binding.clearInput.setVisibility(TextHelper.isNotBlank(text) ? View.VISIBLE : View.GONE);
        if (TextHelper.isBlank(text)) {
            FragmentNavigator navigator = searchActivity.navigator;
            // Replaces only when SearchFragment isn't already in the container, so deleting text
            // repeatedly doesn't rebuild it or replay the fade. commitAllowingStateLoss lets the
            // commit go through even after the activity state is saved.
            if (!(navigator.fragmentManager.findFragmentById(searchActivity.binding.container.getId()) instanceof SearchFragment))
                navigator.replaceFragment(searchActivity.binding.container.getId(), SearchFragment.class, Bundle.EMPTY, "SearchFragment")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .commitAllowingStateLoss();
        }
    }

    public static void showSearchHistory(SearchActivity searchActivity) {
        // getText() can return null, hence the guard before clearing.
        if (searchActivity.binding.inputEdit.getText() != null)
            searchActivity.binding.inputEdit.getText().clear();
        searchActivity.navigator.replaceFragment(searchActivity.binding.container.getId(), SearchFragment.class, Bundle.EMPTY, "SearchFragment")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commitAllowingStateLoss();
    }

    public final void showResults(@NonNull List<SearchResult> result) {
        // Removes every run of spaces, not only at the ends: "ab  c d" becomes "abcd". The same
        // stripped key is saved and passed to whichever fragment is shown.
        String searchKey = TextHelper.getTextString(binding.inputEdit).replaceAll(" +", "");
        SearchKeyHelper helper = SearchKeyHelper.getInstance();
        AndroidLifecycleScopeProvider provider = AndroidLifecycleScopeProvider.from(this);
        // SearchKeyEmitter runs on the shared scheduler and is auto-disposed with this activity's
        // lifecycle. AccountUpdateConsumer receives the stripped key, and errors go to
        // SearchKeyErrorLogger. The fragment swap below does not wait for it.
        Flowable.create((FlowableOnSubscribe<Object>) new SearchKeyEmitter(helper, 4), BackpressureStrategy.BUFFER)
                .subscribeOn(SchedulerProvider.getInstance().scheduler)
                .observeOn(SchedulerProvider.getInstance().scheduler)
                .to(AutoDispose.autoDisposable(provider))
                .subscribe(new AccountUpdateConsumer(searchKey, 3), new SearchKeyErrorLogger(helper, 4));
        // An empty list leads to SearchEmptyFragment, which gets only the key. Otherwise
        // SearchResultFragment gets both the key and the list, and shows the list at once.
        if (result.isEmpty()) {
            Bundle args = SearchEmptyFragment.toBundle(searchKey);
            navigator.replaceFragment(binding.container.getId(), SearchEmptyFragment.class, args, "not_search_result")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .commitAllowingStateLoss();
        } else {
            Bundle args = SearchResultFragment.toBundle(searchKey, result);
            navigator
                    .replaceFragment(binding.container.getId(), SearchResultFragment.class, args, "show_search_result")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_action, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onPrepareOptionsMenu(@NonNull Menu menu) {
        MenuItem titleMenu = menu.findItem(R.id.single_action);
        SpannableString colorSpan = new SpannableString("搜索");
        @ColorInt int colorAccent = ColorUtils.getThemeColor(this, R.attr.colorAccent);
        // The span covers the whole title, so all of the action text takes the theme's accent
        // color.
        colorSpan.setSpan(new ForegroundColorSpan(colorAccent), 0, colorSpan.length(), 0);
        titleMenu.setTitle(colorSpan);
        titleMenu.setIcon(null);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Returns submitSearch's result for the single action, so the click counts as handled only
        // when a search actually started.
        return id == R.id.single_action ? submitSearch() : super.onOptionsItemSelected(item);
    }

    public final boolean submitSearch() {
        // Uses the same space stripping as showResults. A blank or all-space input shows a
        // snackbar and returns false without searching.
        String text = TextHelper.getTextString(binding.inputEdit).replaceAll(" +", "");
        if (TextHelper.isBlank(text)) {
            showSnackBar("请输入搜索关键词!");
            return false;
        }
        onSearch(text);
        return true;
    }

    @Override
    public final void onSearch(String keyword) {
        // Writes the keyword back into the input, so a keyword passed in through SearchCallback
        // shows in the box. The cursor then moves to its end before the report and the request.
        binding.inputEdit.setText(keyword);
        KeyboardHelper.hideKeyboard(binding.inputEdit);
        BindingUtils.setCursorPosition(binding.inputEdit, keyword.length());
        StatisticsReporter.getInstance().upload(searchType, 0, keyword);
        // Always asks for page 1; later pages come from SearchResultFragment's own requests.
        new SearchListRequest(keyword, 1).load(viewModel.searchResults);
    }
}
