/*
 * Writes account data through an AccountDao that arrives as the consumed value, using the name and
 * value fixed at construction. Type 0 stores an avatar for the name; any other type stores a real
 * name and id card number and copies them onto the cached account.
 */
package app.account;

import androidx.annotation.NonNull;

import com.android.basis.helper.TextHelper;
import com.module.platform.data.db.AccountHelper;

import app.data.dao.AccountDao;
import app.model2.AccountAvatar;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * 帐户数据保存消费者.
 */
public final class AccountSaveConsumer implements Consumer<Object> {
    public final int type;
    public final String name, value;

    public AccountSaveConsumer(String name, String value, int type) {
        this.type = type;
        this.name = name;
        this.value = value;
    }

    @Override
    public final void accept(@NonNull Object value) {
        switch (type) {
            case 0:
                AccountDao accountDao = (AccountDao) value;
                List<AccountAvatar> avatars = accountDao.getAvatars(name);
                // Upsert keyed by name: when no avatar is stored (null or empty list), a new row
                // maps name to value; otherwise only the first row is updated, by its accountId.
                if (avatars == null || avatars.size() <= 0) {
                    AccountAvatar avatar = new AccountAvatar();
                    avatar.accountId = name;
                    // this.value is the field; inside accept the bare name value is the DAO
                    // parameter, which shadows it.
                    avatar.accountAvatar = this.value;
                    accountDao.insertAvatar(avatar);
                } else
                    accountDao.updateAvatar(avatars.get(0).accountId, this.value);
                break;

            default:
                AccountDao dao = (AccountDao) value;
                String accountId = dao.getId();
                // Nothing is written when the stored account id is blank; name becomes the real
                // name and value the id card, first in the row and then in the cached account if
                // one is cached.
                if (!TextHelper.isBlank(accountId)) {
                    dao.update(accountId, name, this.value);
                    if (AccountHelper.getInstance().account != null) {
                        AccountHelper.getInstance().account.setRealName(name);
                        AccountHelper.getInstance().account.setIdCard(this.value);
                    }
                }
                break;
        }
    }
}
