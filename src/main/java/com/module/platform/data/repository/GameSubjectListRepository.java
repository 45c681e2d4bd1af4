/*
 * Fetches one page of a game topic and assembles a GameSubject from the title, subtitle, inside
 * image and game list in the response. The action name switches on AccountHelper's token state,
 * request errors are mapped into ResultBody values, and transform rethrows any body whose data is
 * not an object as a ResponseException.
 */
package com.module.platform.data.repository;

import androidx.lifecycle.LifecycleOwner;

import com.android.basis.helper.JSONHelper;
import com.android.network.request.RequestObservable;
import com.android.network.request.exception.ResponseException;
import com.module.platform.data.api.ClientRequest;
import com.module.platform.data.api.ResultBody;
import com.module.platform.data.api.service.GameSubjectListApiService;
import com.module.platform.data.db.AccountHelper;
import app.model2.GameSubject;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

public class GameSubjectListRepository {

    /**
     * 根据专题id获取游戏列表
     *
     * @param owner 绑定的生命周期对象
     * @param id    专题id
     * @param page  页数
     */
    public RequestObservable<ResultBody<GameSubject>, GameSubject> getGameList(LifecycleOwner owner,
                                                                                      int id, int page) {
        return new RequestObservable<ResultBody<GameSubject>, GameSubject>(owner) {
            @Override
            protected Observable<ResultBody<GameSubject>> request() {
                // Logged-in users get the token variant of the action, chosen each time request()
                // runs.
                String func = AccountHelper.getDefault().isAuthToken() ? "projectGamesToken" : "projectGames";
                return ClientRequest.getClient()
                        .create(GameSubjectListApiService.class)
                        .getGameList(func, id, page).onErrorReturn(throwable -> {
                            if (throwable instanceof ResponseException) {
                                ResponseException responseException = (ResponseException) throwable;
                                return ResultBody.builder(responseException.getCode(), responseException.getMsg());
                            } else {
                                return ResultBody.builder(-202, throwable.getMessage());
                            }
                        });
            }

            @Override
            protected GameSubject transform(ResultBody<GameSubject> result) throws ResponseException {
                if (!JSONHelper.isJsonObject(result.getData())) {
                    throw ResponseException.builder(result.getCode(), result.getMsg());
                }
                // Each header field is read by name from the data object and the games come from
                // its "list" field; with no emptiness check, a page without games still yields a
                // GameSubject carrying its header.
                String title = JSONHelper.getValue(result.getData(), "title");
                String subtitle = JSONHelper.getValue(result.getData(), "subtitle");
                String image = JSONHelper.getValue(result.getData(), "inside_image");
                String list = JSONHelper.getValue(result.getData(), "list");
                ArrayList<GameSubject.Game> games = JSONHelper.fromJsonToArray(list, GameSubject.Game.class);
                return new GameSubject(title, subtitle, image, games);
            }
        };
    }
}
