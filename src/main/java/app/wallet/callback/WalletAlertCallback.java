/*
 * Serves the wallet screen as both an alert-dialog confirm listener and a fragment result
 * listener. Confirming dismisses the dialog and opens RealNameAuthActivity with login required.
 * Any fragment result, whatever its key or bundle, reloads the wallet.
 */
package app.wallet.callback;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.android.basis.alert.MsgAlertDialog;
import com.xt3011.gameapp.account.RealNameAuthActivity;
import com.xt3011.gameapp.wallet.WalletFragment;

import app.route.RouteBuilder;
import app.route.RouteHelper;

public final class WalletAlertCallback implements MsgAlertDialog.ConfirmListener, FragmentResultListener {
    public final WalletFragment fragment;

    public WalletAlertCallback(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(MsgAlertDialog dialog) {
        // dismissAllowingStateLoss avoids an exception when the host's state has already been
        // saved.
        dialog.dismissAllowingStateLoss();
        RouteBuilder builder = RouteHelper.getInstance()
                .createRoute(fragment.requireContext(), RealNameAuthActivity.class);
        builder.requireLogin = true;
        builder.start();
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        WalletFragment.reloadWallet(fragment);
    }
}
