/*
 * Builds the wallet top-up screen: a grid of fixed amounts plus a custom option, a text box for a
 * custom amount, a label with the amount to pay, and a list of payment channels. initData fills
 * six options with 200 pre-checked, observes the view model, starts the wallet-detail request and
 * shows the starting amount, while initView sets up the lists, input filters and click handlers.
 * The static handlers take the fragment as an argument and work on its binding and adapters. Each
 * path that changes the amount writes it to payCurrency, rounded down: selection changes recompute
 * it through getSelectedAmount, typed input is formatted directly. onWalletDetailResult fills the
 * balance and shows a loading dialog while the request runs.
 */
package com.xt3011.gameapp.wallet;

import app.binding.BindingUtils;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.android.basis.adapter.recyclerview.decoration.LinearDividerDecoration;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.AlertDialogWrapper;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.EditTextHelper;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.ViewHelper;
import com.google.android.material.textview.MaterialTextView;
import com.google.android.material.transition.MaterialFade;
import com.google.android.material.transition.MaterialSharedAxis;
import com.module.platform.data.model.WalletDetail;
import com.module.platform.data.model.WalletQuickRechargeOption;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.common.LoadingDialog;
import com.xt3011.gameapp.databinding.FragmentWalletRechargeBinding;
import com.xt3011.gameapp.payment.PaymentMethod;
import com.xt3011.gameapp.payment.adapter.PaymentMethodAdapter;
import com.xt3011.gameapp.wallet.adapter.WalletRechargeQuickAdapter;
import com.xt3011.gameapp.wallet.viewmodel.WalletRechargeViewModel;

import app.order.ui.AdapterUpdateAction;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import app.resource.Resource;
import app.wallet.callback.AmountInputFilter;
import app.wallet.callback.RechargeClickListener;
import app.wallet.callback.RechargeObserver;

import app.request.WalletDetailTask;

import app.gamedetail.FragmentActionRunnable;

import app.lifecycle.ViewModelFactory;

import release.callback.ResultCallback;

public class WalletRechargeFragment extends BaseFragment<FragmentWalletRechargeBinding> {

    public static final int DEFAULT_FLAG = 0;

    public WalletRechargeViewModel viewModel;
    /**
     * Set in onAttach only when the host context implements ResultCallback; otherwise it stays
     * null.
     */
    public ResultCallback listener;
    /**
     * Created in initView and shown or dismissed by onWalletDetailResult as the wallet-detail
     * request changes state.
     */
    public AlertDialogWrapper<LoadingDialog> loadingDialog;
    /**
     * The checked flags in this adapter's current list record which preset amount is chosen;
     * onQuickOptionSelected writes them and getSelectedAmount reads them.
     */
    public final WalletRechargeQuickAdapter quickAdapter= new WalletRechargeQuickAdapter();
    public final PaymentMethodAdapter paymentMethodAdapter = new PaymentMethodAdapter();

    @Override
    public final int getLayoutResId() {return R.layout.fragment_wallet_recharge;}

    @Override
    public final void initData() {
        // ViewModel
        this.viewModel = ViewModelFactory.create(this, WalletRechargeViewModel.class);
        Context context = requireContext();

        // 快速充值选项
        List<WalletQuickRechargeOption> quickSelection = new ArrayList<>();
        // Only the 200 option starts checked, so getSelectedAmount yields 200 until the user picks
        // another option.
        WalletQuickRechargeOption.Builder builder200 = new WalletQuickRechargeOption.Builder();
        builder200.amount = 200;
        builder200.checked = true;
        quickSelection.add(new WalletQuickRechargeOption(builder200));
        WalletQuickRechargeOption.Builder builder300 = new WalletQuickRechargeOption.Builder();
        builder300.amount = 300;
        quickSelection.add(new WalletQuickRechargeOption(builder300));
        WalletQuickRechargeOption.Builder builder500 = new WalletQuickRechargeOption.Builder();
        builder500.amount = 500;
        quickSelection.add(new WalletQuickRechargeOption(builder500));
        WalletQuickRechargeOption.Builder builder1000 = new WalletQuickRechargeOption.Builder();
        builder1000.amount = 1000;
        // Of the six options, only 1000 is flagged as recommended.
        builder1000.recommended = true;
        quickSelection.add(new WalletQuickRechargeOption(builder1000));
        WalletQuickRechargeOption.Builder builder2000 = new WalletQuickRechargeOption.Builder();
        builder2000.amount = 2000;
        quickSelection.add(new WalletQuickRechargeOption(builder2000));
        // The custom option gets a label but no amount here; onQuickOptionSelected shows the
        // custom input box only for an option whose amount is zero or less.
        WalletQuickRechargeOption.Builder customBuilder = new WalletQuickRechargeOption.Builder();
        customBuilder.label = context.getString(R.string.wallet_recharge_custom);
        quickSelection.add(new WalletQuickRechargeOption(customBuilder));
        this.quickAdapter.replaceItems(quickSelection);

        // 观察钱包信息与支付订单
        this.viewModel.walletDetail.observe(this, new RechargeObserver(this, 0));
        this.viewModel.result.observe(this, new RechargeObserver(this, 1));

        // 请求服务端获取用户的钱包信息
        new WalletDetailTask(this.viewModel.getLifecycleOwner()).load(this.viewModel.walletDetail);

        // 设置默认的金额
        Number defaultAmount = this.getSelectedAmount();
        String formattedAmount = FormatUtils.formatAmount(defaultAmount, RoundingMode.DOWN);
        BindingUtils.setText(this.binding.payCurrency, formattedAmount);

        // 设置充值说明
        TextView description = this.binding.description;
        String stringArray = String.join("\n",
                requireContext().getResources().getStringArray(R.array.wallet_recharge_description));
        description.setText(stringArray);

        // 支付渠道
        List<PaymentMethod> wallMethod = new ArrayList<>();
        // Alipay is the only channel at first; addWechatPayment appends WeChat later.
        wallMethod.add(new PaymentMethod(
                3, R.drawable.svg_alipay_logo, "支付宝支付", null, 17, null, 0, true
        ));
        // The adapter's item list is mutated in place, so the adapter must be told with
        // notifyDataSetChanged for the list to redraw.
        this.paymentMethodAdapter.items.clear();
        this.paymentMethodAdapter.items.addAll(wallMethod);
        this.paymentMethodAdapter.notifyDataSetChanged();
    }

