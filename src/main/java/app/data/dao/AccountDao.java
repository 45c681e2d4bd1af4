package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.module.platform.data.model.Account;

import java.util.List;

import app.model2.AccountAvatar;

/**
 * The account table of AccountHelper. It holds at most the one signed-in account, so reads take
 * the first row and updates need no row condition.
 */
@Dao
public interface AccountDao {

    /**
     * The stored account, or null when nobody is signed in.
     */
    @Query("SELECT * FROM account LIMIT 1")
    Account getIdCardStatus();

    /**
     * The stored account, observed: it emits again whenever the table changes.
     */
    @Query("SELECT * FROM account LIMIT 1")
    LiveData<Account> queryAccount();

    @Query("SELECT id FROM account LIMIT 1")
    String getId();

    @Query("SELECT token FROM account LIMIT 1")
    String getToken();

    /**
     * The token again: the id the requests send for the account.
     */
    @Query("SELECT token FROM account LIMIT 1")
    String getDefaultName();

    @Query("SELECT mobile FROM account LIMIT 1")
    String getCellphone();

    /**
     * The bound mobile number.
     */
    @Query("SELECT mobile FROM account LIMIT 1")
    String getOpenId();

    /**
     * The nickname.
     */
    @Query("SELECT nickname FROM account LIMIT 1")
    String getUnionId();

    @Query("SELECT username FROM account LIMIT 1")
    String getUsername();

    /**
     * The number of stored accounts (0 or 1).
     */
    @Query("SELECT COUNT(*) FROM account")
    int syncAccount();

    @Query("UPDATE account SET idCard = :idCard WHERE id = :id")
    void updateIdCardNumber(String id, String idCard);

    @Query("UPDATE account SET realName = :realName WHERE id = :id")
    void updateIdCardName(String id, String realName);

    @Query("UPDATE account SET realName = :realName, idCard = :idCard WHERE id = :id")
    void update(String id, String realName, String idCard);

    @Query("UPDATE account SET mobile = :mobile")
    void updateMobile(String mobile);

    @Query("DELETE FROM account")
    void clear();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Account account);

    @Query("SELECT * FROM account_default_avatar WHERE account_id = :accountId")
    List<AccountAvatar> getAvatars(String accountId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAvatar(AccountAvatar avatar);

    @Query("UPDATE account_default_avatar SET account_avatar = :avatar WHERE account_id = :accountId")
    void updateAvatar(String accountId, String avatar);
}
