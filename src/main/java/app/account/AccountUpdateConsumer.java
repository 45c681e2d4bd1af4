/*
 * Applies a string fixed at construction to local storage, with the consumed value as the DAO to
 * use. Types 0 and 1 change the stored account's nickname or id card name and then the cached
 * account. Type 2 and any other type record a search keyword in trade or general search history,
 * refreshing the time of a matching record or inserting a new one.
 */
package app.account;

import androidx.annotation.NonNull;

import com.android.basis.helper.TextHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;

import app.data.dao.AccountDao;
import app.data.dao.SearchKeyRecordDao;
import app.data.dao.SearchTradeKeyRecordDao;
import app.model2.SearchKeyRecord;
import app.model2.SearchTradeKeyRecord;

import io.reactivex.rxjava3.functions.Consumer;

import java.sql.Date;

/**
 * 账户更新消费者.
 */
public final class AccountUpdateConsumer implements Consumer<Object> {
    public final int type;
    public final String value;

    public AccountUpdateConsumer(String value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final void accept(@NonNull Object value) {
        switch (type) {
            case 0:
                // The nickname the account screen has just changed on the server.
                AccountDao nicknameAccountDao = (AccountDao) value;
                Account stored = nicknameAccountDao.getIdCardStatus();
                // Writes only when an account is stored; the cached account is changed only after
                // the row.
                if (stored != null) {
                    stored.setNickname(this.value);
                    nicknameAccountDao.insert(stored);
                    if (AccountHelper.getInstance().account != null)
                        AccountHelper.getInstance().account.setNickname(this.value);
                }
                break;
            case 1:
                // Skipped entirely when the stored account id is blank; the cached account is only
                // changed after the row update returns.
                AccountDao idCardNameAccountDao = (AccountDao) value;
                String idCardNameId = idCardNameAccountDao.getId();
                if (!TextHelper.isBlank(idCardNameId)) {
                    idCardNameAccountDao.updateIdCardName(idCardNameId, this.value);
                    if (AccountHelper.getInstance().account != null) {
                        AccountHelper.getInstance().account.setIdCardName(this.value);
                    }
                }
                break;
            case 2:
                SearchTradeKeyRecordDao tradeKeyRecordDao = (SearchTradeKeyRecordDao) value;
                // Wrapping in java.sql.Date and calling getTime gives back the same milliseconds,
                // so the timestamp is simply the current epoch time.
                long date = new Date(System.currentTimeMillis()).getTime();
                SearchTradeKeyRecord newTradeRecord = new SearchTradeKeyRecord(this.value, date);
                SearchTradeKeyRecord nearestTradeRecord = tradeKeyRecordDao.getByKey(this.value);
                // The match is case-sensitive: if getByKey returns a record "abc" for the key
                // "Abc", equals fails and a second record is inserted instead of refreshing the
                // first.
                if (null != nearestTradeRecord &&
                        nearestTradeRecord.key.equals(this.value)) {
                    tradeKeyRecordDao.updateDate(nearestTradeRecord.id, date);
                } else {
                    tradeKeyRecordDao.insert(newTradeRecord);
                }
                break;
            default:
                SearchKeyRecordDao keyRecordDao = (SearchKeyRecordDao) value;
                long createTime = new Date(System.currentTimeMillis()).getTime();
                SearchKeyRecord newKeyRecord = new SearchKeyRecord(this.value, createTime);
                SearchKeyRecord nearestKeyRecord = keyRecordDao.getByKey(this.value);
                // Unlike trade history, the match ignores case: a stored "abc" returned for "Abc"
                // only has its date refreshed, and its key stays "abc".
                if (null != nearestKeyRecord &&
                        nearestKeyRecord.key.equalsIgnoreCase(this.value)) {
                    keyRecordDao.updateDate(nearestKeyRecord.id, createTime);
                } else {
                    keyRecordDao.insert(newKeyRecord);
                }
                break;
        }
    }
}
