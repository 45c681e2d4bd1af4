/*
 * Each instance is a one-shot callback that, once handed a string, starts an auth request built
 * from the stored account, password and that string. The kind value picks the request type, and
 * the outcome goes to a result field of the view model.
 */
package auth;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;

import com.xt3011.gameapp.auth.viewmodel.AuthViewModel;

import logging.Logger;

import app.request.RegisterTask;
import app.request.SmsLoginTask;

/** 收到设备信息后，按 kind 发起对应请求 */
public final class AuthResultConsumer implements Consumer<String> {

    public final int kind;
    public final String account, password;
    public final AuthViewModel viewModel;

    public AuthResultConsumer(AuthViewModel viewModel, String account, String password, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.account = account;
        this.password = password;
    }

    @Override
    public final void accept(String s) {
        Logger.debug("\u5f02\u6b65\u8fd4\u56de\u8bbe\u5907\u4fe1\u606f\uff1a" + s);
        LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
        // kind 0 registers and posts to registerResult; every other value, including negatives,
        // takes the SMS login path into authResult.
        switch (kind) {
            case 0:
                new RegisterTask(lifecycleOwner, account, password, s).enqueue(viewModel.registerResult);
                break;
            default:
                new SmsLoginTask(lifecycleOwner, account, password, s).enqueue(viewModel.authResult);
        }
    }
}
