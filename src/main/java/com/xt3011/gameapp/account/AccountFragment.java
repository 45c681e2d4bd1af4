/*
 * Account centre screen. A single RecyclerView shows, through one ConcatAdapter, a profile header,
 * a balance card with three actions and a fixed list of seven tools. The balance is requested in
 * initData and again on every resume. The shared account LiveData, the view model's amountState
 * and its tripleResult each feed an AccountObserver. handleAmountEvent turns a balance Resource
 * into card and refresh-state updates, and the toolbar menu, pull-to-refresh and item taps go to
 * AccountMenuListener instances.
 */
package com.xt3011.gameapp.account;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.account.handler.AccountMenuListener;
import app.account.handler.AccountNavigationTask;
import app.account.handler.AccountObserver;
import app.resource.Resource;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.AlertDialogWrapper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;
import com.module.platform.data.model.AccountAmount;
import com.module.platform.data.model.AccountToolsItem;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.account.adapter.AccountCardMenuAdapter;
import com.xt3011.gameapp.account.adapter.AccountHeaderAdapter;
import com.xt3011.gameapp.account.adapter.AccountToolsGroupAdapter;
import com.xt3011.gameapp.account.viewmodel.AccountViewModel;
import com.xt3011.gameapp.common.LoadingDialog;
import com.xt3011.gameapp.databinding.FragmentAccountBinding;

import viewmodel.ViewModelFactory;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Account center Fragment
 */
public class AccountFragment extends BaseFragment<FragmentAccountBinding> {
    /**
     * Created in the constructor, so one set of adapters lives as long as the fragment object.
     */
    public final AccountHeaderAdapter headerAdapter;
    public final AccountCardMenuAdapter cardMenuAdapter;
    public final AccountToolsGroupAdapter toolsGroupAdapter;
    public final ConcatAdapter concatAdapter;

    public AccountViewModel accountViewModel;
    public AlertDialogWrapper<LoadingDialog> loadingDialog;

    public AccountFragment() {
        headerAdapter = new AccountHeaderAdapter();
        cardMenuAdapter = new AccountCardMenuAdapter();
        toolsGroupAdapter = new AccountToolsGroupAdapter();
        // Concatenation order fixes the rows top to bottom: header first, then the balance card,
        // then the tools.
        concatAdapter = new ConcatAdapter(headerAdapter,
                cardMenuAdapter,
                toolsGroupAdapter);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_account;
    }

    @Override
    public final void initData() {
        AccountHelper.getInstance().getAccountLiveData().observe(this, new AccountObserver(this, 0));

        accountViewModel = ViewModelFactory.get(this, AccountViewModel.class);
        accountViewModel.amountState.observe(this, new AccountObserver(this, 1));
        accountViewModel.tripleResult.observe(this, new AccountObserver(this, 2));
        // Account balance request
        accountViewModel.loadAccountAmount();
    }

    @Override
    public final void initView() {
        loadingDialog = new AlertDialogWrapper<>(getLifecycle(),
                getChildFragmentManager());
        // MenuBar
        binding.toolbar.setOnMenuItemClickListener(new AccountMenuListener(this, 0));

        // Pull down refresh state
        binding.refreshLayout.setOnRefreshListener(new AccountMenuListener(this, 1));

        // Load list data
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(concatAdapter);

        // Personal profile information
        headerAdapter.itemListener = new AccountMenuListener(this, 2);

        // Card operation
        cardMenuAdapter.addItem(new AccountAmount());
        // An empty AccountAmount is added just before this, so the card draws before any balance
        // arrives. The three card actions are AccountNavigationTask instances told apart by their
        // second argument.
        cardMenuAdapter.firstClickAction = new AccountNavigationTask(this, 0);
        cardMenuAdapter.secondClickAction = new AccountNavigationTask(this, 1);
        cardMenuAdapter.thirdClickAction = new AccountNavigationTask(this, 2);

        // Common tools
        toolsGroupAdapter.itemListener = new AccountMenuListener(this, 3);
        // Seven hard-coded entries in display order, each pairing a ToolType with an icon and a
        // label.
        AccountToolsItem item0 = new AccountToolsItem(AccountToolsItem.ToolType.GAME, R.drawable.svg_account_game, "我的游戏");
        AccountToolsItem item1 = new AccountToolsItem(AccountToolsItem.ToolType.ORDER, R.drawable.svg_account_order, "订单记录");
        AccountToolsItem item2 = new AccountToolsItem(AccountToolsItem.ToolType.MSG, R.drawable.svg_account_message, "我的消息");
        AccountToolsItem item3 = new AccountToolsItem(AccountToolsItem.ToolType.SHARE, R.drawable.svg_account_share, "分享好友");
        AccountToolsItem item4 = new AccountToolsItem(AccountToolsItem.ToolType.VOLUME, R.drawable.svg_account_volume, "问卷调查");
        AccountToolsItem item5 = new AccountToolsItem(AccountToolsItem.ToolType.CUSTOMER, R.drawable.svg_account_customer, "客服中心");
        AccountToolsItem item6 = new AccountToolsItem(AccountToolsItem.ToolType.ABOUT, R.drawable.svg_account_about, "关于我们");
        // The whole list is replaced and then notifyDataSetChanged redraws every row, since no
        // finer change events are sent.
        toolsGroupAdapter.items = new ArrayList<>(Arrays.asList(item0, item1, item2, item3, item4, item5, item6));
        toolsGroupAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Requests the balance again on every resume, so the card refreshes whenever the screen
        // comes back into view.
        accountViewModel.loadAccountAmount();
    }

    /**
     * Switches on the status ordinal rather than named constants. Ordinal 1 adds the loaded
     * amount, ordinal 2 adds an empty AccountAmount, and any other ordinal, 0 included, changes
     * nothing. The refresh indicator is finished in both handled cases, so it stops on success and
     * on failure.
     */
    public static void handleAmountEvent(AccountFragment fragment, Resource event) {
        int status = event.status.ordinal();
        QuickListAdapter adapter = fragment.cardMenuAdapter;
        switch (status) {
            case 1: {
                // The data is cast to AccountAmount, so amountState is expected to carry that type
                // on success.
                adapter.addItem((AccountAmount) event.data);
                fragment.binding.refreshLayout.finishRefresh();
                break;
            }
            case 2: {
                fragment.binding.refreshLayout.finishRefresh();
                adapter.addItem(new AccountAmount());
                // Error code 1001 also puts an empty Account into the header adapter; other error
                // codes leave the header as it was.
                if (event.error.getCode() == 1001) {
                    Account account = new Account();
                    fragment.headerAdapter.addItem(account);
                }
                break;
            }
            default:
                break;
        }
    }

    public static final int DEFAULT_STATE = 0;
}
