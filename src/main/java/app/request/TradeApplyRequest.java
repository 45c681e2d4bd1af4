/*
 * Submits an application for one game with server, role, recharge and prop details, and returns
 * the server's message text. createSource copies the constructor's strings into a form map under
 * the server's field names and adds a fixed bt_status of "1". convert returns getMsg without
 * looking at the code or data, so callers get the message whatever the reply's code.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.api.BtApi;
import app.resource.BaseTaskObservable;
import io.reactivex.rxjava3.core.Observable;
import java.util.HashMap;
import network2.ApiClient;
import network2.ApiResponse;

public final class TradeApplyRequest extends BaseTaskObservable {

    public final int gameId;
    public final String uid;
    public final String gameServer;
    public final String roleId;
    public final String roleName;
    public final String rechargeMoney;
    public final String applyProp;
    public final String remarks;
    public final String startTime;
    public final String btId;

    public TradeApplyRequest(final LifecycleOwner owner, final int gameId, final String uid, final String gameServer, final String roleId, final String roleName, final String rechargeMoney, final String applyProp, final String remarks, final String startTime, final String btId) {
        super(owner);
        this.gameId = gameId;
        this.uid = uid;
        this.gameServer = gameServer;
        this.roleId = roleId;
        this.roleName = roleName;
        this.rechargeMoney = rechargeMoney;
        this.applyProp = applyProp;
        this.remarks = remarks;
        this.startTime = startTime;
        this.btId = btId;
    }

    @Override
    public Observable<ApiResponse<String>> createSource() {
        final HashMap<String, String> parameters = new HashMap<>();
        // bt_status is hard-coded, so every request sends the same status whatever the other
        // fields hold.
        parameters.put("bt_status", "1");
        // game_id is the only int field and is converted to text. The other values go in as given,
        // including null, which HashMap accepts.
        parameters.put("game_id", String.valueOf(this.gameId));
        parameters.put("uid", uid);
        parameters.put("game_server", gameServer);
        parameters.put("role_id", roleId);
        parameters.put("role_name", roleName);
        parameters.put("recharge_money", rechargeMoney);
        parameters.put("apply_prop", applyProp);
        parameters.put("remarks", remarks);
        parameters.put("starttime", startTime);
        parameters.put("bt_id", btId);
        final BtApi btApi = ApiClient.getInstance().createService(true, true, BtApi.class);
        return btApi.createBt(parameters);
    }

    @Override
    public Object convert(final Object result) {
        final ApiResponse<String> apiResponse = (ApiResponse<String>) result;
        return apiResponse.getMsg();
    }
}
