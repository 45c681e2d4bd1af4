/*
 * Callback that, on receiving a string, enqueues a RegisterRequest with the stored brand, model
 * and that string, delivering the outcome to the view model's authResult.
 */
package auth;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;

import com.xt3011.gameapp.auth.viewmodel.AuthViewModel;

import logging.Logger;

import app.request.RegisterRequest;

/** 收到设备信息后发起请求 */
public final class DeviceInfoConsumer implements Consumer<String> {

    public final String account, secret, brand, model;
    public final AuthViewModel viewModel;

    public DeviceInfoConsumer(AuthViewModel viewModel, String brand, String model) {
        this.viewModel = viewModel;
        // Account and secret are always empty here; only brand, model and the received string vary
        // between requests.
        this.account = "";
        this.secret = "";
        this.brand = brand;
        this.model = model;
    }

    @Override
    public final void accept(String s) {
        Logger.debug("\u5f02\u6b65\u8fd4\u56de\u8bbe\u5907\u4fe1\u606f\uff1a" + s);
        LifecycleOwner lifecycleOwner = viewModel.getLifecycleOwner();
        new RegisterRequest(lifecycleOwner, account, secret, brand, model, s).enqueue(viewModel.authResult);
    }
}
