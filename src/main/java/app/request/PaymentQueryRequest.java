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

/**
 * Submits pay parameters to createTransaction in one call. Unlike PayOrderRequest, it sends no
 * password check and no image upload first, and it yields the server message.
 */
public final class PaymentQueryRequest extends BaseTaskObservable {
    public final int channelId;
    public final String userName;
    public final int platform;
    public final String deviceId;
    public final String appVersion;
    public final String packageName;
    public final Number amount;
    public final Number price;
    public final Number discount;
    public final Number total;
    public final String currency;
    public final String region;
    public final int pageIndex;
    public final int pageCount;
    public final String sign;

    public PaymentQueryRequest(
            LifecycleOwner lifecycleOwner,
            int channelId,
            String userName,
            int platform,
            String deviceId,
            String appVersion,
            String packageName,
            Number amount,
            Number price,
            Number discount,
            Number total,
            String currency,
            String region,
            int pageIndex,
            int pageCount,
            String sign
    ) {
        super(lifecycleOwner);
        this.channelId = channelId;
        this.userName = userName;
        this.platform = platform;
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.packageName = packageName;
        this.amount = amount;
        this.price = price;
        this.discount = discount;
        this.total = total;
        this.currency = currency;
        this.region = region;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
        this.sign = sign;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        // The fifteenth argument is the slot that PayTokenSwitchFunction fills with the pay token.
        // This request has none, so it passes an empty string, and the sign goes in the last slot.
        LinkedHashMap params = UploadHelper.buildPayParams(
                channelId,
                userName,
                platform,
                deviceId,
                appVersion,
                packageName,
                amount,
                price,
                discount,
                total,
                currency,
                region,
                pageIndex,
                pageCount,
                "",
                sign
        );
        // This track id is different from the ids 15 to 18 used by the PayOrderRequest chain.
        return DimensionUtils.track(14, ApiClient.getInstance().createService(true, true, TransactionApi.class)
                .createTransaction(params));
    }

    @Override
    public final Object convert(Object response) throws ApiException {
        ApiResponse apiResponse = (ApiResponse) response;
        // Any code other than 1 becomes error -207 with the server message. Callers see one error
        // code whatever the server sent, and on success get the message rather than the data.
        if (apiResponse.getCode() != 1) {
            throw ApiException.builder(-207, apiResponse.getMsg());
        }
        return apiResponse.getMsg();
    }
}
