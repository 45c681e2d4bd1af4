/*
 * Computes one account value on demand, chosen by type, for use as a Callable. Types 0 to 8 read
 * the stored account row through the DAO: a verified flag, the real name, id card, default name,
 * open id, union id, id, the whole account, or a sync that yields 0. Any other type reports
 * whether the helper's account has status 1. Blank strings come back as "".
 */
package app.account;

import androidx.annotation.NonNull;

import com.android.basis.helper.TextHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;

import java.util.concurrent.Callable;

/**
 * 账户主键相应数据值回调.
 */
public final class AccountValueCallable implements Callable<Object> {
    public final int type;
    public final AccountHelper helper;

    public AccountValueCallable(@NonNull AccountHelper helper, int type) {
        this.type = type;
        this.helper = helper;
    }

    @Override
    public final Object call() {
        switch (type){
            case 0:
                // Real-name verified: true only when both the real name and the id card number
                // (cases 1 and 2) are non-blank.
                Account verified = helper.getAccountDao().getIdCardStatus();
                return verified != null && TextHelper.isNotBlank(verified.getRealName())
                        && TextHelper.isNotBlank(verified.getIdCard());
            case 1:
                // The real name and (case 2) the id card number of the stored account, as the
                // real-name result page and the wallet read them.
                Account named = helper.getAccountDao().getIdCardStatus();
                String realName = named != null ? named.getRealName() : null;
                return TextHelper.isBlank(realName) ? "" : realName;
            case 2:
                Account carded = helper.getAccountDao().getIdCardStatus();
                String idCard = carded != null ? carded.getIdCard() : null;
                return TextHelper.isNotBlank(idCard) ? idCard : "";
            case 3:
                // Cases 3 to 6 share one pattern: a null or blank DAO value becomes "", so callers
                // always get a non-null String; case 6 returns the stored id.
                String defaultName = helper.getAccountDao().getDefaultName();
                return TextHelper.isNotBlank(defaultName) ? defaultName : "";
            case 4:
                String openId = helper.getAccountDao().getOpenId();
                return TextHelper.isNotBlank(openId) ? openId : "";
            case 5:
                String unionId = helper.getAccountDao().getUnionId();
                return TextHelper.isNotBlank(unionId) ? unionId : "";
            case 6:
                String portrait = helper.getAccountDao().getId();
                return TextHelper.isNotBlank(portrait) ? portrait : "";
            case 7:
                // Returns the stored account row as is, which is null when no account is stored.
                return helper.getAccountDao().getIdCardStatus();
            case 8:
                // Runs the DAO sync, then returns the Integer 0 only as a completion marker.
                helper.getAccountDao().syncAccount();
                return 0;
        }
        // Reached for any type outside 0 to 8; it reads the helper's account instead of the DAO
        // and gives false when there is none. Result types differ: Boolean here and in case 0,
        // String in 1 to 6, Account in 7, Integer in 8.
        Account account = helper.getAccount();
        return account != null && account.getStatus() == 1;
    }
}
