/*
 * Runs the pay page for one trade order: a header row with the order, a list of payment methods,
 * and a pay button showing the amount. initData reads the order from the arguments, parses its
 * total into payAmount and starts a wallet load; a successful load stores the balance in
 * useBalance and rebuilds the method list around it. A wallet pay click fetches wallet details,
 * checks real name, mobile, pay password and balance, then asks for a pay code and submits a
 * wallet payment. Other methods require certification, then request payment data that
 * PaymentHelper starts, and every handler switches viewStateService between loading, content and
 * error.
 */
package com.xt3011.gameapp.order;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.basis.adapter.recyclerview.decoration.LinearDividerDecoration;
import com.android.basis.base.BaseFragment;
import com.android.basis.helper.ActivityStack;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.TextHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.TradeOrderPayBody;
import com.module.platform.data.model.WalletDetail;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.common.SecurityAlertDialog;
import com.xt3011.gameapp.common.SecurityPayCodeDialog;
import com.xt3011.gameapp.databinding.FragmentTradeOrderNowPayBinding;
import com.xt3011.gameapp.order.adapter.TradeOrderNowPayHeaderAdapter;
import com.xt3011.gameapp.payment.PaymentHelper;
import com.xt3011.gameapp.payment.PaymentMethod;
import com.xt3011.gameapp.payment.adapter.PaymentMethodAdapter;
import com.xt3011.gameapp.trade.GameTradeDetailActivity;
import com.xt3011.gameapp.trade.viewmodel.TradeDetailViewModel;

import app.error.ApiException;

import app.ui.bind.PageConfigFactory;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model2.TradeType;

import app.order.OrderChangeNotifier;

import app.order.ui.OrderPageFactory;
import app.order.ui.PayActionRunnable;
import app.order.ui.PayOrderObserver;
import app.order.ui.PayResultHandler;

import app.reload.ReloadListener;

import app.request.PaymentResultTask;
import app.request.WalletDetailTask;
import request.WalletPayTask;

import app.resource.Resource;

import app.route.RouteHelper;

import app.snackbar.CustomSnackBar;

import app.ui.AbstractViewOverlay;
import app.ui.ViewClickDispatcher;

import viewmodel.ViewModelFactory;

import viewstate.host.ViewStateWrapper;

/**
 * Most logic lives in static methods that take the fragment and read its private fields, so those
 * fields must be set before any of them runs.
 */
public class TradeOrderNowPayFragment extends BaseFragment<FragmentTradeOrderNowPayBinding> implements ReloadListener {

    private final TradeOrderNowPayHeaderAdapter headerAdapter = new TradeOrderNowPayHeaderAdapter();

    /**
     * Its items list is edited in place by the static handlers, and each edit is followed by
     * notifyDataSetChanged.
     */
    private final PaymentMethodAdapter payMethodAdapter = new PaymentMethodAdapter();

    private TradeDetailViewModel viewModel;

    private ViewStateWrapper<ApiException> viewStateService;

    /**
     * Read from the arguments under the key written by toBundle; its orderId and tradeId go into
     * every payment request.
     */
    private TradeOrderPayBody orderPayBody;

    /**
     * payAmount is the order total, parsed once in initData. useBalance is replaced on each
     * successful wallet load and compared with the amount before a wallet payment.
     */
    private Number payAmount, useBalance;

    public static final int DEFAULT_CODE = 0;

    /**
     * Handles a wallet payment submission. Success tells OrderChangeNotifier that the trade list
     * and the three buy lists changed, then closes trade detail and order detail activities
     * through ActivityStack. Failure shows the server message as a toast and restores the content
     * view.
     */
    public static void handleSubmitState(TradeOrderNowPayFragment fragment, Resource resource) {
        switch (resource.status) {
            case LOADING:
                fragment.viewStateService.showLoading();
                break;
            case SUCCEED:
                fragment.viewStateService.showContent();
                OrderChangeNotifier.getInstance().notifyChanged(TradeType.TRADE_LIST, TradeType.BUY_ALL, TradeType.BUY_UNPAID, TradeType.BUY_COMPLETED);
                ActivityStack.getInstance().finishActivities(GameTradeDetailActivity.class);
                ActivityStack.getInstance().finishActivities(OrderDetailActivity.class);
                break;
            case FAILED:
                CustomSnackBar.makeToast(fragment.requireContext(), resource.error.getMsg()).show();
                fragment.viewStateService.showContent();
                break;
            default:
                break;
        }
    }

