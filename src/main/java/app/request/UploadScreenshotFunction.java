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

/**
 * Last step of the pay chain after a successful image upload. It merges the uploaded URLs into the
 * pay parameters and creates the transaction.
 */
public final class UploadScreenshotFunction implements Function {
    public final List items;
    public final List tags;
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
    public final String remark;
    public final String extra;
    public final int pageIndex;
    public final int pageSize;
    public final String screenshotPath;

    /**
     * Parameters are positional. screenshotPath receives the pay token from PayTokenSwitchFunction
     * and goes back into the same buildPayParams slot the token fills there.
     */
    public UploadScreenshotFunction(
            List images,
            ArrayList tags,
            int categoryId,
            String title,
            int sortType,
            String cover,
            String url,
            String description,
            Number price,
            Number originalPrice,
            Number salePrice,
            Number score,
            String tag,
            String remark,
            int pageIndex,
            int pageSize,
            String screenshotPath
    ) {
        this.items = images;
        this.tags = tags;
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
        // The field remark holds the tag argument and extra holds the remark argument. apply reads
        // them back in the same order, so buildPayParams receives them as the caller passed them.
        this.remark = tag;
        this.extra = remark;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.screenshotPath = screenshotPath;
    }

    @Override
    public final Object apply(Object response) throws ApiException {
        ApiResponse apiResponse = (ApiResponse) response;
        // A failed upload becomes error -206 with a fixed upload failure message, and no
        // transaction is created.
        if (apiResponse.getCode() != 1) {
            throw ApiException.builder(-206, "上传截图失败!");
        }

        // The data holds the uploaded URLs. They are merged with the original items and the
        // uploaded subset (tags) into a single image field.
        String uploadedUrls = apiResponse.getData();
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
                remark,
                extra,
                pageIndex,
                pageSize,
                screenshotPath,
                UploadHelper.mergeImageUrls(items, tags, uploadedUrls)
        );
        return DimensionUtils.track(18, ApiClient.getInstance().createService(true, true, TransactionApi.class)
                .createTransaction(params));
    }
}
