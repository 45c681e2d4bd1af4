package app.request;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import app.api.GameDetailApi;
import app.channel.ChannelManager;
import app.model2.DiscountGame;
import app.resource.BaseTaskObservable;
import com.android.basis.helper.JSONHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.GameCommentList;
import io.reactivex.rxjava3.core.Observable;
import network2.ApiClient;
import network2.ApiResponse;
import util.DimensionUtils;

import java.util.Collections;
import java.util.List;

/**
 * 游戏评论加载
 */
public final class GameCommentLoader extends BaseTaskObservable {
    public final Object callback;
    public final int gameId;

    public GameCommentLoader(Object callback, LifecycleOwner owner, int gameId) {
        super(owner);
        this.callback = callback;
        this.gameId = gameId;
    }

    @Override
    public final Observable<Pair<ApiResponse<List<GameCommentList>>, ApiResponse<List<DiscountGame>>>> createSource() {
        boolean isLogin = AccountHelper.getInstance().isLoggedIn();
        String cid = ChannelManager.getInstance().getPromoteId();
        String action = isLogin ? "loginforumlist" : "nologinforumlist";
        String like = isLogin ? "gameMayLikeToken" : "gameMayLike";
        Observable<ApiResponse<List<GameCommentList>>> ob1 = DimensionUtils.withErrorHandler(22, ApiClient.getInstance().createService(true, true, GameDetailApi.class).getForumComments(action, gameId, 1, 20));
        Observable<ApiResponse<List<DiscountGame>>> ob2 = DimensionUtils.withErrorHandler(23, ApiClient.getInstance().createService(true, true, GameDetailApi.class).getGameInfoList(like, gameId, cid));
        return Observable.zip(ob1, ob2, Pair::create);
    }

    @Override
    public final Object transform(Object data) {
        Pair<ApiResponse<List<GameCommentList>>, ApiResponse<List<DiscountGame>>> pair = ((Pair) data);
        ApiResponse<List<GameCommentList>> commentsResponse = pair.first;
        if (JSONHelper.isArray(commentsResponse.getData())) {
            commentsResponse.value = JSONHelper.parseArray(GameCommentList.class, commentsResponse.getData());
        }
        ApiResponse<List<DiscountGame>> mayLikeResponse = pair.second;
        if (JSONHelper.isObject(mayLikeResponse.getData())) {
            String list = JSONHelper.getString(mayLikeResponse.getData(), "list");
            if (JSONHelper.isArray(list)) {
                mayLikeResponse.value = JSONHelper.parseArray(DiscountGame.class, list);
            } else {
                mayLikeResponse.value = Collections.emptyList();
            }
        }
        return Pair.create(commentsResponse, mayLikeResponse);
    }

}