    /**
     * The caller has already cut amount to two decimals, so String.valueOf gives for example
     * "12.34", or "10.0" for a whole number; the outcome is posted to stringResult.
     */
    public static void submitWalletPay(TradeOrderNowPayFragment fragment, double amount, String payCode) {
        TradeDetailViewModel viewModel = fragment.viewModel;
        TradeOrderPayBody orderPayBody = fragment.orderPayBody;
        new WalletPayTask(viewModel.getLifecycleOwner(), orderPayBody.orderId, orderPayBody.tradeId, String.valueOf(amount), payCode).execute(viewModel.stringResult);
    }

    public static void onPayClick(TradeOrderNowPayFragment fragment) {
        // Login is checked before anything else, so a logged-out user is sent to the login route
        // and neither the amount nor the method is looked at.
        if (!AccountHelper.getInstance().isLogin()) {
            RouteHelper.getInstance().createLoginRoute(fragment.requireContext()).start();
            return;
        }

        // RoundingMode.DOWN truncates instead of rounding, so a total of 9.999 is charged as 9.99.
        double amount = FormatUtils.setScale(fragment.payAmount, 2, RoundingMode.DOWN).doubleValue();
        PaymentMethod method = fragment.payMethodAdapter.getSelected();
        if (null == method) {
            fragment.showSnackBar("请选择支付方式!");
            return;
        }

        int type = method.type;
        // Type 5 is the wallet row built in handleWalletState. It skips the certification check
        // here because handleWalletDetail checks the real name from the fetched wallet details.
        if (type == 5) {
            //钱包支付: 先检查钱包的安全设置
            TradeDetailViewModel viewModel = fragment.viewModel;
            new WalletDetailTask(viewModel.getLifecycleOwner()).execute(viewModel.walletDetail);
        } else if (!AccountHelper.getInstance().isCertified()) {
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            Bundle bundle = new Bundle();
            SecurityAlertDialog dialog = new SecurityAlertDialog();
            bundle.putString("title", "请先实名认证");
            bundle.putString("subtitle", "根据国家相关法律，进行网络交易行为时需要进行实名认证。");
            bundle.putString("cancel_text", "暂不");
            PayActionRunnable confirm = new PayActionRunnable(fragment, 4);
            bundle.putString("confirm_text", "去认证");
            dialog.cancelCallback = null;
            dialog.confirmCallback = confirm;
            dialog.showDialog(childFragmentManager, "SecurityAlertDialog", bundle);
        } else {
            // Only type 1 maps to wxpay; every other non-wallet type, including 3, is sent as
            // alipay.
            String payType = type == 1 ? "wxpay" : "alipay";
            TradeDetailViewModel viewModel = fragment.viewModel;
            TradeOrderPayBody orderPayBody = fragment.orderPayBody;
            // The response is posted to altStringPairResult; handlePayResult reads such a result
            // as a pair of strings.
            new PaymentResultTask(orderPayBody.orderId, orderPayBody.tradeId, payType, String.valueOf(amount)).execute(viewModel.altStringPairResult);
        }
    }

