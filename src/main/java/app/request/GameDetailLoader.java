package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.GameDetailApi;
import app.channel.ChannelManager;
import app.error.ApiException;
import app.resource.BaseTaskObservable;
import com.android.basis.helper.JSONHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.GameDetail;
import io.reactivex.rxjava3.core.Observable;
import logging.Logger;
import network2.ApiClient;
import network2.ApiResponse;

/**
 * 游戏详情加载
 */
public final class GameDetailLoader extends BaseTaskObservable {
    public final int gameId;

    public GameDetailLoader(LifecycleOwner owner, int gameId) {
        super(owner);
        this.gameId = gameId;
    }

    @Override
    public final Observable<ApiResponse<GameDetail>> createSource() {
        String action;// 行为

        if (AccountHelper.getInstance().isLoggedIn()) {
            action = "gameDtileToken";
        } else {
            action = "gameDtile";
        }

        String cid = ChannelManager.getInstance().getPromoteId();
        return ApiClient.getInstance().createService(true, true, GameDetailApi.class).getGameDetail(action, gameId, cid);
    }

    @Override
    public final Object transform(Object data) throws ApiException {
        ApiResponse<GameDetail> value = (ApiResponse<GameDetail>) data;// 获取接口数据
        if (!JSONHelper.isObject(value.getData())) {// 判断接口数据
            throw ApiException.builder(value.getCode(), value.getMsg());// 错误信息
        }

        Logger.debug("transform:" + value.getData());
        GameDetail entity = JSONHelper.parseObject(value.getData(), GameDetail.class);
        return entity;
    }

}
