package release.listener;

import androidx.core.util.Consumer;

import app.request.PayOrderRequest;

import com.xt3011.gameapp.release.GameAccountReleaseFragment;
import com.xt3011.gameapp.release.viewmodel.GameAccountReleaseViewModel;

/**
 * Holds the form values captured at submit time. When the pay password arrives, it sends the order
 * request and posts the outcome to viewModel.message.
 */
public final class ReleaseSubmitConsumer implements Consumer {
    public final String serverName;
    public final String roleName;
    public final String roleId;
    public final Number price;
    public final String title;
    public final GameAccountReleaseFragment fragment;
    public final String description;

    public ReleaseSubmitConsumer(GameAccountReleaseFragment fragment, String serverName, String roleName, String roleId, Number price, String title, String description) {
        this.fragment = fragment;
        this.serverName = serverName;
        this.roleName = roleName;
        this.roleId = roleId;
        this.price = price;
        this.title = title;
        this.description = description;
    }

    @Override
    public void accept(Object o) {
        // The accepted value must be a String and is passed as the request's pay password.
        // fragment.selectedAccount must already be set, or this throws.
        final String payPassword = (String) o;
        final GameAccountReleaseViewModel viewModel = fragment.viewModel;
        new PayOrderRequest(fragment.gameId, fragment.selectedAccount.getAccountId(), fragment.actionType, fragment.orderId,
                viewModel.getLifecycleOwner(), fragment.payAmount, this.price, fragment.serviceFee, fragment.receiveAmount,
                payPassword, fragment.selectedAccount.getUid(), this.serverName, this.roleName, this.roleId,
                this.title, this.description, fragment.screenshotsAdapter.getCurrentList())
                .execute(viewModel.message);
    }
}
