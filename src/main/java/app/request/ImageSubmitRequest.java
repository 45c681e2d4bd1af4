/*
 * Submits a transaction form with attached images. createSource uses UploadHelper to pick out the
 * entries of imageList that need uploading. If there are any, it uploads them through MiscApi and
 * chains ScreenshotUploadFunction with switchMap to build and send the form. If not, it merges the
 * image URLs and sends createTransaction directly. convert accepts only code 1 and returns the
 * server message.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.MiscApi;
import app.api.TransactionApi;
import app.error.ApiException;
import app.resource.BaseTaskObservable;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import network2.ApiClient;
import network2.ApiResponse;
import util.DimensionUtils;

public final class ImageSubmitRequest extends BaseTaskObservable {

    /**
     * This is the raw image list. UploadHelper decides which entries need uploading and how they
     * merge into the image field.
     */
    public final List imageList;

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

    /**
     * Every form field is stored unchanged, so both the direct submit and ScreenshotUploadFunction
     * can build the same parameter map from them.
     */
    public ImageSubmitRequest(int gameId, int userPlayId, int actionType, int orderId,
                              LifecycleOwner owner, Number payAmount, Number price, Number serviceCharge, Number profit,
                              String userId, String serverName, String roleName, String roleId, String title, String description,
                              List imageList) {
        super(owner);
        this.imageList = imageList;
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
        ArrayList uploadImages = UploadHelper.filterUploadImages(imageList);
        // Upload new images first, then submit the form with their URLs
        if(uploadImages.size() > 0) {
            // The upload service is created with both flags false, while the form submit uses
            // true, true.
            return DimensionUtils.composeSubmit(11, ApiClient.getInstance().createService(false, false, MiscApi.class).uploadPublic(UploadHelper.buildUploadBody(uploadImages)))
                    .switchMap(new ScreenshotUploadFunction(imageList, uploadImages, gameId, userId, userPlayId, serverName, roleName, roleId, payAmount, price, serviceCharge, profit, title, description, actionType, orderId));
        }
        // No upload ran on this path, so mergeImageUrls gets null where ScreenshotUploadFunction
        // passes the upload response data.
        String imageUrls = UploadHelper.mergeImageUrls(imageList, uploadImages, null);
        LinkedHashMap map = UploadHelper.buildPayParams(gameId, userId, userPlayId, serverName, roleName, roleId, payAmount, price, serviceCharge, profit, title, description, actionType, orderId, "", imageUrls);
        return DimensionUtils.composeSubmit(12, ApiClient.getInstance().createService(true, true, TransactionApi.class).createTransaction(map));
    }

    @Override
    public final Object convert(Object o) throws ApiException {
        ApiResponse success = (ApiResponse) o;
        if(success.getCode() != 1) {
            // Any non-1 code is reported as -207 with the server message, and the server's own
            // code is dropped.
            throw ApiException.builder(-207, success.getMsg());
        }
        return success.getMsg();
    }
}
