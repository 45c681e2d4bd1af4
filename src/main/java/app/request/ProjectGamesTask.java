/*
 * Loads one page of a game subject through GameApi.getGameItems and returns a GameSubject with a
 * title, subtitle, icon and a list of games. The request method depends on the login state when
 * createSource runs. parseResponse reads both the header fields and the list from the same reply.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.GameApi;

import com.android.basis.helper.JSONHelper;
import com.module.platform.data.db.AccountHelper;

import app.error.ApiException;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

import app.model2.GameSubject;

import network2.ApiClient;
import network2.ApiResponse;

import app.resource.BaseTaskObservable;

import util.DimensionUtils;

public final  class ProjectGamesTask extends BaseTaskObservable {
    public final int page;
    public final int pageSize;

    @Override
    public Observable<ApiResponse<GameSubject>> createSource() {
        // "projectGamesToken" is sent when logged in and "projectGames" otherwise, and the check
        // repeats on every createSource call.
        String mType = AccountHelper.getInstance().isLoggedIn() ? "projectGamesToken" : "projectGames";
        GameApi svc = ApiClient.getInstance().createService(true, true, GameApi.class);
        return DimensionUtils.mapError(0, svc.getGameItems(mType, this.page, this.pageSize));
    }

    public ProjectGamesTask(LifecycleOwner lifecycle, int page, int pageSize) {
        super(lifecycle);
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public Object parseResponse(Object o) throws ApiException {
        ApiResponse<String> response = (ApiResponse<String>) o;
        // Only JSON validity is checked, not the code, so any reply with valid JSON data becomes a
        // GameSubject.
        if (!JSONHelper.isValidJson(response.getData())) {
            throw ApiException.builder(response.getCode(), response.getMsg());
        }
        // Header fields come from top-level keys. The icon comes from "inside_image". The list is
        // not checked for emptiness, so a GameSubject with no games is still returned.
        String title = JSONHelper.getString(response.getData(), "title");
        String subtitle = JSONHelper.getString(response.getData(), "subtitle");
        String icon = JSONHelper.getString(response.getData(), "inside_image");
        // parseList receives the whole response plus the key, not the data string used for the
        // header fields.
        ArrayList<GameSubject.Game> list = DimensionUtils.parseList(response, "list", GameSubject.Game.class);
        return new GameSubject(title, subtitle, icon, list);
    }
}
