package app.wallet.callback;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;

import com.xt3011.gameapp.wallet.WalletWithdrawalFragment;
import com.xt3011.gameapp.wallet.WalletWithdrawalPasswordEditDialog;

/**
 * Every fragment result is forwarded to onBindAlipayAccountResult, whatever its request key, so a single
 * instance serves one result source.
 */
public final class WalletWithdrawalResultListener implements FragmentResultListener, WalletWithdrawalPasswordEditDialog.PasswordEditCallback {

    public final WalletWithdrawalFragment fragment;

    public WalletWithdrawalResultListener(WalletWithdrawalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        WalletWithdrawalFragment.onBindAlipayAccountResult(fragment, result);
    }
}