    @Override
    public final void initView() {
        // 自定义返回手势
        this.setOnHandleBackPressed(new FragmentActionRunnable(this, 14));
        this.loadingDialog = new AlertDialogWrapper<>(this.getLifecycle(), this.getChildFragmentManager());

        // 货币符号
        String cSymbol = FormatUtils.getCurrencySymbol();
        this.binding.currencySymbol.setText(cSymbol);

        // 面额选择
        this.binding.quickList.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        this.binding.quickList.setAdapter(this.quickAdapter);
        this.quickAdapter.itemListener = new autodispose2.lifecycle.WalletListener(this)::onItemClick;

        // 自定义面额
        InputFilter[] filters = new InputFilter[]{
                new AmountInputFilter(),
                // 最多允许输入12个字符
                new InputFilter.LengthFilter(12)
        };
        this.binding.currencyEdit.setFilters(filters);

        // 自定义面额输入
        ViewHelper.bindTextChange(
                this.binding.currencyEdit,
                new AdapterUpdateAction(this, 15)
        );

        // 充值渠道
        final int defaultPadding = this.getResources().getDimensionPixelSize(R.dimen.x30);
        this.binding.paymentList.setLayoutManager(new LinearLayoutManager(requireContext()));
        LinearDividerDecoration.Builder decorationBuilder = new LinearDividerDecoration.Builder(requireContext());
        decorationBuilder.color = ColorUtils.getThemeColor(requireContext(), R.attr.colorControlHighlight);
        decorationBuilder.paddingStart = defaultPadding;
        decorationBuilder.paddingEnd = defaultPadding;
        decorationBuilder.mode = 0;
        this.binding.paymentList.addItemDecoration(decorationBuilder.build());
        this.binding.paymentList.setAdapter(this.paymentMethodAdapter);

        // 添加微信充值渠道
        this.binding.useMorePaymentMethod.setOnClickListener(new RechargeClickListener(this, 0));

        // 立即充值
        MaterialTextView rechargeNow = this.binding.rechargeButton;
        // The recharge button uses a debounced listener, so rapid repeated taps are collapsed.
        ViewHelper.setDebouncedClickListener(new RechargeClickListener(this, 1), rechargeNow);
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ResultCallback) {
            this.listener = (ResultCallback) context;
        }
    }

    /**
     * Maps the request's Resource state to the UI: LOADING shows the dialog, SUCCEED hides it and
     * writes getMoney into the balance label, FAILED shows the error message and hides the dialog;
     * other states are ignored.
     */
    public static void onWalletDetailResult(WalletRechargeFragment fragment, Resource resource) {
        switch (resource.status) {
            case LOADING:
                fragment.loadingDialog.showDialog();
                break;
            case SUCCEED: {
                fragment.loadingDialog.dismissDialog();
                // On SUCCEED the payload is cast to WalletDetail, so the request feeding this
                // observer must deliver that type.
                WalletDetail walletDetail = (WalletDetail) resource.data;
                fragment.binding.balance.setText(walletDetail.getMoney());
                break;
            }
            case FAILED:
                fragment.showSnackBar(resource.error.getMsg());
                fragment.loadingDialog.dismissDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Marks the clicked option as the only checked one, shows or hides the custom amount box, then
     * recomputes and displays the amount to pay.
     */
    public static void onQuickOptionSelected(WalletRechargeFragment fragment, int position,
                                             WalletQuickRechargeOption rechargeOption) {
        WalletRechargeQuickAdapter quickAdapter = fragment.quickAdapter;
        for (WalletQuickRechargeOption rechargeOption1 : quickAdapter.getCurrentList()) {
            // Checking is done by equal amount, so every option whose amount matches the clicked
            // one becomes checked and all others unchecked.
            rechargeOption1.checked = rechargeOption1.amount.equals(rechargeOption.amount);
            rechargeOption1.notifyChange();
        }
        // Only the clicked position is notified, with the option as payload; the other rows are
        // refreshed through their own notifyChange calls.
        quickAdapter.notifyItemChanged(position, rechargeOption);

        // 显示/隐藏
        boolean gone = !(rechargeOption.amount.doubleValue() <= 0);
        int visibility = gone ? View.GONE: View.VISIBLE;

        // 点击动画，是否隐藏自定义面额输入框
        Transition transition = gone ? new MaterialFade() : new MaterialSharedAxis(MaterialSharedAxis.Y, false);
        // The delayed transition must begin before the visibility change so the change is
        // animated; adding currencyInput as target limits the fade or slide to that box.
        TransitionManager.beginDelayedTransition(fragment.binding.container, transition);
        transition.addTarget(fragment.binding.currencyInput);
        fragment.binding.currencyInput.setVisibility(visibility);

        // 设置默认的金额
        Number defaultAmount = fragment.getSelectedAmount();
        String formattedAmount = FormatUtils.formatAmount(defaultAmount, RoundingMode.DOWN);
        BindingUtils.setText(fragment.binding.payCurrency, formattedAmount);
    }

    /**
     * Handles each change of the custom amount text and mirrors it, rounded down, into
     * payCurrency.
     */
    public static void onAmountInput(WalletRechargeFragment fragment, String s) {
        Number amount = FormatUtils.parseNumber(s);

        // 金额以0开头或者小于0，直接清空
        if (s.startsWith("0") || amount.doubleValue() < 0) {
            Editable text = fragment.binding.currencyEdit.getText();
            Optional.ofNullable(text).ifPresent(Editable::clear);
            return;
        }

        // 格式化金额
        String formattedAmount = FormatUtils.formatAmount(amount, RoundingMode.DOWN);
        BindingUtils.setText(fragment.binding.payCurrency, formattedAmount);
    }

    public static void addWechatPayment(WalletRechargeFragment fragment) {
        // 隐藏微信充值
        MaterialFade materialFade = new MaterialFade();
        TransitionManager.beginDelayedTransition(fragment.binding.container, materialFade);
        materialFade.addTarget(fragment.binding.useMorePaymentMethod);
        fragment.binding.useMorePaymentMethod.setVisibility(View.GONE);

        // 添加微信充值支付渠道
        PaymentMethod wechatMethod = new PaymentMethod(1, R.drawable.svg_wechat_logo, "微信支付", null, 17,
                null, 0, false);
        PaymentMethodAdapter paymentMethodAdapter = fragment.paymentMethodAdapter;
        paymentMethodAdapter.items.add(wechatMethod);
        paymentMethodAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the selected recharge amount.
     * */
    public final Number getSelectedAmount() {
        // Whether the custom box is visible decides the source: the typed text when visible, the
        // checked preset otherwise.
        final boolean isCustom =
                this.binding.currencyInput.getVisibility() == View.VISIBLE;
        if (isCustom) {
            EditTextHelper.finishInput(this.binding.currencyEdit);
            // 获取手动输入的金额
            Editable text = this.binding.currencyEdit.getText();
            // A null Editable becomes "" before parsing.
            String s = Optional.ofNullable(text)
                    .map(Editable::toString)
                    .orElse("");
            return FormatUtils.parseNumber(s);
        }

        // 获取选择的金额
        WalletQuickRechargeOption first = this.quickAdapter.getCurrentList()
                .size() > 0 ? this.quickAdapter.getCurrentList().get(0) : null;
        // The first checked option wins; if none is checked, the first item is used. With an empty
        // list both are absent and reading option.amount throws a NullPointerException.
        Optional<WalletQuickRechargeOption> first1 =
                this.quickAdapter.getCurrentList()
                        .stream()
                        .filter(rechargeOption -> rechargeOption.checked)
                        .findFirst();
        WalletQuickRechargeOption option = first1.orElse(first);
        return option.amount;
    }
}
