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

/**
 * Submits a transaction form with images. Images that still need uploading are sent first, and the
 * form then goes out with the merged image list.
 */
public final class ImageSubmitRequest extends BaseTaskObservable {

    public final List imageList;

    public final int width;
    public final int height;

    public final int categoryId;
    public final String title;
    public final int typeCode;
    public final String content;
    public final String contact;
    public final String remark;
    public final Number latitude;
    public final Number longitude;
    public final Number accuracy;
    public final Number speed;
    public final String address;
    public final String city;

    public ImageSubmitRequest(int categoryId, int typeCode, int width, int height,
                              LifecycleOwner owner, Number latitude, Number longitude, Number accuracy, Number speed,
                              String title, String content, String contact, String remark, String address, String city,
                              List imageList) {
        super(owner);
        this.imageList = imageList;
        this.categoryId = categoryId;
        this.title = title;
        this.typeCode = typeCode;
        this.content = content;
        this.contact = contact;
        this.remark = remark;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.speed = speed;
        this.address = address;
        this.city = city;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        ArrayList uploadImages = UploadHelper.filterUploadImages(imageList);
        // Upload new images first, then submit the form with their URLs
        if(uploadImages.size() > 0) {
            // The upload service is created with both createService flags false, unlike the
            // submit. Its response goes to ScreenshotUploadFunction, which fails with -206 unless
            // the code is 1.
            return DimensionUtils.composeSubmit(11, ApiClient.getInstance().createService(false, false, MiscApi.class).uploadPublic(UploadHelper.buildUploadBody(uploadImages)))
                    .switchMap(new ScreenshotUploadFunction(imageList, uploadImages, categoryId, title, typeCode, content, contact, remark, latitude, longitude, accuracy, speed, address, city, width, height));
        }
        // With nothing to upload, the image field is built from imageList alone, with null passed
        // in place of an upload result.
        String imageUrls = UploadHelper.mergeImageUrls(imageList, uploadImages, null);
        // The form fields match the upload path, so both paths submit the same parameters apart
        // from the image field.
        LinkedHashMap map = UploadHelper.buildPayParams(categoryId, title, typeCode, content, contact, remark, latitude, longitude, accuracy, speed, address, city, width, height, "", imageUrls);
        return DimensionUtils.composeSubmit(12, ApiClient.getInstance().createService(true, true, TransactionApi.class).createTransaction(map));
    }

    @Override
    public final Object convert(Object o) throws ApiException {
        ApiResponse success = (ApiResponse) o;
        if(success.getCode() != 1) {
            // Any submit code other than 1 becomes -207 with the server message. On success, the
            // message itself is the result.
            throw ApiException.builder(-207, success.getMsg());
        }
        return success.getMsg();
    }
}