    /**
     * Swaps the placeholder row for a WeChat row at the end of the list. When no placeholder is
     * present, nothing is removed but WeChat is still appended, so each call adds one more WeChat
     * row.
     */
    public static void addWechatPayMethod(TradeOrderNowPayFragment fragment) {
        //移除占位项, 再添加微信支付
        PaymentMethodAdapter payMethodAdapter = fragment.payMethodAdapter;
        // Only this object's type, -1, is used, to match the placeholder row that
        // handleWalletState adds.
        PaymentMethod placeholder = new PaymentMethod(-1, 0, null, null, 17, null, 0, false);
        ArrayList items = payMethodAdapter.items;
        for (int i = 0; i < items.size(); i++) {
            if (((PaymentMethod) items.get(i)).type == placeholder.type) {
                items.remove(i);
                // Stopping at the first match removes a single placeholder and ends the loop
                // before indexes shift.
                break;
            }
        }
        payMethodAdapter.notifyDataSetChanged();

        PaymentMethod wechat = new PaymentMethod(1, R.drawable.svg_wechat_logo, "微信支付", null, 17, null, 0, false);
        fragment.payMethodAdapter.items.add(wechat);
        fragment.payMethodAdapter.notifyDataSetChanged();
    }

    /**
     * The method chosen in PaymentMethodSelectDialog from the "more methods" row: WeChat takes that
     * row's place, and the chosen method becomes the selected one. Closing the dialog changes
     * nothing.
     */
    public static void onMoreMethodSelected(TradeOrderNowPayFragment fragment, PaymentMethod chosen) {
        if (chosen == null) {
            return;
        }
        if (chosen.type == 1) {
            addWechatPayMethod(fragment);
        }
        // Exactly the rows whose type equals the chosen type become selected, and all others are
        // cleared; a chosen type with no row leaves nothing selected.
        for (PaymentMethod method : fragment.payMethodAdapter.items) {
            method.selected = method.type == chosen.type;
        }
        fragment.payMethodAdapter.notifyDataSetChanged();
    }

