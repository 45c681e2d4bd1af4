/*
 * Receives payment results for two screens, chosen by index: 0 serves the trade order pay
 * fragment, any other index the wallet recharge fragment. The stored fragment is cast to the type
 * its index expects, so a mismatched pairing throws ClassCastException on the first result. A
 * resultCode of 0 takes the success path; any other code only shows resultMessage in a snack bar.
 */
package app.order.ui;

import android.os.Bundle;

import com.android.basis.base.BaseFragment;
import com.android.basis.helper.ActivityStack;
import com.xt3011.gameapp.order.OrderDetailActivity;
import com.xt3011.gameapp.order.TradeOrderNowPayFragment;
import com.xt3011.gameapp.payment.callback.OnPayResultCallback;
import com.xt3011.gameapp.trade.GameTradeDetailActivity;
import com.xt3011.gameapp.wallet.WalletRechargeFragment;

import app.model2.TradeType;
import app.order.OrderChangeNotifier;

public final class PayResultHandler implements OnPayResultCallback {

    public final int index;
    public final BaseFragment fragment;

    public PayResultHandler(BaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onResult(int requestCode, int resultCode, String resultMessage) {
        switch (index) {
            default:
                WalletRechargeFragment _fragment = (WalletRechargeFragment) fragment;
                if (resultCode == 0) {
                    // On wallet success the parent fragment manager gets a refresh_wallet_detail
                    // result first, then the optional listener is told with code 0, then the
                    // message is shown.
                    _fragment.getParentFragmentManager().setFragmentResult("refresh_wallet_detail", Bundle.EMPTY);
                    if (_fragment.listener != null)
                        _fragment.listener.onResult(0, Bundle.EMPTY);
                    _fragment.showSnackBar("支付成功");
                } else {
                    _fragment.showSnackBar(resultMessage);
                }
                break;
            case 0:
                TradeOrderNowPayFragment payFragment = (TradeOrderNowPayFragment) fragment;
                if (resultCode == 0) {
                    // On order success the trade list and the three buy lists are flagged as
                    // changed before the trade detail and order detail activities are finished.
                    OrderChangeNotifier.getInstance().notifyChanged(TradeType.TRADE_LIST, TradeType.BUY_ALL, TradeType.BUY_UNPAID, TradeType.BUY_COMPLETED);
                    ActivityStack.getInstance().finishActivities(GameTradeDetailActivity.class);
                    ActivityStack.getInstance().finishActivities(OrderDetailActivity.class);
                } else {
                    payFragment.showSnackBar(resultMessage);
                }
                break;
        }
    }
}
