package request;

import androidx.lifecycle.LifecycleOwner;

import app.request.ActionTask;

/**
 * Pays a buy order from the wallet balance (the screens' name for {@link ActionTask}).
 */
public final class WalletPayTask extends ActionTask {

    public WalletPayTask(LifecycleOwner owner, String orderNumber, String orderNumberNo, String amount, String payPassword) {
        super(owner, orderNumber, orderNumberNo, amount, payPassword);
    }
}
