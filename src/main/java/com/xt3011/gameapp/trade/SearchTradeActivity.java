/*
 * Runs the trade search screen, with SearchTradeFragment as its base page. A keyword comes from
 * the input's editor action, the toolbar action, or a SearchCallback call, and results appear in a
 * SearchTradeResultFragment. onSearch saves the keyword on the io scheduler. If pendingResult is
 * true, it sends the keyword to the open result page as the search_request fragment result; if
 * not, it adds a new result page on the back stack. Clearing the input while results are shown
 * removes that page, refreshes the history list and resets pendingResult, so the next search adds
 * a fresh page.
 */
package com.xt3011.gameapp.trade;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.android.basis.base.BaseActivity;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FragmentNavigator;
import com.android.basis.helper.KeyboardHelper;
import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewHelper;
import com.module.platform.data.db.SearchKeyHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ActivitySearchTradeBinding;

import scheduler.SchedulerProvider;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;

import app.account.AccountUpdateConsumer;
import app.account.SearchKeyEmitter;
import app.account.SearchKeyErrorLogger;

import release.callback.SearchCallback;

import app.trade.listener.SearchTradeConsumer;

import ui.BindingUtils;

import app.listener.ClickDispatcher;
import release.listener.EditorActionListener;

public class SearchTradeActivity extends BaseActivity<ActivitySearchTradeBinding> implements SearchCallback {

    public static final int INITIAL_INDEX;
    /**
     * True while a result page is shown; it decides whether onSearch adds a page or reuses the
     * open one through a fragment result.
     */
    public boolean pendingResult;
    /**
     * Created during construction with this activity; its fragment manager places and removes the
     * search pages.
     */
    public final FragmentNavigator fragmentNavigator = FragmentNavigator.fromActivity(this);
    public final SearchTradeFragment searchFragment = new SearchTradeFragment();

    static {
        INITIAL_INDEX = 0;
    }

    @Override
	public final int getLayoutResId() {
		return R.layout.activity_search_trade;
	}

    @Override
    public final void initData() {
        binding.clearInput.setOnClickListener(new ClickDispatcher(this, 5));
        binding.inputEdit.setOnEditorActionListener(new EditorActionListener(this, 2));
        ViewHelper.bindTextChange(binding.inputEdit, new SearchTradeConsumer(this, 1));
    }

    @Override
    public final void initView() {
        setToolbar(binding.toolbar);
        // The search fragment is placed with replace and is not added to the back stack, so it
        // stays as the base page under the results.
        fragmentNavigator.fragmentManager.beginTransaction()
                .replace(binding.container.getId(), searchFragment, "SearchTradeFragment")
                .commit();
        fragmentNavigator.setResumedListener(new SearchTradeConsumer(this, 0));
    }

    public final boolean submitSearch() {
        // Every run of space characters is removed, so " a b " searches "ab"; other whitespace is
        // kept. Blank input shows a prompt and returns false.
        String searchText = TextHelper.getTextString(binding.inputEdit)
                .replaceAll(" +", "");
        if (TextHelper.isBlank(searchText)) {
            showSnackBar("请输入搜索关键词!");
            return false;
        }
        onSearch(searchText);
        return true;
    }

    @Override
    public final void onSearch(String keyword) {
        // Writes the keyword into the input, so a keyword passed in by a caller also appears in
        // the box; the cursor is then moved to its end.
        binding.inputEdit.setText(keyword);
        SearchKeyHelper helper = SearchKeyHelper.getInstance();
        AndroidLifecycleScopeProvider provider = AndroidLifecycleScopeProvider.from(this);
        // Saving the keyword runs on the io scheduler and is disposed with the activity's
        // lifecycle; errors go to SearchKeyErrorLogger and do not stop the search.
        Flowable.create((FlowableOnSubscribe<Object>) new SearchKeyEmitter(helper, 0), BackpressureStrategy.BUFFER)
                .subscribeOn(SchedulerProvider.getInstance().io)
                .observeOn(SchedulerProvider.getInstance().io)
                .to(AutoDispose.autoDisposable(provider))
                .subscribe(new AccountUpdateConsumer(keyword, 2),
                        new SearchKeyErrorLogger(helper, 0));
        KeyboardHelper.hideKeyboard(binding.inputEdit);

        BindingUtils.setCursorPosition(binding.inputEdit, keyword.length());

        Bundle bundle = SearchTradeResultFragment.toBundle(keyword);
        //结果页已显示
        if (pendingResult) {
            // An open result page receives the keyword through the search_request fragment result
            // instead of a second page being stacked.
            fragmentNavigator.fragmentManager.setFragmentResult("search_request", bundle);
            return;
        }
        // Otherwise the result page is added with a fade and put on the back stack under its tag,
        // so back returns to the search page.
        fragmentNavigator.addFragment(binding.container.getId(),
                        SearchTradeResultFragment.class, bundle, "SearchTradeResultFragment")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack("SearchTradeResultFragment")
                .setReorderingAllowed(true)
                .commit();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_action, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The single toolbar action submits the search, and its boolean becomes the menu result,
        // so a blank query reports the item as not handled.
        return item.getItemId() == R.id.single_action ? submitSearch() :
                super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(@NonNull Menu menu) {
        MenuItem item = menu.findItem(R.id.single_action);
        // The action is drawn as accent-coloured text, and its icon is removed so that only the
        // text appears.
        SpannableString ss = new SpannableString("搜索");
        int textColor = ColorUtils.getThemeColor(this, R.attr.colorAccent);
        ss.setSpan(new ForegroundColorSpan(textColor), 0, ss.length(), 0);
        item.setTitle(ss);
        item.setIcon(null);
        return super.onPrepareOptionsMenu(menu);
    }

    public static void updateClearButton(SearchTradeActivity f, String text) {
        // The clear button shows only for non-blank text. When the text turns blank while a result
        // page is shown, the history list is refreshed, the page is removed by its tag and
        // pendingResult is reset, so further blank text does nothing more.
        f.binding.clearInput.setVisibility(TextHelper.isNotBlank(text) ? View.VISIBLE : View.GONE);
        if (TextHelper.isBlank(text) && f.pendingResult) {
            f.searchFragment.refreshSearchKeyList();
            //销毁fragment
            f.fragmentNavigator.removeFragment("SearchTradeResultFragment");
            f.pendingResult = false;
        }
    }

    public static void resetSearchInput(SearchTradeActivity f) {
        // Clears the input if it has an editable; the teardown below matches updateClearButton and
        // runs only while pendingResult is true.
        if (f.binding.inputEdit.getText() != null) {
            f.binding.inputEdit.getText().clear();
        }
        //结果页已显示
        if (f.pendingResult) {
            f.searchFragment.refreshSearchKeyList();
            //销毁fragment
            f.fragmentNavigator.removeFragment("SearchTradeResultFragment");
            f.pendingResult = false;
        }
    }
}
