/*
 * Second step of the payment chain: reads the pay password check reply, extracts the pay token,
 * and returns the next observable. If none of the images need uploading, it builds the pay
 * parameters at once and creates the transaction. Otherwise it uploads those images first and
 * hands the token, both image lists and every order field to UploadScreenshotFunction. That
 * function builds the same parameters once the upload URLs are known. All order fields are fixed
 * at construction and are only read in apply.
 */
package app.request;

import app.api.MiscApi;
import app.api.TransactionApi;
import app.error.ApiException;
import network2.ApiClient;
import network2.ApiResponse;
import util.DimensionUtils;

import com.android.basis.helper.JSONHelper;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class PayTokenSwitchFunction implements Function {
    public final List images;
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

    public PayTokenSwitchFunction(
            int gameId,
            int userPlayId,
            int actionType,
            int orderId,
            Number payAmount,
            Number price,
            Number serviceCharge,
            Number profit,
            String userId,
            String serverName,
            String roleName,
            String roleId,
            String title,
            String description,
            List images
    ) {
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
    public final Object apply(Object response) throws ApiException {
        int gameId = this.gameId;
        String userId = this.userId;
        int userPlayId = this.userPlayId;
        String serverName = this.serverName;
        String roleName = this.roleName;
        String roleId = this.roleId;
        Number payAmount = this.payAmount;
        Number price = this.price;
        Number serviceCharge = this.serviceCharge;
        Number profit = this.profit;
        String title = this.title;
        String description = this.description;
        int actionType = this.actionType;
        int orderId = this.orderId;
        ApiResponse apiResponse = (ApiResponse) response;
        if (apiResponse.getCode() != 1) {
            throw ApiException.builder(-205, "支付密码错误!");
        }
        // Read from the check reply's data under "pay_token". Both branches below put it into
        // their pay parameters.
        String payToken = JSONHelper.getString(apiResponse.getData(), "pay_token");
        List images = this.images;

        // The filtered list drives the branch. An empty result, for example when no entry passes
        // the filter, goes straight to the transaction without an upload.
        ArrayList filtered = UploadHelper.filterUploadImages(images);
        if (filtered.size() <= 0) {
            // With nothing uploaded, mergeImageUrls gets null in its uploaded-URL slot.
            // UploadScreenshotFunction passes the upload reply's data in that same slot.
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
                    UploadHelper.mergeImageUrls(images, filtered, null)
            );
            // This call ends the direct branch with createTransaction, passing 17 to
            // DimensionUtils.track. The upload branch ends in the same call with 18.
            return DimensionUtils.track(17, ApiClient.getInstance().createService(true, true, TransactionApi.class)
                    .createTransaction(params));
        }
        // The upload service is created with (false, false), unlike the (true, true) used for the
        // other calls. UploadScreenshotFunction's arguments are positional: images, then filtered,
        // then the order fields, with payToken last.
        return DimensionUtils.track(16, ApiClient.getInstance()
                .createService(false, false, MiscApi.class)
                .uploadPublic(UploadHelper.buildUploadBody(filtered)))
                .switchMap(new UploadScreenshotFunction(
                        images,
                        filtered,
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
                        payToken
                ));
    }
}
