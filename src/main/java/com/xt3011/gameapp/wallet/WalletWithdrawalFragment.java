/*
 * Drives the wallet withdrawal screen: it loads the wallet detail, shows the usable balance and
 * the bound Alipay account, and lets the user type an amount or take the whole usable balance.
 * onWalletDetailResult stores the loaded detail in viewModel.walletDetail, and onClick and
 * updateSubmitButton read that stored value, using empty strings while nothing is loaded. Editing
 * the account is handed to the host through ResultCallback with the keys "alipay_account" and
 * "alipay_auth_name". onBindAlipayAccountResult reads those same keys, updates the account label
 * and reloads the detail.
 */
package com.xt3011.gameapp.wallet;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.WalletDetail;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentWalletWithdrawalBinding;
import com.xt3011.gameapp.wallet.viewmodel.WalletViewModel;

import viewstate.host.ViewStateWrapper;

import app.resource.Resource;

import app.order.ui.AdapterUpdateAction;

import app.recommend.ScreenRouter;

import release.callback.ResultCallback;

import app.request.WalletDetailTask;

import app.wallet.callback.WithdrawalActionRunnable;
import app.wallet.callback.WalletWithdrawalObserver;
import app.wallet.callback.WalletWithdrawalResultListener;

import app.input.DecimalInputFilter;

import app.error.ApiException;

import app.route.RouteHelper;

import app.lifecycle.ViewModelFactory;

