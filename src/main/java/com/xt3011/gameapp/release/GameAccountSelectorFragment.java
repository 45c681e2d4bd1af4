/*
 * Shows a searchable list of the current account's games, lets the user mark one, and returns it
 * to the parent fragment manager as the "game_account" fragment result before popping itself.
 * Every load path (initial load, toolbar search, keyboard action, pull-to-refresh, overlay reload)
 * first writes viewRefreshState and then calls loadGameAccounts with the search box text.
 * handleLoadResult reads that field to pick the load type for the refresh layout and
 * viewStateService. Selection lives in the selected flag of the adapter's items themselves, which
 * updateSelection changes and confirmSelection reads back.
 */
package com.xt3011.gameapp.release;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import com.android.basis.adapter.recyclerview.decoration.LinearDividerDecoration;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.KeyboardHelper;
import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewHelper;
import com.module.platform.data.model.CurrentAccountGameList;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentGameAccountSelectorBinding;
import com.xt3011.gameapp.release.adapter.GameAccountSelectorAdapter;
import com.xt3011.gameapp.release.viewmodel.GameAccountReleaseViewModel;

import app.error.ApiException;
import factory.ViewModelFactory;
import app.ui.select.LayoutProvider;
import app.ui.AbstractViewOverlay;
import app.gamedetail.ResourceObserver;
import app.recommend.ScreenRouter;
import app.resource.Resource;
import release.listener.SelectorClickListener;
import release.listener.SelectorMenuListener;
import refresh.OnRefreshListener;
import app.reload.ReloadListener;
import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;

public class GameAccountSelectorFragment extends BaseFragment<FragmentGameAccountSelectorBinding> implements ReloadListener, OnRefreshListener {

    public static final int DEFAULT_POSITION = 0;

    @Override public int getLayoutResId() {
        return R.layout.fragment_game_account_selector;
    }

    @Override public void initData() {
        viewModel = ViewModelFactory.create(this, GameAccountReleaseViewModel.class);
        // Registered before the first load, using the fragment as owner; 16 is passed through to
        // ResourceObserver unchanged.
        viewModel.currentGames.observe(this, new ResourceObserver(this, 16));
        // The first load runs with whatever the search box holds at this point, possibly empty,
        // and with viewRefreshState still Default.
        viewModel.loadGameAccounts(TextHelper.getTextString(binding.editText));
    }