    public static void handlePayResult(TradeOrderNowPayFragment fragment, Resource resource) {
        switch (resource.status) {
            case LOADING:
                fragment.viewStateService.showLoading();
                break;
            case SUCCEED: {
                fragment.viewStateService.showContent();
                // The data must be a Pair of two strings: a channel name, matched
                // case-insensitively so that any name other than wxpay maps to 3, and the payload
                // handed to PaymentHelper.
                Pair result = (Pair) resource.data;
                String first = (String) result.first;
                String second = (String) result.second;
                //1: 微信, 3: 支付宝
                int payType = first.equalsIgnoreCase("wxpay") ? 1 : 3;
                PaymentHelper.getDefault().start(fragment.requireActivity(), payType, second, new PayResultHandler(fragment, 0));
                break;
            }
            case FAILED:
                fragment.showSnackBar(resource.error.getMsg());
                fragment.viewStateService.showContent();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the method list from a wallet load with three fixed rows: the wallet, preselected
     * and showing the balance; Alipay; and a type -1 placeholder that addWechatPayMethod later
     * swaps for WeChat. Because the list is replaced, a reload drops any WeChat row and resets the
     * selection to the wallet.
     */
    public static void handleWalletState(TradeOrderNowPayFragment fragment, Resource resource) {
        switch (resource.status) {
            case LOADING:
                fragment.viewStateService.showLoading();
                break;
            case SUCCEED: {
                // The parsed balance is shown in the wallet row and kept for the balance check in
                // handleWalletDetail.
                Number balance = fragment.useBalance = FormatUtils.parseNumber(((WalletDetail) resource.data).getBalance());
                int accentColor = ColorUtils.getThemeColor(fragment.requireContext(), R.attr.colorAccent);
                // The balance is truncated in the same direction as the pay amount, then prefixed
                // with the currency symbol.
                String balanceText = FormatUtils.getCurrencySymbol() + FormatUtils.formatAmount(balance, RoundingMode.DOWN);
                PaymentMethod[] methods = {
                        new PaymentMethod(5, R.drawable.svg_wallet_logo, "钱包支付", "当前可用余额", 8388629, balanceText, accentColor, true),
                        new PaymentMethod(3, R.drawable.svg_alipay_logo, "支付宝支付", null, 17, null, 0, false),
                        new PaymentMethod(-1, 0, null, null, 17, null, 0, false)
                };
                List list = Arrays.asList(methods);
                ArrayList items = fragment.payMethodAdapter.items;
                items.clear();
                // Arrays.asList is a fixed-size view, but addAll copies its elements into the
                // adapter's own list, so later adds and removes still work.
                items.addAll(list);
                fragment.payMethodAdapter.notifyDataSetChanged();
                fragment.viewStateService.showContent();
                break;
            }
            case FAILED:
                // A failed load shows the error page; onReload retries the same load.
                fragment.viewStateService.showError(resource.error);
                break;
            default:
                break;
        }
    }

    /**
     * Handles wallet details fetched by a wallet pay click. Checks run in this order: real name,
     * mobile, pay password. The first missing one shows a dialog whose confirm runs
     * PayActionRunnable with code 1, 2 or 3, and handling stops there. Only when all three are set
     * are the balance and the amount compared.
     */
    public static void handleWalletDetail(TradeOrderNowPayFragment fragment, Resource resource) {
        switch (resource.status) {
            case LOADING:
                fragment.viewStateService.showLoading();
                break;
            case SUCCEED: {
                fragment.viewStateService.showContent();
                WalletDetail detail = (WalletDetail) resource.data;
                if (TextHelper.isEmpty(detail.getRealName())) {
                    // The cached real name is set to empty to match the response before prompting.
                    AccountHelper.getInstance().updateRealName("", "");
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    Bundle bundle = new Bundle();
                    SecurityAlertDialog dialog = new SecurityAlertDialog();
                    bundle.putString("title", "请先实名认证");
                    bundle.putString("subtitle", "根据国家相关法律，进行网络交易行为时需要进行实名认证。");
                    bundle.putString("cancel_text", "暂不");
                    PayActionRunnable confirm = new PayActionRunnable(fragment, 1);
                    bundle.putString("confirm_text", "去认证");
                    dialog.cancelCallback = null;
                    dialog.confirmCallback = confirm;
                    dialog.showDialog(childFragmentManager, "SecurityAlertDialog", bundle);
                    break;
                }
                if (TextHelper.isEmpty(detail.getMobile())) {
                    // Likewise, the cached mobile is cleared before asking for a binding.
                    AccountHelper.getInstance().clearMobile();
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    Bundle bundle = new Bundle();
                    SecurityAlertDialog dialog = new SecurityAlertDialog();
                    bundle.putString("title", "请先绑定手机号");
                    bundle.putString("cancel_text", "暂不");
                    PayActionRunnable confirm = new PayActionRunnable(fragment, 2);
                    bundle.putString("confirm_text", "去绑定");
                    dialog.cancelCallback = null;
                    dialog.confirmCallback = confirm;
                    dialog.showDialog(childFragmentManager, "SecurityAlertDialog", bundle);
                    break;
                }
                if (TextHelper.isEmpty(detail.getPayPassword())) {
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    Bundle bundle = new Bundle();
                    SecurityAlertDialog dialog = new SecurityAlertDialog();
                    bundle.putString("title", "请先设置支付密码");
                    bundle.putString("cancel_text", "暂不");
                    PayActionRunnable confirm = new PayActionRunnable(fragment, 3);
                    bundle.putString("confirm_text", "去设置");
                    dialog.cancelCallback = null;
                    dialog.confirmCallback = confirm;
                    dialog.showDialog(childFragmentManager, "SecurityAlertDialog", bundle);
                    break;
                }

                // Worked case: a balance of 5.00 and a total of 5.009 give an amount of 5.00,
                // which is not less, so payment goes ahead; a balance of 4.99 stops here.
                double amount = FormatUtils.setScale(fragment.payAmount, 2, RoundingMode.DOWN).doubleValue();
                if (fragment.useBalance.doubleValue() < amount) {
                    fragment.showSnackBar("钱包余额不足，请充值或选择其他支付方式~");
                    break;
                }

                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                // The tag is the class's toString, "class " followed by its full name. The dialog
                // returned by showDialog gets a listener that submits each entered pay code with
                // the same truncated amount.
                String tag = SecurityPayCodeDialog.class.toString();
                Bundle bundle = new Bundle();
                bundle.putDouble("payment_amount", amount);
                ((SecurityPayCodeDialog) new SecurityPayCodeDialog().showDialog(childFragmentManager, tag, bundle)).inputResultListener =
                        payCode -> submitWalletPay(fragment, amount, payCode);
                break;
            }
            case FAILED:
                fragment.showSnackBar(resource.error.getMsg());
                fragment.viewStateService.showContent();
                break;
            default:
                break;
        }
    }

    @NonNull
    public static Bundle toBundle(TradeOrderPayBody orderBean) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("trade_order_pay", orderBean);

        return arguments;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_trade_order_now_pay;
    }

    @Override
    public void initData() {
        // Null arguments become Bundle.EMPTY, whose getParcelable returns null, so a missing
        // bundle and a missing order both take the back-stack path.
        Bundle arguments = FormatUtils.defaultIfNull(getArguments(), Bundle.EMPTY);
        orderPayBody = arguments.getParcelable("trade_order_pay");
        if (null == orderPayBody) {
            // Leaves the page and returns early, so nothing below runs with a null order.
            super.onBackStack();

            return;
        }

        // The button shows the currency symbol and the total formatted with RoundingMode.DOWN, the
        // same direction used when paying.
        this.payAmount = FormatUtils.parseNumber(orderPayBody.totalFee);
        String symbol = FormatUtils.getCurrencySymbol(), money = FormatUtils.formatAmount(payAmount, RoundingMode.DOWN);
        binding.payButton.setText(String.format("立即支付%s%s", symbol, money));

        headerAdapter.addItem(orderPayBody);

        this.viewModel = ViewModelFactory.get(this, TradeDetailViewModel.class);
        // Each of the four results is observed with this fragment as lifecycle owner, through
        // PayOrderObserver instances that differ only by index.
        viewModel.walletResult.observe(this, new PayOrderObserver(this, 0));
        viewModel.walletDetail.observe(this, new PayOrderObserver(this, 1));
        viewModel.stringResult.observe(this, new PayOrderObserver(this, 2));
        viewModel.altStringPairResult.observe(this, new PayOrderObserver(this, 3));
        // Starts the first wallet load; onReload repeats the same call.
        this.viewModel.loadWallet();
    }

    @Override
    public void initView() {
        setOnHandleBackPressed();
        super.setStatusBarColor(Color.WHITE);
        super.setAppearanceLightStatusBars(false);
        binding.payButton.setOnClickListener(new ViewClickDispatcher(this, 27));
        binding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The header adapter comes first, so the order row sits above the payment methods.
        binding.list.setAdapter(new ConcatAdapter(this.headerAdapter, payMethodAdapter));
        int defValue = getResources().getDimensionPixelSize(R.dimen.x20);
        LinearDividerDecoration.Builder builder = new LinearDividerDecoration.Builder(requireContext());
        builder.color = ColorUtils.getThemeColor(requireContext(), R.attr.colorControlHighlight);
        builder.dividerSize = getResources().getDimensionPixelSize(R.dimen.y1);
        builder.mode = 3;
        builder.paddingStart = defValue;
        builder.paddingEnd = defValue;
        builder.leadingCount = 1;
        binding.list.addItemDecoration(builder.build());
        payMethodAdapter.changeListener = new PayActionRunnable(this, 0);
        // The static handlers dereference this wrapper, so it must exist before any result is
        // handled; the fragment itself is passed in along with it.
        this.viewStateService = ViewStateWrapper.create(this.binding.refresh, this, new PageConfigFactory(29), new OrderPageFactory(0));
    }

    @Override
    public void onReload(AbstractViewOverlay overlay, @NonNull View pageView) {
        // Reloading only refetches the wallet, which rebuilds the method list; the order is not
        // reread.
        this.viewModel.loadWallet();
    }

}
