/*
 * Handles one value from an Rx stream for an account helper: type 0 takes the value as the account
 * DAO and drops the cached signed-in account, while any other type takes it as an error and logs
 * it.
 */
package app.account;

import android.util.Log;

import androidx.annotation.NonNull;

import app.data.dao.AccountDao;

import com.module.platform.data.db.AccountHelper;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 账户清理与日志消费者.
 */
public final class AccountLogConsumer implements Consumer<Object> {
    public final int type;
    public final AccountHelper helper;

    public AccountLogConsumer(@NonNull AccountHelper helper, int type) {
        this.type = type;
        this.helper = helper;
    }

    @Override
    public final void accept(@NonNull Object value) {
        switch (type) {
            case 0:
                AccountDao dao = (AccountDao) value;
                // Both the singleton's cached field and the live data are reset only when an
                // account is cached, so a second call with nothing cached leaves observers
                // untouched.
                if (AccountHelper.getInstance().account != null) {
                    AccountHelper.getInstance().account = null;
                    helper.accountLiveData.setValue(null);
                }
                break;

            default:
                Throwable throwable = (Throwable) value;
                // The log tag is the helper's simple class name; String.valueOf turns a null
                // message into the text "null" rather than failing.
                Log.e(helper.getClass().getSimpleName(), String.valueOf(throwable.getMessage()));
                break;
        }
    }
}