public class WalletWithdrawalFragment extends BaseFragment<FragmentWalletWithdrawalBinding>
    implements View.OnClickListener {

    public static final int DEFAULT_FLAG = 0;

    // 钱包明细数据
    public WalletViewModel viewModel;
    /**
     * Assigned in onAttach only when the host implements ResultCallback; while null, taps on the
     * account row do nothing.
     */
    public ResultCallback listener;
    /**
     * Built in initView around the content view; onWalletDetailResult switches it between loading
     * and content.
     */
    public ViewStateWrapper<ApiException> loadingWrapper;

    @Override
    public final int getLayoutResId() {return R.layout.fragment_wallet_withdrawal;}

    @Override
    public final void initData() {
        // 创建ViewModel实例
        this.viewModel = ViewModelFactory.create(this, WalletViewModel.class);

        // 提现说明
        TextView description = this.binding.description;
        String stringArray = String.join("\n",
                requireContext().getResources().getStringArray(R.array.wallet_withdrawal_description));
        description.setText(stringArray);

        // 观察钱包明细
        this.viewModel.walletDetailResult.observe(this, new WalletWithdrawalObserver(this, 0));
        this.viewModel.withdrawalResult.observe(this, new WalletWithdrawalObserver(this, 1));
        AccountHelper.getInstance().getAccountLiveData().observe(this, new WalletWithdrawalObserver(this, 2));

        // 绑定/编辑支付宝账号结果
        this.getParentFragmentManager().setFragmentResultListener("bind_alipay_account", this, new WalletWithdrawalResultListener(this));
    }

    @Override
    public final void initView() {
        // 自定义返回手势
        this.setOnHandleBackPressed(new WithdrawalActionRunnable(this, 0));

        // 货币符号
        String cSymbol = FormatUtils.getCurrencySymbol();
        this.binding.amountSymbol.setText(cSymbol);

        // 提现金额输入限制
        this.binding.amountEdit.setFilters(new InputFilter[]{new DecimalInputFilter()});
        ViewHelper.setDebouncedClickListener(this, this.binding.allChoose);

        // 绑定账号点击设置
        this.binding.bindAlipayAccountContainer.setOnClickListener(this);

        ViewHelper.setDebouncedClickListener(this, this.binding.nowWithdrawal);
        ViewHelper.bindTextChange(this.binding.amountEdit, new AdapterUpdateAction(this, 16));

        // 加载状态视图
        this.loadingWrapper = ViewStateWrapper.create(
                this.binding.content,
                null,
                new ScreenRouter(29),
                null
        );
    }

    @Override
    public final void onClick(@NonNull View v) {
        // Null until the first successful load, so each branch below substitutes "" for missing
        // fields.
        WalletDetail walletDetail = this.viewModel.walletDetail.get();

        if (v.getId() == R.id.bind_alipay_account_container&& this.listener != null) {
            Bundle bundle = new Bundle();
            // 账号
            String account = walletDetail != null ? walletDetail.getAliAccount() : "";
            // 姓名
            String name = walletDetail != null ? walletDetail.getAliAccountName() : "";
            bundle.putString("alipay_account", account);
            bundle.putString("alipay_auth_name", name);
            // Result code 4 asks the host to open account editing, prefilled with the current
            // account and name.
            this.listener.onResult(4, bundle);
            return;
        }

        if (v.getId() == R.id.wallet_withdrawal_all_choose) {
            // Copies the whole usable balance into the amount box, or "" if the detail has not
            // loaded.
            String moneyWithdrawal = walletDetail != null ? walletDetail.getUsableMoney() : "";
            this.binding.amountEdit.setText(moneyWithdrawal);
            this.binding.amountEdit
                    .post(new androidx.constraintlayout.motion.widget.SharedBiRunnable(24, this, moneyWithdrawal));
            return;
        }

        if (v.getId() == R.id.wallet_now_withdrawal) {
            // 判断是否登录
            boolean isLoggedIn = AccountHelper.getInstance().isLoggedIn();
            if (!isLoggedIn) {
                RouteHelper.getInstance()
                        .createLoginRoute(requireContext())
                        .navigate();
                return;
            }

            new WalletDetailTask(this.viewModel.getLifecycleOwner()).load(this.viewModel.withdrawalResult);
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ResultCallback) {
            this.listener = (ResultCallback) context;
        }
    }

    /**
     * A blank field is read as "0.00", i.e. 0, which keeps the submit button disabled.
     */
    public final Number getWithdrawalAmount() {
        String amount = TextHelper.getTextString(this.binding.amountEdit);
        amount = TextHelper.isNotBlank(amount) ? amount : "0.00";
        return FormatUtils.parseNumber(amount);
    }

    /**
     * Enables submit only for amounts from 50 to 10000 inclusive that also do not exceed the
     * usable balance: with 120 usable, 80 enables it, while 130 or 40 disable it.
     */
    public static void updateSubmitButton(WalletWithdrawalFragment fragment) {
        double amount = fragment.getWithdrawalAmount().doubleValue();
        WalletDetail walletDetail = fragment.viewModel.walletDetail.get();
        double max = FormatUtils.parseNumber(walletDetail != null ? walletDetail.getUsableMoney() : "").doubleValue();
        boolean noGreaterThanMax = amount <= max;
        boolean isEnable = amount >= 50 && amount <= 10000 && noGreaterThanMax;
        fragment.binding.nowWithdrawal.setEnabled(isEnable);
    }

    public static void moveCursorToEnd(WalletWithdrawalFragment fragment, String amount) {
        fragment.binding.amountEdit.setSelection(amount.length());
    }

    public static void onBindAlipayAccountResult(WalletWithdrawalFragment fragment, Bundle bundle) {
        // Every run of spaces is removed, e.g. "a b  c" becomes "abc"; the account counts as bound
        // only when both values are non-empty afterwards.
        String account = bundle.getString("alipay_account").replaceAll(" +", "");
        String name = bundle.getString("alipay_auth_name").replaceAll(" +", "");
        boolean isBound = !TextHelper.isEmpty(account) && !TextHelper.isEmpty(name);
        fragment.binding.bindAlipayAccount.setText(!isBound ? "前往设置" : account);

        // 刷新钱包明细
        WalletViewModel viewModel = fragment.viewModel;
        // The detail is reloaded so walletDetail matches the account just saved.
        new WalletDetailTask(viewModel.getLifecycleOwner()).load(viewModel.walletDetailResult);
    }

    public static void onWalletDetailResult(WalletWithdrawalFragment fragment, Resource resource) {
        switch (resource.status) {
            case LOADING:
                fragment.loadingWrapper.showLoading();
                break;
            case SUCCEED: {
                fragment.loadingWrapper.showContent();
                WalletDetail walletDetail = (WalletDetail) resource.data;
                // Stored for onClick and updateSubmitButton, which read it later.
                fragment.viewModel.walletDetail.set(walletDetail);
                String account = walletDetail.getAliAccount();
                String name = walletDetail.getAliAccountName();
                // Both account and name must be non-empty; otherwise the row prompts "前往设置".
                boolean isBound = !account.isEmpty() && !name.isEmpty();
                fragment.binding.bindAlipayAccountTips
                        .setText(isBound ? "结算账号" : "暂未设置结算账号");
                fragment.binding.bindAlipayAccount
                        .setText(!isBound ? "前往设置" : account);
                fragment.binding.balance
                        .setText(String.format("余额：%s", walletDetail.getUsableMoney()));
                break;
            }
            case FAILED:
                // On failure the error is shown and the content view restored, so the screen does
                // not stay on the loading state.
                fragment.showSnackBar(resource.error.getMsg());
                fragment.loadingWrapper.showContent();
                break;
            default:
                break;
        }
    }
}
