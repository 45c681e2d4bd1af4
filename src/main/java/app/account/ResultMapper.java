/*
 * Maps a value in an Rx chain according to type. Type 0 clears the account DAO, 1 to 5 turn
 * nullable search or featured data into lists, and 11 and 22 check a server response and return a
 * follow-up request. Types 6, 10, 12, 13, 20, 21, 24 and any unlisted type turn an error into an
 * ApiResponse, so the stream continues with a result instead of failing. Case 11 is the only
 * branch that throws an ApiException itself.
 */
package app.account;

import androidx.activity.result.ErrorResponses;
import androidx.annotation.NonNull;

import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.TextHelper;
import com.module.platform.data.db.AccountHelper;

import app.api.AccountApi;
import app.api.MiscApi;
import app.data.dao.AccountDao;
import app.error.ApiException;
import app.model2.FeaturedCustomEntity;
import app.model2.SearchTradeKeyRecord;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import network2.ApiClient;
import network2.ApiResponse;

/**
 * 结果映射器.
 */
public final class ResultMapper implements Function<Object, Object> {
    public final int type;

    public ResultMapper(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(@NonNull Object value) throws ApiException {
        switch (type) {
            case 0:
                AccountDao dao = (AccountDao) value;
                // The DAO is cleared and then passed on, so later steps in the chain can keep
                // using it.
                dao.clear();
                return dao;
            case 11:
                ApiResponse response = (ApiResponse) value;
                // Needs code 1 and non-blank data; code 0 or empty data raises an ApiException
                // with -209 instead of uploading.
                if (response.getCode() != 1
                        || !TextHelper.isNotBlank(response.getData()))
                    throw ApiException.builder(-209, "上传头像失败!");
                List<String> imageList = JSONHelper.parseList(String.class, response.getData());
                // Only the first parsed path is sent: data ["a.png","b.png"] sends "a.png", and an
                // empty list sends "".
                String imagePath = imageList.isEmpty() ? "" : imageList.get(0);
                AccountApi accountApi = ApiClient.getInstance()
                        .createService(true, true, AccountApi.class);
                // Returns whatever uploadPortrait yields from a newly created AccountApi service,
                // so the output is a new request rather than the input response.
                return accountApi.uploadPortrait(imagePath, "0");

            case 1:
                List<String> hotkeys = (List<String>) value;
                // Cases 1 to 3 only swap null for an immutable empty list and pass any other list
                // through unchanged.
                return hotkeys == null ? Collections.emptyList() : hotkeys;
            case 2:
                List<String> keywords = (List<String>) value;
                return keywords == null ? Collections.emptyList() : keywords;
            case 3:
                List<String> tradeKeyHistory = (List<String>) value;
                return tradeKeyHistory == null ? Collections.emptyList() : tradeKeyHistory;
            case 5:
                List<SearchTradeKeyRecord> tradeKeywords = (List<SearchTradeKeyRecord>) value;
                ArrayList<String> list = new ArrayList<>();
                // Keeps record order and takes only each record's key; the list must be non-null
                // here.
                for (SearchTradeKeyRecord tradeKey : tradeKeywords) {
                    list.add(tradeKey.key);
                }
                return list;
            case 4:
                FeaturedCustomEntity customEntity = (FeaturedCustomEntity) value;
                return customEntity != null
                        ? customEntity.modules
                        : Collections.emptyList();

            case 22:
                ApiResponse result = (ApiResponse) value;
                Observable observable;
                if (result.getCode() == 1) {
                    // The path is chosen by login state at mapping time: "newcomerToken" when
                    // logged in, "newcomer" otherwise.
                    String path = AccountHelper.getInstance().isLogin() ? "newcomerToken" : "newcomer";
                    MiscApi miscApi = ApiClient.getInstance()
                            .createService(true, true, MiscApi.class);
                    observable = ErrorResponses.returnOnError(23, miscApi.getGameOpenShow(path, 1));
                } else {
                    // A code other than 1 still yields an Observable, one emitting a new response
                    // with the same code and message, so both branches give the caller the same
                    // kind of result.
                    observable = Observable.just(ApiResponse.create(result.getCode(), result.getMsg()));
                }
                return observable;

            case 6:
                // Case 6 keeps the throwable's own message, which may be null, with code 1 for
                // errors that are not ApiException.
                return toErrorResponse((Throwable) value, 1, ((Throwable) value).getMessage());
            case 10:
                return toErrorResponse((Throwable) value, -209, "上传头像失败!");
            case 12:
                return toErrorResponse((Throwable) value, -201, "登录失败!");
            case 13:
                return toErrorResponse((Throwable) value, -201, "授权失败!");
            case 20:
            case 21:
                return toErrorResponse((Throwable) value, -208, ((Throwable) value).getMessage());
            case 24:
                return toErrorResponse((Throwable) value, -203, ((Throwable) value).getMessage());

            default:
                // Any unlisted type lands here; e.g. type 7 or 23 with an IOException gives code
                // -202 and that exception's message.
                return toErrorResponse((Throwable) value, -202, ((Throwable) value).getMessage());
        }
    }

    /**
     * 将异常转换为响应结果；接口异常保留其错误码与消息，其他异常使用给定的错误码与消息。
     */
    private static ApiResponse toErrorResponse(Throwable throwable, int code, String message) {
        // An ApiException or subclass keeps its own code and message: case 12 with an ApiException
        // of code -5 returns -5, while any other error returns -201 with "登录失败!".
        if (throwable instanceof ApiException) {
            ApiException exception = (ApiException) throwable;
            return ApiResponse.create(exception.getCode(), exception.getMsg());
        }
        return ApiResponse.create(code, message);
    }
}
