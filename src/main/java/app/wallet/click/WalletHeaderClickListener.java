/*
 * Click listener shared by the wallet header's buttons. The action code fixed at construction
 * picks the callback: 0 shows the welfare coin description, 1 starts a withdrawal, and any other
 * value starts a recharge. The adapter's listener is read at click time, so a listener set after
 * construction is still used.
 */
package app.wallet.click;

import android.view.View;

import com.xt3011.gameapp.wallet.adapter.WalletHeaderAdapter;

public final class WalletHeaderClickListener implements View.OnClickListener {

    public final int action;
    public final WalletHeaderAdapter adapter;

    public WalletHeaderClickListener(WalletHeaderAdapter adapter, int action) {
        this.action = action;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        switch (action){
            case 0:
                //点击显示福利币说明
                WalletHeaderAdapter.WalletHeaderListener listener = adapter.listener;
                // A null listener makes the click do nothing, in this branch and in the other two.
                if(listener != null)
                    listener.showWelfareDescription();
                break;
            case 1:
                //点击提现
                WalletHeaderAdapter.WalletHeaderListener _listener1 = adapter.listener;
                if(_listener1 != null)
                    _listener1.onWithdrawalClick();
                break;
            default:
                //点击充值
                WalletHeaderAdapter.WalletHeaderListener _listener2 = adapter.listener;
                if(_listener2 != null)
                    _listener2.onRechargeClick();
                break;
        }
    }
}
