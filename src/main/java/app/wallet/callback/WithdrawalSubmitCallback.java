package app.wallet.callback;

import app.request.CoordinateRequest;

import com.android.widget.PasswordEditText;
import com.xt3011.gameapp.wallet.viewmodel.WalletViewModel;

/**
 * Amount and service charge are captured when the callback is created. A later change of either
 * does not affect a submission already in progress.
 */
public final class WithdrawalSubmitCallback implements PasswordEditText.InputResultListener {

    public final WalletViewModel viewModel;
    public final Number amount;
    public final double serviceCharge;

    public WithdrawalSubmitCallback(WalletViewModel viewModel, Number amount, double serviceCharge) {
        this.viewModel = viewModel;
        this.amount = amount;
        this.serviceCharge = serviceCharge;
    }

    @Override
    public void onInputResult(String input) {
        double amount = this.amount.doubleValue();
        WalletViewModel viewModel = this.viewModel;
        // The entered password goes with the captured amount, and the result is posted to
        // withdrawalLiveData, which the password dialog observes.
        new CoordinateRequest(viewModel.getLifecycleOwner(), amount, serviceCharge, input).execute(viewModel.withdrawalLiveData);
    }
}
