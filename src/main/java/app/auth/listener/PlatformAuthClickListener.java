/*
 * Handles the two buttons of the platform authorization fragment. Action 0 stamps the fragment's
 * game id on its account and then authorizes that account with the fragment's access key and
 * package name. When the account is null, it only shows a failure snackbar. Any other action asks
 * the host callback to show the mobile login screen with the fragment's arguments.
 */
package app.auth.listener;

import android.view.View;

import app.model2.LoginScreen;
import release.callback.ResultCallback;

import com.module.platform.data.model.Account;
import com.xt3011.gameapp.auth.PlatformAuthFragment;
import com.xt3011.gameapp.auth.viewmodel.AuthViewModel;

public final class PlatformAuthClickListener implements View.OnClickListener {

    // selects which fragment action this instance runs
    public final int action;
    public final PlatformAuthFragment fragment;

    public PlatformAuthClickListener(PlatformAuthFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                final PlatformAuthFragment fragment = this.fragment;
                final Account account = fragment.account;
                if (account != null) {
                    // The game id is set on the account before authorize receives it.
                    account.setGameId(fragment.gameId);
                    // fragment.account is read again here instead of the local copy. Both refer to
                    // the same object, so the game id set above reaches authorize.
                    AuthViewModel.authorize(
                            fragment.requireActivity(),
                            fragment.accessKey,
                            fragment.userPackageName,
                            fragment.account
                    );
                } else {
                    fragment.showSnackBar("授权失败！");
                }
                return;
            }
            default: {
                final PlatformAuthFragment fragment = this.fragment;
                ResultCallback callback = fragment.callback;
                // With no callback set, the click is ignored.
                if (callback != null) {
                    callback.onResult(
                            LoginScreen.MOBILE_LOGIN.ordinal(),
                            fragment.getArguments()
                    );
                }
                return;
            }
        }
    }

}
