/*
 * Observes results for the mobile login fragment. Action 0 forwards send-code states to the
 * fragment. Every other action handles a login result whose data pairs an Account with an integer
 * type. While loading, the loader is shown, and both success and failure dismiss it. On success,
 * type 0 authorizes the account and then handles the route jump target. Any other type sends the
 * account and both credentials in a Bundle to the host callback, which opens the password-setting
 * screen.
 */
package app.auth.listener;

import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.Observer;

import app.model2.LoginScreen;
import app.resource.Resource;
import app.route.RouteHelper;
import release.callback.ResultCallback;

import com.module.platform.data.model.Account;
import com.xt3011.gameapp.auth.MobileLoginFragment;
import com.xt3011.gameapp.auth.viewmodel.AuthViewModel;

public final class MobileLoginObserver implements Observer {

    // selects which fragment action this instance runs
    public final int action;

    public final MobileLoginFragment fragment;

    public MobileLoginObserver(MobileLoginFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (action) {
            case 0: {
                MobileLoginFragment.handleSendCodeState(
                        fragment,
                        (Resource) obj
                );
                return;
            }
            default: {
                // Unchecked cast: the default action must only observe Resource<Pair<Account,
                // Integer>> values.
                Resource<Pair<Account, Integer>> res = (Resource<Pair<Account, Integer>>) obj;

                final MobileLoginFragment fragment = this.fragment;
                // Statuses not listed here leave the loader and screen unchanged.
                switch (res.status) {
                    case LOADING: {
                        fragment.loader.show();
                        break;
                    }
                    case SUCCEED: {
                        fragment.loader.dismiss();
                        Pair<Account, Integer> data = res.data;
                        if (data != null) {
                            Account account = data.first;

                            // The second value must be non-null, since it is unboxed to int here.
                            int type = data.second;
                            // Example: Pair(account, 0) authorizes directly, while Pair(account,
                            // 1) goes to the setting-password branch below.
                            if (type == 0) {
                                AuthViewModel.authorize(
                                        fragment.requireActivity(),
                                        fragment.accessKey,
                                        fragment.userPackageName,
                                        account
                                );
                                // Routing runs after authorize, so the jump target is handled
                                // once login is complete.
                                RouteHelper.getInstance()
                                        .handleJumpTarget(fragment
                                                .requireActivity());
                            } else {
                                // Unlike the click listener's screen switches, this passes a fresh
                                // Bundle with the account and both credentials instead of the
                                // fragment's arguments.
                                Bundle args = new Bundle();
                                args.putParcelable("account_detail", account);
                                args.putString("accesskey", fragment.accessKey);
                                args.putString("user_package_name", fragment.userPackageName);

                                ResultCallback callback = fragment.callback;
                                if (callback != null) {
                                    callback.onResult(
                                            LoginScreen.SETTING_PASSWORD.ordinal(),
                                            args
                                    );
                                }
                            }
                        } else {
                            // A success with null data is reported with a failure message and is
                            // not treated as a login.
                            fragment.showSnackBar("登录失败!");
                        }
                        break;
                    }
                    case FAILED: {
                        // On FAILED, res.error must be non-null. Its message is shown before the
                        // loader is dismissed.
                        fragment.showSnackBar(res.error.getMsg());
                        fragment.loader.dismiss();
                        break;
                    }
                }
                return;
            }
        }
    }

}
