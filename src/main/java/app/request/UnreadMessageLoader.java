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
        ApiResponse<String> info1 = result.first;
        int count1 = 0;
        if (info1 != null && info1.getCode() == 1
                && TextHelper.isNotBlank(JSONHelper.getString(info1.getData(), "count"))) {
            count1 = FormatUtils.parseNumber(JSONHelper.getString(info1.getData(), "count")).intValue();
        }
        ApiResponse<String> info2 = result.second;
        int count2 = 0;
        if (info2 != null && info2.getCode() == 1
                && TextHelper.isNotBlank(JSONHelper.getString(info2.getData(), "count"))) {
            count2 = FormatUtils.parseNumber(JSONHelper.getString(info2.getData(), "count")).intValue();
        }
        ApiResponse<String> info3 = result.third;
        int count3 = 0;
        if (info3 != null && info3.getCode() == 1
                && TextHelper.isNotBlank(JSONHelper.getString(info3.getData(), "is_read"))) {
            count3 = FormatUtils.parseNumber(JSONHelper.getString(info3.getData(), "is_read")).intValue();
        }
        boolean value = count1 > 0 || count2 > 0 || count3 != 0;
        Logger.debug("消息状态：" + value);
        return value;
    }

}
