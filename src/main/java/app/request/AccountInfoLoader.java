/*
 * Fetches the user's profile and balance with two requests joined by Observable.zip, so one
 * combined value is emitted only after both have emitted. parseResponse then unpacks that pair,
 * turns each JSON data string into a model stored in the response's value field, and writes the
 * profile into the local account store.
 */
package app.request;

import android.util.Pair;

import androidx.activity.result.ErrorResponses;
import androidx.lifecycle.LifecycleOwner;

import app.api.AccountApi;
import app.resource.BaseTaskObservable;
import com.android.basis.helper.JSONHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;
import com.module.platform.data.model.AccountAmount;

import io.reactivex.rxjava3.core.Observable;

import network2.ApiClient;
import network2.ApiResponse;

/**
 * 账户信息与余额：从服务器获取，账户信息持久化到本地。
 */
public final class AccountInfoLoader extends BaseTaskObservable {
    public final Object callback;

    public AccountInfoLoader(Object callback, LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        this.callback = callback;
    }

    @Override
    public final Observable<Pair<ApiResponse<Account>, ApiResponse<AccountAmount>>> createSource() {
        // The first source is the profile request and the second is the balance request wrapped by
        // ErrorResponses.returnOnError. parseResponse relies on this order, reading the profile
        // from first and the balance from second.
        return Observable.zip(ApiClient.getInstance().createService(true, true, AccountApi.class).getUserInfo(),
                ErrorResponses.returnOnError(6, ApiClient.getInstance().createService(true, true, AccountApi.class).getTotal()),
                new androidx.constraintlayout.core.state.SharedStatelessCallback(10));
    }

    @Override
    public final Object parseResponse(Object o) {
        Pair<ApiResponse<Account>, ApiResponse<AccountAmount>> responsePair = (Pair<ApiResponse<Account>, ApiResponse<AccountAmount>>) o;
        ApiResponse<Account> resultUser = responsePair.first;
        // Only a JSON object is parsed. Otherwise value stays as it was, nothing is persisted, and
        // the response still goes back in the pair.
        if (JSONHelper.isJsonObject(resultUser.getData())) {
            // The account sits under the "userInfo" key of the data object, whereas the balance
            // below is parsed from the whole data object.
            Account account = JSONHelper.parseObject(JSONHelper.getString(resultUser.getData(), "userInfo"), Account.class);
            resultUser.value = account;
            //持久化
            AccountHelper.getInstance().updateAccount(account);
        }

        ApiResponse<AccountAmount> resultAmount = responsePair.second;
        if (JSONHelper.isJsonObject(resultAmount.getData()))
            resultAmount.value = JSONHelper.parseObject(resultAmount.getData(), AccountAmount.class);

        // Returns a new pair holding the same two response objects, which now carry their parsed
        // values.
        return Pair.create(resultUser, resultAmount);
    }
}
