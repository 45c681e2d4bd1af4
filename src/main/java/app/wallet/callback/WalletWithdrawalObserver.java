/*
 * Observes three kinds of values for the withdrawal fragment, choosing the handler by type. Type 0
 * forwards a Resource to the fragment's onWalletDetailResult. Type 1 handles a wallet-detail
 * Resource by checking account prerequisites and the amount before opening the password dialog.
 * Any other type receives an Account and reloads wallet details into the view model's
 * walletDetailResult, which is presumably what a type 0 or 1 observer watches.
 */
package app.wallet.callback;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.request.WalletDetailTask;
import app.resource.Resource;

import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.StringUtils;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;
import com.module.platform.data.model.WalletDetail;
import com.xt3011.gameapp.common.SecurityAlertDialog;
import com.xt3011.gameapp.wallet.WalletWithdrawalFragment;
import com.xt3011.gameapp.wallet.WalletWithdrawalPasswordEditDialog;
import com.xt3011.gameapp.wallet.viewmodel.WalletViewModel;

public final class WalletWithdrawalObserver implements Observer {

    public final int type;
    public final WalletWithdrawalFragment fragment;

    public WalletWithdrawalObserver(WalletWithdrawalFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object object) {
        switch (type) {
            case 0:
                WalletWithdrawalFragment.onWalletDetailResult(fragment, (Resource) object);
                break;
            case 1:
                onWalletDetail(fragment, (Resource) object);
                break;
            default:
                onAccount(fragment, (Account) object);
                break;
        }
    }

    /**
     * The Account itself is not read; any change to it just starts a new wallet-detail request.
     */
    private static void onAccount(WalletWithdrawalFragment fragment, Account account) {
        WalletViewModel viewModel = fragment.viewModel;
        new WalletDetailTask(viewModel.getLifecycleOwner()).execute(viewModel.walletDetailResult);
    }

    private static void onWalletDetail(WalletWithdrawalFragment fragment, Resource resource) {
        switch (resource.status) {
            case LOADING:
                fragment.loadingWrapper.showLoading();
                break;
            case SUCCEED:
                fragment.loadingWrapper.showContent();
                WalletDetail result = (WalletDetail) resource.data;
                fragment.viewModel.walletDetail.set(result);
                // Only the first missing prerequisite is prompted for, in this order: real name,
                // mobile number, payment password and settlement account. Their confirm actions
                // use types 1 to 4.
                if (StringUtils.isBlank(result.getRealName())) {
                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    Bundle bundle = new Bundle();
                    SecurityAlertDialog dialog = new SecurityAlertDialog();
                    bundle.putString("title", "请先实名认证");
                    bundle.putString("subtitle", "根据国家相关法律，进行网络交易行为时需要进行实名认证。");
                    bundle.putString("cancel_text", "暂不");
                    bundle.putString("confirm_text", "去认证");
                    // With cancelCallback null, dismissing the alert does nothing more.
                    dialog.cancelCallback = null;
                    dialog.confirmCallback = new WithdrawalActionRunnable(fragment, 1);
                    dialog.showDialog(fragmentManager, "SecurityAlertDialog", bundle);
                } else if (StringUtils.isBlank(result.getMobile())) {
                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    Bundle bundle = new Bundle();
                    SecurityAlertDialog dialog = new SecurityAlertDialog();
                    bundle.putString("title", "请先绑定手机号");
                    bundle.putString("cancel_text", "暂不");
                    bundle.putString("confirm_text", "去绑定");
                    dialog.cancelCallback = null;
                    dialog.confirmCallback = new WithdrawalActionRunnable(fragment, 2);
                    dialog.showDialog(fragmentManager, "SecurityAlertDialog", bundle);
                } else if (StringUtils.isBlank(result.getPayPassword())) {
                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    Bundle bundle = new Bundle();
                    SecurityAlertDialog dialog = new SecurityAlertDialog();
                    bundle.putString("title", "请先设置支付密码");
                    bundle.putString("cancel_text", "暂不");
                    bundle.putString("confirm_text", "去设置");
                    dialog.cancelCallback = null;
                    dialog.confirmCallback = new WithdrawalActionRunnable(fragment, 3);
                    dialog.showDialog(fragmentManager, "SecurityAlertDialog", bundle);
                } else if (StringUtils.isBlank(result.getAliAccount())) {
                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    Bundle bundle = new Bundle();
                    SecurityAlertDialog dialog = new SecurityAlertDialog();
                    bundle.putString("title", "请先设置结算账户");
                    bundle.putString("cancel_text", "暂不");
                    bundle.putString("confirm_text", "去设置");
                    dialog.cancelCallback = null;
                    dialog.confirmCallback = new WithdrawalActionRunnable(fragment, 4);
                    dialog.showDialog(fragmentManager, "SecurityAlertDialog", bundle);
                } else {
                    // Amount checks run only after every prerequisite is present. Example: 49.99
                    // gets the minimum message, 10000.01 the daily cap, and 60 against a usable
                    // balance of 55 the balance message.
                    Number withdrawalAmount = fragment.getWithdrawalAmount();
                    if (withdrawalAmount.doubleValue() <= 0) {
                        fragment.showSnackBar("请输入提现金额！");
                    } else if (withdrawalAmount.doubleValue() < 50) {
                        fragment.showSnackBar("最小提现额度不能低于50元！");
                    } else if (withdrawalAmount.doubleValue() > 10000) {
                        fragment.showSnackBar("每日累计提现金额不能高于10000元！");
                    } else if (withdrawalAmount.doubleValue() > FormatUtils.parseNumber(result.getUsableMoney()).doubleValue()) {
                        fragment.showSnackBar("输入金额大于余额，请重新输入!");
                    } else {
                        FragmentManager fragmentManager = fragment.getChildFragmentManager();
                        Bundle bundle = new Bundle();
                        // The amount goes in the dialog's arguments, and the result listener is
                        // attached to the dialog instance that showDialog returns.
                        bundle.putSerializable("withdrawal_amount", withdrawalAmount);
                        WalletWithdrawalPasswordEditDialog dialog = (WalletWithdrawalPasswordEditDialog) new WalletWithdrawalPasswordEditDialog()
                                .showDialog(fragmentManager, "WalletWithdrawalPasswordEditDialog", bundle);
                        dialog.passwordEditCallback = new WalletWithdrawalResultListener(fragment);
                    }
                }
                break;
            case FAILED:
                // A failed load shows the error message and restores content so the loading view
                // does not stay up.
                fragment.showSnackBar(resource.error.getMsg());
                fragment.loadingWrapper.showContent();
                break;
            default:
                break;
        }
    }
}
