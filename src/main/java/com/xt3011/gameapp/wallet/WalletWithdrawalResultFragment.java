/*
 * Shows the withdrawal result page and lets the user leave it while sending a refresh signal to
 * the wallet detail through the parent fragment manager.
 */
package com.xt3011.gameapp.wallet;

import android.os.Bundle;

import app.gamedetail.FragmentActionRunnable;

import com.android.basis.base.BaseFragment;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.FragmentWalletWithdrawalResultBinding;

public class WalletWithdrawalResultFragment
        extends BaseFragment<FragmentWalletWithdrawalResultBinding> {

    public static final int DEFAULT_CODE = 0;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_wallet_withdrawal_result;
    }

    @Override
    public final void initData() {
        // 拦截返回键
        // Leaving always goes through the refresh.
        setOnHandleBackPressed(new FragmentActionRunnable(this, 15));
        // 页面结果完成点击
        binding.back.setOnClickListener(v -> finishWithRefresh());
    }

    /**
     * Posts the "refresh_wallet_detail" result with an empty bundle to the parent fragment manager
     * before popping the back stack, so a listener registered there for that key receives it.
     */
    public final void finishWithRefresh() {
        getParentFragmentManager().setFragmentResult("refresh_wallet_detail", Bundle.EMPTY);
        super.onBackStack();
    }

}