    @Override public void initView() {
        // System back and the toolbar arrow both end in onBackStack, so the two exits behave alike
        // apart from hiding the keyboard.
        setOnHandleBackPressed(this::onBackStack);

        /*导航*/
        binding.toolbar.setNavigationOnClickListener(v -> {
            /*返回*/
            KeyboardHelper.hideKeyboard(binding.editText);
            onBackStack();
        });

        SpannableString spannableString = new SpannableString("搜索");
        // Spanning the whole length colours the menu title white.
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spannableString.length(), 0);
        // Icon 0 removes the icon, so the action shows only the coloured text.
        binding.toolbar.getMenu().findItem(R.id.single_action).setTitle(spannableString).setIcon(0);
        binding.toolbar.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.single_action) {
                viewRefreshState = LoadType.Append;
                KeyboardHelper.hideKeyboard(binding.editText);
                viewModel.loadGameAccounts(TextHelper.getTextString(binding.editText));
                // The list is emptied right after the request starts; the new results refill it in
                // handleLoadResult. Unlike the keyboard path, this search does not reject blank
                // text.
                adapter.clearList(null);
            }
            // Every menu click is consumed, including ids other than single_action.
            return true;
        });
        Resources resources = getResources();

        ViewHelper.setBackgroundTint(Color.WHITE, binding.editContainer);
        // The boolean from setOnEditorAction goes back to the framework; false lets it handle the
        // action itself.
        binding.editText.setOnEditorActionListener((v, actionId, event) -> setOnEditorAction(actionId));

        ViewHelper.bindTextChange(binding.editText, text -> {
            // Whitespace-only text counts as blank, so "  " keeps the clear icon hidden.
            binding.editClearIcon.setVisibility(
                    TextHelper.isNotBlank(text) ? View.VISIBLE : View.GONE
            );
        });

        /*清除文本*/
        binding.editClearIcon.setOnClickListener(new SelectorClickListener(this, 1));

        /*刷新*/
        binding.refreshLayout.setRefreshListener(this);

        /*内容视图*/
        binding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        LinearDividerDecoration.Builder builder = new LinearDividerDecoration.Builder(requireContext());
        builder.dividerSize = resources.getDimensionPixelSize(R.dimen.x10);
        builder.mode = 2;
        // A transparent divider draws nothing and only adds the dimension as spacing between rows.
        builder.color = Color.TRANSPARENT;
        binding.list.addItemDecoration(builder.build());
        binding.list.setAdapter(adapter);
        adapter.itemListener = new SelectorMenuListener(this);

        binding.confirmButton.setOnClickListener(new SelectorClickListener(this, 2));
        // handleLoadResult depends on viewStateService, which is created only here; the fragment,
        // a ReloadListener, is passed in as well.
        viewStateService = ViewStateWrapper.create(binding.refreshLayout, this,
                new ScreenRouter(5),
                new ScreenRouter(6)
        );
    }

    /**
     * Maps each result status onto the refresh layout or overlay, using the load type stored in
     * viewRefreshState.
     */
    public static void handleLoadResult(GameAccountSelectorFragment f, Resource<List<CurrentAccountGameList>> res) {
        // Only these three statuses are handled; any other status changes nothing.
        switch (res.status) {
            case LOADING: {
                f.viewStateService.showLoading(f.viewRefreshState);
                break;
            }
            case FAILED: {
                // completeLoading gets the load type set by whichever trigger started the
                // request, so each trigger sets viewRefreshState before calling
                // loadGameAccounts.
                f.binding.refreshLayout.completeLoading(f.viewRefreshState);
                f.viewStateService.showError(f.viewRefreshState, res.error);
                break;
            }
            case SUCCEED : {
                // showEmpty is called on every success, whatever the number of items.
                f.viewStateService.showEmpty();
                f.adapter.replaceItems(res.data);
                // The refresh indicator finishes after the new items are handed to the adapter.
                f.binding.refreshLayout.completeLoading(f.viewRefreshState);
                break;
            }
        }
    }

    public static void updateSelection(GameAccountSelectorFragment f, int index) {
        List<?> items = f.adapter.getCurrentList();
        // Clears only the first selected item it finds and stops; with item 2 selected and index
        // 4, item 2 is cleared and notified, then item 4 is set.
        for (int itemIndex = 0; itemIndex < items.size(); itemIndex++) {
            CurrentAccountGameList itemData = (CurrentAccountGameList) items.get(itemIndex);
            if (itemData.selected) {
                itemData.selected = false; // 更新数据
                f.adapter.notifyItemChanged(itemIndex, itemData);
                break;
            }
        }
        // index must be a valid position in the current list. If it is already selected, it is
        // cleared above and set again here, so the same row is notified twice.
        CurrentAccountGameList itemData = (CurrentAccountGameList) items.get(index);
        itemData.selected = true; // 更新数据
        f.adapter.notifyItemChanged(index, itemData);
    }

    /*清除文本*/
    public static void clearSearch(GameAccountSelectorFragment f) {
        Editable text = f.binding.editText.getText();
        // getText can return null, so clear is guarded.
        if (text != null) text.clear();
    }

    public static void confirmSelection(GameAccountSelectorFragment f) {
        CurrentAccountGameList selectedData = null;
        // The first selected item in list order is the one returned.
        for (Object item : f.adapter.getCurrentList()) {
            if (((CurrentAccountGameList) item).selected) {
                selectedData = (CurrentAccountGameList) item;
                break;
            }
        }
        if (selectedData == null) {
            // With nothing selected, no result is posted and the fragment stays open.
            f.showSnackBar("请选择游戏");
        } else {
            Bundle result = new Bundle();
            result.putParcelable("game_account_selected", selectedData);
            // The result is posted before popping so the parent's listener gets it; putParcelable
            // requires CurrentAccountGameList to be Parcelable.
            f.getParentFragmentManager().setFragmentResult("game_account", result);
            f.onBackStack();
        }
    }

    @Override public void onRefresh(@NonNull LayoutProvider layout) {
        // Pull-to-refresh is the only path that uses Refresh; search and reload use Append.
        viewRefreshState = LoadType.Refresh;
        viewModel.loadGameAccounts(TextHelper.getTextString(binding.editText));
    }

    @Override public void onReload(AbstractViewOverlay overlay, @NonNull View v) {
        viewRefreshState = LoadType.Append;
        viewModel.loadGameAccounts(TextHelper.getTextString(binding.editText));
    }

    private GameAccountReleaseViewModel viewModel;
    private ViewStateWrapper<ApiException> viewStateService;
    private final GameAccountSelectorAdapter adapter = new GameAccountSelectorAdapter();
    /**
     * Stays Default until the first trigger writes it.
     */
    private LoadType viewRefreshState = LoadType.Default;

    public boolean setOnEditorAction(int actionId) {
        // IME_ACTION_UNSPECIFIED is included so a plain Enter key, which usually reports it, also
        // searches.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED // 未指定动作
                || actionId == EditorInfo.IME_ACTION_SEARCH      // 虚拟键盘搜索键
                || actionId == EditorInfo.IME_ACTION_DONE     // 完成键
                || actionId == EditorInfo.IME_ACTION_GO       // 前往键
                || actionId == EditorInfo.IME_ACTION_NEXT) {   // 下一步键
            String searchText = TextHelper.getTextString(binding.editText);
            // Blank input shows a prompt and returns false, so no request is made and the list is
            // kept.
            if (TextHelper.isBlank(searchText)) {
                showSnackBar("请输入搜索名称");
                return false;
            }
            KeyboardHelper.hideKeyboard(binding.editText);
            viewRefreshState = LoadType.Append;
            viewModel.loadGameAccounts(searchText);
            adapter.clearList(null);
            return true;
        }
        return false;
    }
}
