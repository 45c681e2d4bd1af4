/*
 * Room data access for the locally stored signed-in account and its default avatars. Each read
 * uses LIMIT 1, treating the account table as a single row. The modify queries have no WHERE
 * clause, so each one rewrites its column on every row. Room re-runs the LiveData query when the
 * account table changes, so inserts, updates, modifies and clear all reach its observers.
 */
package com.module.platform.data.db.dao;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.module.platform.data.model.Account;
import app.model2.AccountAvatar;

import java.util.List;

@Dao
public interface AccountDao {
    /**
     * Returns null when the table has no row.
     */
    @Nullable
    @Query("SELECT * FROM account LIMIT 1")
    Account getAccount();

    default int getPromoteId() {
        return 0;
    }

    /**
     * Like the other single-column reads, this returns null when no account row exists.
     */
    @Query("SELECT id FROM account LIMIT 1")
    String getId();

    @Query("SELECT token FROM account LIMIT 1")
    String getToken();

    @Query("SELECT mobile FROM account LIMIT 1")
    String getMobile();

    @Query("SELECT realName FROM account LIMIT 1")
    String getRealName();

    @Query("SELECT idCard FROM account LIMIT 1")
    String getIdCard();

    @Query("SELECT nickname FROM account LIMIT 1")
    String getNickname();

    @Query("SELECT hasPassword FROM account LIMIT 1")
    int hasPassword();

    @Query("SELECT * FROM account LIMIT 1")
    LiveData<Account> getAccountLiveData();

    @Query("UPDATE account SET `mobile`= :mobile")
    void modifyMobile(String id, String mobile);

    @Query("UPDATE account SET `realName`= :realName, `idCard` = :idCard")
    void modifyRealName(String id, String realName, String idCard);

    @Query("UPDATE account SET `nickname`= :nickname")
    void modifyNickname(String id, String nickname);

    @Query("UPDATE account SET `defaultAvatar`= :defaultAvatar")
    void modifyDefaultAvatar(String id, String defaultAvatar);

    /**
     * The subquery selects every id, so this empties the account table.
     */
    @Query("DELETE FROM account WHERE id IN (SELECT id FROM account)")
    void clear();

    /**
     * REPLACE deletes any row with the same primary key before inserting, so saving an account
     * again overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Account account);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(Account account);


    @Query("SELECT * FROM account_default_avatar")
    List<AccountAvatar> findAccountDefaultAvatarById(String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveAccountDefaultAvatar(AccountAvatar accountDefaultAvatar);
}
