/*
 * Observes registration results for the register fragment. Action 0 passes the value to the
 * fragment's result handler. Any other action treats the value as a Resource of Account and shows
 * the loading helper while loading. On success it dismisses the loader, shows a success toast,
 * authorizes the new account and then handles the route jump target. On failure it shows the error
 * message and dismisses the loader.
 */
package app.auth.listener;

import androidx.lifecycle.Observer;

import app.resource.Resource;
import app.route.RouteHelper;
import app.snackbar.CustomSnackBar;

import com.module.platform.data.model.Account;
import com.xt3011.gameapp.auth.RegisterFragment;
import com.xt3011.gameapp.auth.viewmodel.AuthViewModel;

public final class RegisterObserver implements Observer {

    // selects which fragment action this instance runs
    public final int action;

    public final RegisterFragment fragment;

    public RegisterObserver(RegisterFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (action) {
            case 0: {
                RegisterFragment.handleResult(
                        fragment,
                        (Resource) obj
                );
                return;
            }
            default: {
                // Unchecked cast: the default action expects Resource<Account> values.
                Resource<Account> res = (Resource<Account>) obj;

                final RegisterFragment fragment = this.fragment;
                switch (res.status) {
                    case LOADING: {
                        fragment.loadingHelper.show();
                        break;
                    }
                    case SUCCEED: {
                        fragment.loadingHelper.dismiss();
                        CustomSnackBar.makeToast(fragment.requireContext(), "注册成功!").show();
                        // A successful registration goes straight to authorize. Unlike mobile
                        // login, there is no branch for setting a password.
                        Account account = res.data;
                        AuthViewModel.authorize(
                                fragment.requireActivity(),
                                fragment.accessKey,
                                fragment.userPackageName,
                                account
                        );
                        // The jump target is handled only after authorize, in the same order as in
                        // mobile login.
                        RouteHelper.getInstance()
                                .handleJumpTarget(fragment.requireActivity());
                        break;
                    }
                    case FAILED: {
                        fragment.showSnackBar(res.error.getMsg());
                        fragment.loadingHelper.dismiss();
                        break;
                    }
                }
                return;
            }
        }
    }

}
