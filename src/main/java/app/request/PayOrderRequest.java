/*
 * Starts a paid transaction by checking the pay password, then switches to PayTokenSwitchFunction,
 * which runs the remaining calls. Only payPassword goes to the check. All the other order fields
 * are handed to the switch function, which either creates the transaction directly or uploads
 * screenshots first and then creates it. convert checks a transaction reply: it throws with code
 * -207 and the server's message when the code is not 1, and otherwise returns that message.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.TransactionApi;
import network2.ApiClient;
import network2.ApiResponse;
import app.resource.BaseTaskObservable;
import app.error.ApiException;
import util.DimensionUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public final class PayOrderRequest extends BaseTaskObservable {
    public final int gameId;
    public final int userPlayId;
    public final int actionType;
    public final int orderId;
    public final Number payAmount;
    public final Number price;
    public final Number serviceCharge;
    public final Number profit;
    /**
     * Sent only to the password check and never forwarded to PayTokenSwitchFunction.
     */
    public final String payPassword;
    public final String userId;
    public final String serverName;
    public final String roleName;
    public final String roleId;
    public final String title;
    public final String description;
    /**
     * The raw image list; which entries still need uploading is decided later by
     * UploadHelper.filterUploadImages.
     */
    public final List images;

    public PayOrderRequest(
            int gameId,
            int userPlayId,
            int actionType,
            int orderId,
            LifecycleOwner lifecycleOwner,
            Number payAmount,
            Number price,
            Number serviceCharge,
            Number profit,
            String payPassword,
            String userId,
            String serverName,
            String roleName,
            String roleId,
            String title,
            String description,
            List images
    ) {
        super(lifecycleOwner);
        this.payPassword = payPassword;
        this.images = images;
        this.gameId = gameId;
        this.userId = userId;
        this.userPlayId = userPlayId;
        this.serverName = serverName;
        this.roleName = roleName;
        this.roleId = roleId;
        this.payAmount = payAmount;
        this.price = price;
        this.serviceCharge = serviceCharge;
        this.profit = profit;
        this.title = title;
        this.description = description;
        this.actionType = actionType;
        this.orderId = orderId;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        // The arguments to PayTokenSwitchFunction follow this class's constructor order with
        // lifecycleOwner and payPassword removed. Because several of them share types (int,
        // Number, String), swapping two of them would still compile.
        return DimensionUtils.track(15, ApiClient.getInstance().createService(true, true, TransactionApi.class)
                .checkPayPassword(this.payPassword))
                .switchMap(new PayTokenSwitchFunction(
                        this.gameId,
                        this.userPlayId,
                        this.actionType,
                        this.orderId,
                        this.payAmount,
                        this.price,
                        this.serviceCharge,
                        this.profit,
                        this.userId,
                        this.serverName,
                        this.roleName,
                        this.roleId,
                        this.title,
                        this.description,
                        this.images
                ));
    }

    @Override
    public final Object convert(Object response) throws ApiException {
        String message;
        ApiResponse apiResponse = (ApiResponse) response;
        if (apiResponse.getCode() != 1) {
            // The fixed code -207 replaces the server's code, while the server's message is kept.
            throw ApiException.builder(-207, apiResponse.getMsg());
        }
        message = apiResponse.getMsg();
        return message;
    }
}
