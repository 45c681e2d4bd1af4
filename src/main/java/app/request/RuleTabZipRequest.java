/*
 * Combines two open-server lookups for one rule tab into a single Pair of responses. The first
 * fetches the tab's list by ruleTabId, and the second fetches the all-games list by ruleTabId and
 * gameAllId. Both send the promote id and use a token scene when logged in. convert never throws:
 * it fills each response's value with parsed items only when that response has code 1 and its data
 * is a JSON array.
 */
package app.request;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import app.api.OpenServerApi;
import app.channel.ChannelManager;
import app.model2.AllGameItem;
import app.model2.GameSummary;
import network2.ApiClient;
import network2.ApiResponse;
import app.resource.BaseTaskObservable;
import util.DimensionUtils;

import com.android.basis.helper.JSONHelper;
import com.module.platform.data.db.AccountHelper;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public final class RuleTabZipRequest extends BaseTaskObservable {
    public final int ruleTabId;
    public final int gameAllId;

    public RuleTabZipRequest(LifecycleOwner lifecycleOwner, int ruleTabId, int gameAllId) {
        super(lifecycleOwner);
        this.ruleTabId = ruleTabId;
        this.gameAllId = gameAllId;
    }

    @Override
    public final Observable<Pair<ApiResponse<List<GameSummary>>, ApiResponse<List<AllGameItem>>>> createSource() {
        // Login state only selects the scene names here. Both services are created with (true,
        // true) either way.
        boolean isUserScene = AccountHelper.getInstance().isLoggedIn();
        String promoteId = ChannelManager.getInstance().getPromoteId();

        Observable first = DimensionUtils.trackInBackground(24, ApiClient.getInstance().createService(true, true, OpenServerApi.class)
                .getOpenServerList(isUserScene ? "RuleTabToken" : "Ruletab", ruleTabId, promoteId));

        Observable second = DimensionUtils.trackInBackground(25, ApiClient.getInstance().createService(true, true, OpenServerApi.class)
                .getOpenServers(isUserScene ? "GameAllToken" : "Gameall", ruleTabId, promoteId, gameAllId));
        // zip emits only after both sources have emitted, pairing their items in order, and an
        // error from either source ends the combined stream.
        return Observable.zip(first, second, new androidx.constraintlayout.core.state.SharedStatelessCallback(17));
    }

    @Override
    public final Object convert(Object response) {
        Pair pair = (Pair) response;
        ApiResponse firstResponse = (ApiResponse) pair.first;
        // A failed or non-array half keeps its value unset, so each half's code has to be checked
        // on its own.
        if (firstResponse.getCode() == 1 && JSONHelper.isValidJsonArray(firstResponse.getData())) {
            firstResponse.value = JSONHelper.parseArray(GameSummary.class, firstResponse.getData());
        }

        ApiResponse secondResponse = (ApiResponse) pair.second;
        if (secondResponse.getCode() == 1 && JSONHelper.isValidJsonArray(secondResponse.getData())) {
            secondResponse.value = JSONHelper.parseArray(AllGameItem.class, secondResponse.getData());
        }
        // A new Pair is built around the same two response objects, which now carry parsed values
        // where they passed the check.
        return Pair.create(firstResponse, secondResponse);
    }
}
