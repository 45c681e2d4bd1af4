package app.request;

import app.api.MiscApi;
import app.model2.TripleResult;
import app.resource.BaseTaskObservable;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.TextHelper;
import io.reactivex.rxjava3.core.Observable;
import logging.Logger;
import network2.ApiClient;
import network2.ApiResponse;
import util.DimensionUtils;

/**
 * 未读消息加载
 */
public final class UnreadMessageLoader extends BaseTaskObservable {

    @Override
    public final Observable<TripleResult<ApiResponse<String>, ApiResponse<String>, ApiResponse<String>>> createSource() {// 创建源头
        Observable<ApiResponse<String>> ob1 = DimensionUtils.withErrorHandler(0, ApiClient.getInstance().createService(true, true, MiscApi.class).getMessageList(1));
        Observable<ApiResponse<String>> ob2 = DimensionUtils.withErrorHandler(1, ApiClient.getInstance().createService(true, true, MiscApi.class).getNoticeList(1));
        Observable<ApiResponse<String>> ob3 = DimensionUtils.withErrorHandler(2, ApiClient.getInstance().createService(true, true, MiscApi.class).getForumReadList());
        return Observable.zip(ob1, ob2, ob3, (item1, item2, item3) -> TripleResult.create(item1, item2, item3));
    }

    @Override
    public final Object transform(Object data) {
        TripleResult<ApiResponse<String>, ApiResponse<String>, ApiResponse<String>> result = (TripleResult<ApiResponse<String>, ApiResponse<String>, ApiResponse<String>>) data;// 数据转换
        ApiResponse<String> messageResponse = result.first;
        int messageCount = 0;
        if (messageResponse != null && messageResponse.getCode() == 1
                && TextHelper.isNotBlank(JSONHelper.getString(messageResponse.getData(), "count"))) {
            messageCount = FormatUtils.parseNumber(JSONHelper.getString(messageResponse.getData(), "count")).intValue();
        }
        ApiResponse<String> noticeResponse = result.second;
        int noticeCount = 0;
        if (noticeResponse != null && noticeResponse.getCode() == 1
                && TextHelper.isNotBlank(JSONHelper.getString(noticeResponse.getData(), "count"))) {
            noticeCount = FormatUtils.parseNumber(JSONHelper.getString(noticeResponse.getData(), "count")).intValue();
        }
        ApiResponse<String> forumReadResponse = result.third;
        int forumReadFlag = 0;
        if (forumReadResponse != null && forumReadResponse.getCode() == 1
                && TextHelper.isNotBlank(JSONHelper.getString(forumReadResponse.getData(), "is_read"))) {
            forumReadFlag = FormatUtils.parseNumber(JSONHelper.getString(forumReadResponse.getData(), "is_read")).intValue();
        }
        boolean value = messageCount > 0 || noticeCount > 0 || forumReadFlag != 0;
        Logger.debug("消息状态：" + value);
        return value;
    }

}
