/*
 * Shows a game's rebate-apply landing page: a row of three navigation tabs, a question heading and
 * a question list, stacked in one RecyclerView through a ConcatAdapter. initData reads the game id
 * from the arguments and asks the view model for the rebate list. onRebateListResult maps each
 * load state onto the loader and the refresh view and fills the question adapter. Pull-to-refresh
 * switches refreshState to Refresh and reloads the same game id. toggleGuideCheck saves the "don't
 * remind again" choice in settings storage.
 */
package com.xt3011.gameapp.rebate;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.SettingsStore;
import com.android.basis.helper.ViewHelper;
import com.google.android.material.button.MaterialButton;
import com.module.platform.data.db.TimestampHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentRebateApplyBinding;
import com.xt3011.gameapp.rebate.adapter.RebateApplyNavTabAdapter;
import com.xt3011.gameapp.rebate.adapter.RebateApplyQuestionAdapter;
import com.xt3011.gameapp.rebate.adapter.RebateApplyQuestionTitleAdapter;
import com.xt3011.gameapp.rebate.viewmodel.RebateApplyViewModel;

import release.callback.ResultCallback;
import app.gamedetail.FragmentEventRouter;
import app.gamedetail.ResourceObserver;
import app.listener.RebateApplyClickListener;
import app.model2.RebateNavTabItem;
import app.order.ui.AdapterUpdateAction;
import app.order.ui.OrderPageFactory;
import refresh.OnRefreshListener;
import app.resource.Resource;
import app.ui.select.LayoutProvider;
import viewstate.host.LoadType;
import viewstate.host.ViewStateWrapper;
import vm.ViewModelFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RebateApplyFragment extends BaseFragment<FragmentRebateApplyBinding> implements OnRefreshListener {

    public static final int defaultTab = 0;

    /**
     * Read from "game_id" in initData (0 when absent) and reused for every reload.
     */
    public int gameId;
    /**
     * Set only when the host context implements ResultCallback; otherwise it stays null.
     */
    public ResultCallback callback;
    /**
     * Passed to showLoading so the loader can tell a first load from a pull refresh; onRefresh
     * switches it to Refresh.
     */
    public LoadType refreshState = LoadType.Default;
    public ViewStateWrapper<?> loader;
    public RebateApplyViewModel viewModel;

    public final RebateApplyNavTabAdapter navTabAdapter = new RebateApplyNavTabAdapter();
    public final RebateApplyQuestionTitleAdapter questionTitleAdapter = new RebateApplyQuestionTitleAdapter();
    public final RebateApplyQuestionAdapter questionAdapter = new RebateApplyQuestionAdapter();
    /**
     * The adapter order fixes the list order: tabs first, then the heading, then the questions.
     */
    public final ConcatAdapter concatAdapter = new ConcatAdapter(navTabAdapter, questionTitleAdapter, questionAdapter);

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_rebate_apply;
    }

    @Override
    public final void initData() {
        Bundle arguments = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        //1.记录游戏Id
        this.gameId = arguments.getInt("game_id", 0);
        //2.拉取数据
        this.viewModel = ViewModelFactory.get(this, RebateApplyViewModel.class);
        // The observer is registered before the load starts.
        viewModel.rebateList.observe(this, new ResourceObserver(this, 10));
        viewModel.loadRebateList(gameId);
    }

    /**
     * Uses the loader built in initView, so it must only run after initView. Null SUCCEED data
     * clears the questions through an empty list; FAILED keeps the old items but still ends the
     * refresh spinner.
     */
    public static void onRebateListResult(RebateApplyFragment fragment, Resource resource) {
        switch (resource.status) {
            case LOADING:
                fragment.loader.showLoading(fragment.refreshState);
                break;
            case SUCCEED: {
                fragment.loader.showContent();
                fragment.binding.refreshView.finishRefresh();
                Object data = resource.data;
                List items = data != null ? (List) data : Collections.emptyList();
                fragment.questionAdapter.replaceItems(items);
                break;
            }
            case FAILED:
                fragment.loader.showContent();
                fragment.binding.refreshView.finishRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public final void initView() {

        setOnHandleBackPressed();

        binding.refreshView.setRefreshListener(this);
        binding.applyList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.applyList.setAdapter(concatAdapter);
        ArrayList<RebateNavTabItem> tabItems = new ArrayList<>();
        tabItems.add(new RebateNavTabItem(0,
                R.drawable.icon_game_rebate_apply_record,
                "申请记录"));
        tabItems.add(new RebateNavTabItem(1,
                R.drawable.icon_game_rebate_apply_strategy,
                "图文教学"));
        tabItems.add(new RebateNavTabItem(2,
                R.drawable.icon_game_rebate_apply_question,
                "常见问题"));
        // The three tabs (ids 0, 1, 2) go in as a single item paired with defaultTab, 0.
        this.navTabAdapter.addItem(Pair.create(defaultTab, tabItems));
        this.navTabAdapter.tabClickListener = new AdapterUpdateAction(this, 2);
        //问题标题
        this.questionTitleAdapter.addItem("为什么充值了但是没有返利可以申请？");
        //问题数据组
        this.questionAdapter.itemListener = new FragmentEventRouter(this, 18);

        MaterialButton button = binding.actionButton;
        ViewHelper.setDebouncedClickListener(new RebateApplyClickListener(this, 0), button);
        //不在提示按钮
        View checkBox = binding.checkButton;
        // Unlike the action button, this one uses an explicit 100 ms debounce wrapper.
        checkBox.setOnClickListener(new ViewHelper.DebouncedClickListener(100L, new RebateApplyClickListener(this, 1)));

        //构建加载器
        this.loader = ViewStateWrapper.create(binding.refreshView, null, new OrderPageFactory(12), null);
    }

    //新手指引控件选中状态切换
    public static void toggleGuideCheck(RebateApplyFragment fragment) {
        // Flips the current state; the icon, tint and selection are all set from the new value.
        boolean isSelected = !fragment.binding.checkButton.isSelected();
        //不在提示
        final Drawable iconDrawable = ContextCompat.getDrawable(fragment.requireContext(),
                isSelected ? R.drawable.svg_circle_check_sel : R.drawable.svg_circle_check_opt);
        final int color = ColorUtils.getThemeColor(fragment.requireContext(), isSelected ? R.attr.colorAccent : R.attr.textColorHint);
        fragment.binding.checkButton.setIconTint(ColorStateList.valueOf(color));
        fragment.binding.checkButton.setSelected(isSelected);
        fragment.binding.checkButton.setIcon(iconDrawable);

        // Selecting stores the current timestamp under "show_rebate_apply_guide"; clearing stores
        // 0.
        final long timeStamp = isSelected ? TimestampHelper.getInstance().getTimestamp() : 0;
        //更新缓存数据
        SettingsStore.getInstance().getStorage().encode("show_rebate_apply_guide", timeStamp);
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ResultCallback)
            this.callback = (ResultCallback) context;
    }

    @Override
    public final void onRefresh(@NonNull LayoutProvider provider) {
        // Marks the next loading state as a refresh before reloading the same gameId.
        this.refreshState = LoadType.Refresh;
        viewModel.loadRebateList(gameId);
    }

}
