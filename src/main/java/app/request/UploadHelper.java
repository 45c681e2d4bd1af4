/*
 * Provides static helpers for image upload and order forms. buildUploadBody signs three request
 * fields and attaches every local, unselected image picked by filterUploadImages. mergeImageUrls
 * writes upload results back onto the options and joins the labels of unselected options.
 * buildPayParams lays out the order fields in a fixed key order. The helpers keep no fields of
 * their own.
 */
package app.request;

import androidx.annotation.NonNull;

import app.model2.ChoiceOption;
import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.TextHelper;
import com.module.platform.data.db.AccountHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import network2.ApiClient;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

//上传图片及构建请求参数的工具类
public final class UploadHelper {

    //构建图片请求体
    public static MultipartBody buildUploadBody(ArrayList<ChoiceOption> sourceList) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        // These three entries are the exact map passed to signParams, so any new signed field must
        // be put here before the sign line.
        HashMap<String, String> uriParams = new HashMap<>();
        uriParams.put("timestamp", timestamp);
        uriParams.put("appkey", "YOUR_APP_KEY");
        uriParams.put("token", AccountHelper.getInstance().getAccountId());

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // HashMap iteration order is unspecified, so the order of these form fields is not fixed.
        for (Map.Entry<String, String> stringStringEntry : uriParams.entrySet())
            builder.addFormDataPart(stringStringEntry.getKey(), stringStringEntry.getValue());
        builder.addFormDataPart("sign", ApiClient.getInstance().signParams(uriParams));

        //过滤掉网络图片
        ArrayList<ChoiceOption> fileList = filterUploadImages(sourceList);
        // Parts are numbered by position in the filtered list. For options [remote URL, local a,
        // local b], the parts are image[0] for a and image[1] for b.
        for (int i = 0; i < fileList.size(); i++) {
            File file = new File(fileList.get(i).label);
            builder.addFormDataPart(String.format("image[%s]", i), file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        return builder.build();
    }

    //将上传结果写回对应图片，并拼接图片地址
    public static String mergeImageUrls(List<ChoiceOption> options, List<ChoiceOption> nullImages, String uploadResult) {
        // This is a new list holding the same ChoiceOption objects, so label writes through
        // allImages also change the elements of options.
        ArrayList<ChoiceOption> allImages = new ArrayList<>(options);
        List<String> uploadResults = JSONHelper.parseList(String.class, uploadResult);
        // The nested loops pair nullImages with uploadResults by index. With 3 images and 2
        // results, images 0 and 1 get the results and image 2 keeps its label.
        for (int i = 0; i < nullImages.size(); i++) {
            for (int j = 0; j < uploadResults.size(); j++) {
                if (i == j) {
                    ChoiceOption option = nullImages.get(i);
                    option.label = uploadResults.get(j);
                }
            }
        }
        // Matches options by id and copies the uploaded label onto the option at the same position
        // in allImages. Because that is the same object as options.get(i), the loop below reads
        // the new label.
        for (int i = 0; i < options.size(); i++) {
            for (ChoiceOption choiceOption : nullImages) {
                if (options.get(i).id == choiceOption.id) {
                    allImages.get(i).label = choiceOption.label;
                }
            }
        }

        //收集未选中项的图片路径
        ArrayList<String> failImgUrl = new ArrayList<>();
        // Every unselected option is collected, including ones that were never uploaded, such as
        // an option whose label is already a remote URL.
        for (ChoiceOption option : options) {
            if (!option.selected) failImgUrl.add(option.label);
        }

        //最终结果
        return TextHelper.joinList(failImgUrl);
    }

    /**
     * 参数构造
     */
    public static LinkedHashMap buildPayParams(
            final int gameId,
            final String userId,
            final int userPlayId,
            final String serverName,
            final String userRoleName,
            final String roleId,
            final Number payamount,
            final Number price,
            final Number servicecharge,
            final Number profit,
            final String title,
            final String desc,
            final int actionType,
            final int orderId,
            final String payToken,
            final String picUrl
    ) {
        // LinkedHashMap keeps insertion order, so the keys come out in the order they are put
        // here.
        LinkedHashMap params = new LinkedHashMap();
        params.put("game_id", String.valueOf(gameId));
        params.put("uid", userId);
        params.put("user_play_id", String.valueOf(userPlayId));
        params.put("game_server", serverName);
        params.put("role_name", userRoleName);
        params.put("role_id", roleId);
        // payamount, price, servicecharge and profit must be non-null, because toString is called
        // on each.
        params.put("payamount", payamount.toString());
        params.put("price", price.toString());
        params.put("servicecharge", servicecharge.toString());
        params.put("profit", profit.toString());
        params.put("title", title);
        params.put("describe", desc);
        params.put("screenshot", picUrl);
        params.put("code", String.valueOf(actionType));
        // "id" is sent only when actionType is not 1.
        if (actionType != 1) {
            params.put("id", String.valueOf(orderId));
        }

        // A blank token leaves the key out entirely rather than sending an empty value.
        if (TextHelper.isNotBlank(payToken)) {
            params.put("pay_token", payToken);
        }
        return params;
    }

    //过滤掉url图片，本地图片上传
    @NonNull
    public static ArrayList<ChoiceOption> filterUploadImages(@NonNull List<ChoiceOption> sourceList) {
        ArrayList<ChoiceOption> uploadImages = new ArrayList<>();
        for (ChoiceOption option : sourceList) {
            // Null entries and selected options are skipped.
            if (option != null && !option.selected) {
                // Labels that begin with http or https are treated as remote and excluded, so only
                // local paths are returned for upload.
                if (!option.label.startsWith("https") && !option.label.startsWith("http")) {
                    uploadImages.add(option);
                }
            }
        }
        return uploadImages;
    }
}
