package release.listener;

import androidx.core.util.Consumer;

import app.request.PayOrderRequest;

import com.xt3011.gameapp.release.GameAccountReleaseFragment;
import com.xt3011.gameapp.release.viewmodel.GameAccountReleaseViewModel;

/**
 * Holds the form values captured at submit time. When the extra input arrives, it sends the order
 * request and posts the outcome to viewModel.submitResult.
 */
public final class ReleaseSubmitConsumer implements Consumer {
    public final String accountTitle;
    public final String accountDesc;
    public final String accountRemark;
    public final Number priceValue;
    public final String contactInfo;
    public final GameAccountReleaseFragment fragment;
    public final String extraInfo;

    public ReleaseSubmitConsumer(GameAccountReleaseFragment fragment, String accountTitle, String accountDesc, String accountRemark, Number priceValue, String contactInfo, String extraInfo) {
        this.fragment = fragment;
        this.accountTitle = accountTitle;
        this.accountDesc = accountDesc;
        this.accountRemark = accountRemark;
        this.priceValue = priceValue;
        this.contactInfo = contactInfo;
        this.extraInfo = extraInfo;
    }

    @Override
    public void accept(Object o) {
        // The accepted value must be a String and is passed as the request's input.
        // fragment.selectedAccount must already be set, or this throws.
        final String input = (String) o;
        final GameAccountReleaseViewModel viewModel = fragment.viewModel;
        new PayOrderRequest(fragment.gameId, fragment.selectedAccount.getAccountId(), fragment.actionType, fragment.orderId,
                viewModel.getLifecycleOwner(), fragment.price, this.priceValue, fragment.serviceFee, fragment.receiveAmount,
                input, fragment.selectedAccount.getUid(), this.accountTitle, this.accountDesc, this.accountRemark,
                this.contactInfo, this.extraInfo, fragment.screenshotsAdapter.getCurrentList())
                .execute(viewModel.message);
    }
}
