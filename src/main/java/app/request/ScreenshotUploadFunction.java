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

/**
 * Second step of the upload-then-submit chain, used with switchMap in ImageSubmitRequest. It takes
 * the image upload response and returns the transaction submission observable.
 */
public final class ScreenshotUploadFunction implements Function {

    public final List uploadList;
    public final List uploadFiles;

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

    public ScreenshotUploadFunction(List uploadList, ArrayList uploadFiles,
            int categoryId, String title, int typeCode, String content, String contact, String remark,
            Number latitude, Number longitude, Number accuracy, Number speed, String address, String city,
            int width, int height) {
        this.uploadList = uploadList;
        this.uploadFiles = uploadFiles;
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
    public final Object apply(Object o) throws ApiException {
        ApiResponse response = (ApiResponse) o;
        // Any upload code other than 1 ends the chain with -206 and a fixed message, and the
        // server message is dropped.
        if(response.getCode() != 1) {
            throw ApiException.builder(-206, "上传截图失败!");
        }
        // The upload response data is merged with uploadList and uploadFiles into the image field.
        // The rest of the form is built from the same fields as a direct submit.
        String image = response.getData();
        LinkedHashMap map = UploadHelper.buildPayParams(categoryId, title, typeCode, content, contact, remark, latitude, longitude, accuracy, speed, address, city, width, height, "", UploadHelper.mergeImageUrls(uploadList, uploadFiles, image));
        return DimensionUtils.composeSubmit(13, ApiClient.getInstance().createService(true, true, TransactionApi.class).createTransaction(map));
    }
}
