/*
 * Loads one page of new-release groups for the channel's promote id, with type fixed at 3 and the
 * action name chosen by login state. It reads the "list" field of the data. That field is parsed
 * into ReleaseGroup objects only when the code is 1 and the field is not blank.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.OpenServerApi;
import app.channel.ChannelManager;
import app.error.ApiException;
import app.model2.ReleaseGroup;
import app.resource.BaseTaskObservable;
import util.DimensionUtils;
import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.TextHelper;
import com.module.platform.data.db.AccountHelper;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

/**
 * 新游列表数据
 */
public final class NewGameLoader extends BaseTaskObservable {
    public final int page;
    public final int type;

    public NewGameLoader(LifecycleOwner owner, int page) {
        super(owner);
        this.page = page;
        // Every instance asks for type 3; the constructor does not accept another value.
        this.type = 3;
    }

    @Override
    public final Observable<ApiResponse<String>> createSource() {
        String promoteId = ChannelManager.getInstance().getPromoteId();
        boolean hasToken = AccountHelper.getInstance().isLoggedIn();
        String action = hasToken ? "new_game_token" : "new_game";
        return DimensionUtils.wrap(27, ApiClient.getInstance().createService(true, true, OpenServerApi.class)
                .getGamePage(action, promoteId, page, type));
    }

    @Override
    public final Object parseResponse(Object o) throws ApiException {
        ApiResponse<String> rawResponse = (ApiResponse<String>) o;
        // A blank data string is swapped for "" before the "list" lookup, so the lookup receives
        // "" instead of blank data.
        String data = JSONHelper.getString(TextHelper.isNotBlank(rawResponse.getData()) ? rawResponse.getData() : "", "list");

        // Both conditions must hold. A code of 1 with a blank list field still throws, carrying
        // code 1 and the server message.
        if (rawResponse.getCode() != 1 || !TextHelper.isNotBlank(data)) {
            throw ApiException.builder(rawResponse.getCode(), rawResponse.getMsg());
        }

        return JSONHelper.parseList(ReleaseGroup.class, data);
    }
}
