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

/**
 * Middle step of the PayOrderRequest chain. It takes the pay password check response and reads
 * pay_token. Then it either creates the transaction directly or uploads images first.
 */
public final class PayTokenSwitchFunction implements Function {
    public final List items;
    public final int categoryId;
    public final String title;
    public final int sortType;
    public final String cover;
    public final String url;
    public final String description;
    public final Number price;
    public final Number originalPrice;
    public final Number salePrice;
    public final Number score;
    public final String tag;
    public final String remark;
    public final int pageIndex;
    public final int pageSize;

    /**
     * Parameters bind by position, and many share a type. Callers must follow this exact order,
     * which differs from the field declaration order.
     */
    public PayTokenSwitchFunction(
            int categoryId,
            int sortType,
            int pageIndex,
            int pageSize,
            Number price,
            Number originalPrice,
            Number salePrice,
            Number score,
            String title,
            String cover,
            String url,
            String description,
            String tag,
            String remark,
            List images
    ) {
        this.items = images;
        this.categoryId = categoryId;
        this.title = title;
        this.sortType = sortType;
        this.cover = cover;
        this.url = url;
        this.description = description;
        this.price = price;
        this.originalPrice = originalPrice;
        this.salePrice = salePrice;
        this.score = score;
        this.tag = tag;
        this.remark = remark;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public final Object apply(Object response) throws ApiException {
        int categoryId = this.categoryId;
        String title = this.title;
        int sortType = this.sortType;
        String cover = this.cover;
        String url = this.url;
        String description = this.description;
        Number price = this.price;
        Number originalPrice = this.originalPrice;
        Number salePrice = this.salePrice;
        Number score = this.score;
        String tag = this.tag;
        String remark = this.remark;
        int pageIndex = this.pageIndex;
        int pageSize = this.pageSize;
        ApiResponse apiResponse = (ApiResponse) response;
        // Any code other than 1 from the password check becomes error -205 with a fixed pay
        // password message. Nothing further is sent.
        if (apiResponse.getCode() != 1) {
            throw ApiException.builder(-205, "支付密码错误!");
        }
        String payToken = JSONHelper.getString(apiResponse.getData(), "pay_token");
        List images = this.items;

        ArrayList filtered = UploadHelper.filterUploadImages(images);
        // With nothing selected for upload, the transaction is created right away. mergeImageUrls
        // gets null because no URLs were uploaded.
        if (filtered.size() <= 0) {
            LinkedHashMap params = UploadHelper.buildPayParams(
                    categoryId,
                    title,
                    sortType,
                    cover,
                    url,
                    description,
                    price,
                    originalPrice,
                    salePrice,
                    score,
                    tag,
                    remark,
                    pageIndex,
                    pageSize,
                    payToken,
                    UploadHelper.mergeImageUrls(images, filtered, null)
            );
            // Each step in the pay chain has its own track id: 15 for the check, 16 for the
            // upload, 17 for a direct create and 18 for a create after upload.
            return DimensionUtils.track(17, ApiClient.getInstance().createService(true, true, TransactionApi.class)
                    .createTransaction(params));
        }
        // The upload goes through an unauthenticated service. The pay token travels on to
        // UploadScreenshotFunction as its last argument.
        return DimensionUtils.track(16, ApiClient.getInstance()
                .createService(false, false, MiscApi.class)
                .uploadPublic(UploadHelper.buildUploadBody(filtered)))
                .switchMap(new UploadScreenshotFunction(
                        images,
                        filtered,
                        categoryId,
                        title,
                        sortType,
                        cover,
                        url,
                        description,
                        price,
                        originalPrice,
                        salePrice,
                        score,
                        tag,
                        remark,
                        pageIndex,
                        pageSize,
                        payToken
                ));
    }
}
