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

/**
 * Entry point of the pay chain. It checks the pay password, then goes through
 * PayTokenSwitchFunction and, if images need it, UploadScreenshotFunction. It ends in
 * createTransaction.
 */
public final class PayOrderRequest extends BaseTaskObservable {
    public final int categoryId;
    public final int pageIndex;
    public final int pageSize;
    public final int total;
    public final Number price;
    public final Number originalPrice;
    public final Number salePrice;
    public final Number score;
    public final String title;
    public final String sortType;
    public final String cover;
    public final String url;
    public final String description;
    public final String tag;
    public final String remark;
    public final List items;

    /**
     * LifecycleOwner is the fifth parameter here, not the first.
     */
    public PayOrderRequest(
            int categoryId,
            int pageIndex,
            int pageSize,
            int total,
            LifecycleOwner lifecycleOwner,
            Number price,
            Number originalPrice,
            Number salePrice,
            Number score,
            String title,
            String sortType,
            String cover,
            String url,
            String description,
            String tag,
            String remark,
            List items
    ) {
        super(lifecycleOwner);
        this.title = title;
        this.items = items;
        this.categoryId = categoryId;
        this.sortType = sortType;
        this.pageIndex = pageIndex;
        this.cover = cover;
        this.url = url;
        this.description = description;
        this.price = price;
        this.originalPrice = originalPrice;
        this.salePrice = salePrice;
        this.score = score;
        this.tag = tag;
        this.remark = remark;
        this.pageSize = pageSize;
        this.total = total;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        // The title field is the value sent to checkPayPassword.
        return DimensionUtils.track(15, ApiClient.getInstance().createService(true, true, TransactionApi.class)
                .checkPayPassword(this.title))
                .switchMap(new PayTokenSwitchFunction(
                        this.categoryId,
                        this.pageIndex,
                        this.pageSize,
                        this.total,
                        this.price,
                        this.originalPrice,
                        this.salePrice,
                        this.score,
                        this.sortType,
                        this.cover,
                        this.url,
                        this.description,
                        this.tag,
                        this.remark,
                        this.items
                ));
    }

    @Override
    public final Object convert(Object response) throws ApiException {
        String message;
        ApiResponse apiResponse = (ApiResponse) response;
        // This sees the final createTransaction response, and a code other than 1 becomes -207.
        // Errors -205 and -206 thrown by earlier steps reach subscribers without passing through
        // here.
        if (apiResponse.getCode() != 1) {
            throw ApiException.builder(-207, apiResponse.getMsg());
        }
        message = apiResponse.getMsg();
        return message;
    }
}
