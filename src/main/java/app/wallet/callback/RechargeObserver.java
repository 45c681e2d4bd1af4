/*
 * Observes LiveData values as Resource objects and routes them by the integer type: type 0
 * forwards to the fragment's onWalletDetailResult, and any other type drives the order-and-pay
 * flow. In that flow LOADING shows the fragment's loading dialog. SUCCEED dismisses it and hands
 * the returned pay info to PaymentHelper. FAILED shows the error message and dismisses the dialog.
 */
package app.wallet.callback;

import androidx.lifecycle.Observer;

import com.xt3011.gameapp.payment.PaymentHelper;
import com.xt3011.gameapp.wallet.WalletRechargeFragment;

import logging.Logger;
import app.model2.TripleResult;
import app.order.ui.PayResultHandler;
import app.resource.Resource;

public final class RechargeObserver implements Observer {
    public final int type;
    public final WalletRechargeFragment fragment;

    public RechargeObserver(WalletRechargeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object data) {
        switch (type) {
            case 0:
                WalletRechargeFragment.onWalletDetailResult(fragment, (Resource) data);
                break;

            default: {
                Resource resource = (Resource) data;
                switch (resource.status) {
                    case LOADING:
                        fragment.loadingDialog.showDialog();
                        break;
                    case SUCCEED: {
                        fragment.loadingDialog.dismissDialog();
                        // On success the data is a TripleResult holding the order number, the pay
                        // type and the pay info, each cast to String.
                        TripleResult result = (TripleResult) resource.data;
                        Logger.debug("订单编号：" + (String) result.first);
                        String payType = (String) result.second;
                        String payInfo = (String) result.third;
                        // 微信支付为1，其余为3
                        int payMethod = payType.equalsIgnoreCase("wxpay") ? 1 : 3;
                        // PayResultHandler, built with type 1, receives the payment outcome;
                        // requireActivity means this must run while the fragment is attached.
                        PaymentHelper.getDefault().start(fragment.requireActivity(), payMethod, payInfo, new PayResultHandler(fragment, 1));
                        break;
                    }
                    case FAILED:
                        fragment.showSnackBar(resource.error.getMsg());
                        fragment.loadingDialog.dismissDialog();
                        break;
                    // Any other status is ignored.
                    default:
                        break;
                }
                break;
            }
        }
    }
}
