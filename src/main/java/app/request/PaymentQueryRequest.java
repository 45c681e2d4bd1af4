/*
 * Creates a transaction in a single call, with the image URLs already known and no pay password
 * step. It fills the same sixteen positional slots of UploadHelper.buildPayParams that the payment
 * chain fills, then sends the resulting map to createTransaction. convert throws with code -207
 * and the server's message on any code other than 1, and otherwise returns the message.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.TransactionApi;
import app.error.ApiException;
import network2.ApiClient;
import network2.ApiResponse;
import app.resource.BaseTaskObservable;
import util.DimensionUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.LinkedHashMap;

public final class PaymentQueryRequest extends BaseTaskObservable {
    public final int gameId;
    public final String userId;
    public final int userPlayId;
    public final String serverName;
    public final String roleName;
    public final String roleId;
    public final Number payAmount;
    public final Number price;
    public final Number serviceCharge;
    public final Number profit;
    public final String title;
    public final String description;
    public final int actionType;
    public final int orderId;
    /**
     * Handed as is to buildPayParams' last slot, without the mergeImageUrls step used by the
     * payment chain.
     */
    public final String imageUrls;

    /**
     * lifecycleOwner comes first, and the remaining parameters follow buildPayParams' order (for
     * example, userId directly after gameId), unlike PayOrderRequest's order.
     */
    public PaymentQueryRequest(
            LifecycleOwner lifecycleOwner,
            int gameId,
            String userId,
            int userPlayId,
            String serverName,
            String roleName,
            String roleId,
            Number payAmount,
            Number price,
            Number serviceCharge,
            Number profit,
            String title,
            String description,
            int actionType,
            int orderId,
            String imageUrls
    ) {
        super(lifecycleOwner);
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
        this.imageUrls = imageUrls;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        // The fifteenth argument is the slot that PayTokenSwitchFunction fills with the pay token.
        // This request has none, so it passes an empty string, and the image URLs go last.
        LinkedHashMap params = UploadHelper.buildPayParams(
                gameId,
                userId,
                userPlayId,
                serverName,
                roleName,
                roleId,
                payAmount,
                price,
                serviceCharge,
                profit,
                title,
                description,
                actionType,
                orderId,
                "",
                imageUrls
        );
        // Same createTransaction call that ends both branches of the payment chain, here passing
        // 14 to DimensionUtils.track.
        return DimensionUtils.track(14, ApiClient.getInstance().createService(true, true, TransactionApi.class)
                .createTransaction(params));
    }

    @Override
    public final Object convert(Object response) throws ApiException {
        ApiResponse apiResponse = (ApiResponse) response;
        if (apiResponse.getCode() != 1) {
            // -207 is the same code PayOrderRequest throws, so failures from either path carry the
            // same code.
            throw ApiException.builder(-207, apiResponse.getMsg());
        }
        return apiResponse.getMsg();
    }
}
