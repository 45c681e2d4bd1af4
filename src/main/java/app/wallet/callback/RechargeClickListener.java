/*
 * Handles clicks on the wallet recharge screen, with the integer type choosing the action: type 0
 * hands off to the fragment's static addWechatPayment, and every other type checks and submits a
 * recharge order. Submission reads the selected payment method and the selected amount from the
 * fragment. It rejects a missing method or an out-of-range amount with a snack bar, and otherwise
 * starts an OrderResultRequest on the view model's lifecycle owner, delivering into
 * viewModel.result.
 */
package app.wallet.callback;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.xt3011.gameapp.payment.PaymentMethod;
import com.xt3011.gameapp.wallet.WalletRechargeFragment;
import com.xt3011.gameapp.wallet.viewmodel.WalletRechargeViewModel;

import app.request.OrderResultRequest;

public final class RechargeClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch; only 0 is special-cased, so any other value runs the order flow.
     */
    public final int type;
    public final WalletRechargeFragment fragment;

    public RechargeClickListener(WalletRechargeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                WalletRechargeFragment.addWechatPayment(fragment);
                break;

            default: {
                PaymentMethod method = fragment.paymentMethodAdapter.getSelectedMethod();
                // With no method selected nothing is submitted and the user only gets a prompt.
                if (method == null) {
                    fragment.showSnackBar("请选择支付方式!");
                } else {
                    // Method type 1 maps to "wxpay"; every other type falls back to "alipay".
                    String payType = method.type == 1 ? "wxpay" : "alipay";
                    double amount = fragment.getSelectedAmount().doubleValue();
                    // Accepted amounts lie strictly between 0 and 10000: 10000.0 is rejected while
                    // 9999.5 is submitted.
                    if (amount <= 0.0) {
                        fragment.showSnackBar("单次充值不少于1元!");
                    } else if (amount >= 10000.0) {
                        fragment.showSnackBar("单次充值不能高于10000元!");
                    } else {
                        WalletRechargeViewModel viewModel = fragment.viewModel;
                        // The amount goes out as String.valueOf(double), so 50 is sent as "50.0".
                        String amountText = String.valueOf(amount);
                        LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
                        new OrderResultRequest(lifecycleOwner, payType, amountText).execute(viewModel.result);
                    }
                }
                break;
            }
        }
    }
}
