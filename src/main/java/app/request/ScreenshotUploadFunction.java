/*
 * Second stage of the screenshot submit, applied to the upload response. It checks that the upload
 * succeeded and merges the returned data with the full and uploaded image lists into the image
 * field. It then returns the createTransaction Observable, which switchMap follows. Its fields
 * mirror the form fields of the request that creates it.
 */
package app.request;

import app.api.TransactionApi;
import app.error.ApiException;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import network2.ApiClient;
import network2.ApiResponse;
import util.DimensionUtils;

public final class ScreenshotUploadFunction implements Function {

    /**
     * imageList is the full list as given, and uploadImages is the filtered subset that was just
     * uploaded. Both go to mergeImageUrls along with the upload response data.
     */
    public final List imageList;
    public final List uploadImages;

    public final int actionType;
    public final int orderId;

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

    public ScreenshotUploadFunction(List imageList, ArrayList uploadImages,
            int gameId, String userId, int userPlayId, String serverName, String roleName, String roleId,
            Number payAmount, Number price, Number serviceCharge, Number profit, String title, String description,
            int actionType, int orderId) {
        this.imageList = imageList;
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
    }

    @Override
    public final Object apply(Object o) throws ApiException {
        ApiResponse response = (ApiResponse) o;
        if(response.getCode() != 1) {
            // A failed upload stops the chain with -206 and a fixed message, so no transaction is
            // sent, and the server's own message is dropped.
            throw ApiException.builder(-206, "上传截图失败!");
        }
        // The upload response data is merged with imageList and uploadImages into the image field.
        // The rest of the form is built from the same fields as a direct submit.
        String image = response.getData();
        LinkedHashMap map = UploadHelper.buildPayParams(gameId, userId, userPlayId, serverName, roleName, roleId, payAmount, price, serviceCharge, profit, title, description, actionType, orderId, "", UploadHelper.mergeImageUrls(imageList, uploadImages, image));
        // Returning an Observable rather than a value is what lets switchMap subscribe to the
        // submit after the upload.
        return DimensionUtils.composeSubmit(13, ApiClient.getInstance().createService(true, true, TransactionApi.class).createTransaction(map));
    }
}
