/*
 * Final step of the payment chain when screenshots were uploaded: reads the upload reply and
 * creates the transaction. A code other than 1 throws with -206 and a fixed message. Otherwise the
 * upload data, the original images and the uploaded subset go through UploadHelper.mergeImageUrls,
 * and the result fills the image slot of the same pay parameter map that PayTokenSwitchFunction
 * and PaymentQueryRequest build. The order fields are fixed at construction and only read in
 * apply.
 */
package app.request;

import app.api.TransactionApi;
import app.error.ApiException;
import network2.ApiClient;
import network2.ApiResponse;
import util.DimensionUtils;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class UploadScreenshotFunction implements Function {
    /**
     * The full image list as it reached PayTokenSwitchFunction, before filtering.
     */
    public final List images;
    /**
     * The filtered subset, which is the same list PayTokenSwitchFunction sent in the upload body.
     */
    public final List uploadImages;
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
    public final String payToken;

    /**
     * Parameters are positional. payToken is the pay token that PayTokenSwitchFunction read from
     * the pay password check.
     */
    public UploadScreenshotFunction(
            List images,
            ArrayList uploadImages,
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
            String payToken
    ) {
        this.images = images;
        this.uploadImages = uploadImages;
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
        this.payToken = payToken;
    }

    @Override
    public final Object apply(Object response) throws ApiException {
        ApiResponse apiResponse = (ApiResponse) response;
        // A failed upload ends the chain after the password check has already passed, and no
        // transaction is created.
        if (apiResponse.getCode() != 1) {
            throw ApiException.builder(-206, "上传截图失败!");
        }

        // The data holds the uploaded URLs. They are merged with the original images and the
        // uploaded subset (uploadImages) into a single image field.
        String uploadedUrls = apiResponse.getData();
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
                payToken,
                UploadHelper.mergeImageUrls(images, uploadImages, uploadedUrls)
        );
        // Same createTransaction call as the direct branch, here passing 18 to
        // DimensionUtils.track.
        return DimensionUtils.track(18, ApiClient.getInstance().createService(true, true, TransactionApi.class)
                .createTransaction(params));
    }
}
