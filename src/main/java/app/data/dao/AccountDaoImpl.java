/*
 * Reads and writes the signed-in account and its default avatars through a RoomDatabase by hand.
 * Reads take a pooled RoomSQLiteQuery from query(), run it through DBUtil, and map rows with
 * readAccount or text(); single-column reads share firstText. UPDATE and DELETE go through
 * execute(), and inserts go through the two EntityInsertionAdapters, each inside a transaction.
 * Every blocking method first calls Room's assertNotSuspendingTransaction; queryAccount does not,
 * because its query runs later on Room's LiveData path.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.module.platform.data.model.Account;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.List;

import app.model2.AccountAvatar;

/**
 * The queries of {@link AccountDao} on the database of AccountHelper. Every value goes into the
 * SQL as a bound parameter.
 */
public final class AccountDaoImpl implements AccountDao {
    private final RoomDatabase db;
    /**
     * Both adapters are built once in the constructor and reused for every insert; each takes its
     * SQL from createQuery.
     */
    private final EntityInsertionAdapter<Account> accountInsertion;
    private final EntityInsertionAdapter<AccountAvatar> avatarInsertion;

    public AccountDaoImpl(RoomDatabase db) {
        this.db = db;
        this.accountInsertion = new EntityInsertionAdapter<Account>(db) {
            @Override
            public String createQuery() {
                // Eighteen columns take eighteen placeholders, and bind() fills them by position,
                // so a new column needs an entry here, a placeholder and a bind at the same index.
                return "INSERT OR REPLACE INTO `account` (`id`,`username`,`email`,`mobile`,`nickname`,`score`,`token`,"
                        + "`idCard`,`realName`,`portrait`,`promoteId`,`expiresIn`,`hasPassword`,`gameIcon`,`gameId`,"
                        + "`status`,`defaultAvatar`,`payPassword`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Account value) {
                // Indexes 1 to 18 follow the column list above: numbers go through bindLong, and
                // text goes through bindText so that a null field is stored as NULL.
                stmt.bindLong(1, value.getId());
                bindText(stmt, 2, value.getUsername());
                bindText(stmt, 3, value.getEmail());
                bindText(stmt, 4, value.getMobile());
                bindText(stmt, 5, value.getNickname());
                stmt.bindLong(6, value.getScore());
                bindText(stmt, 7, value.getToken());
                bindText(stmt, 8, value.getIdCard());
                bindText(stmt, 9, value.getRealName());
                bindText(stmt, 10, value.getPortrait());
                stmt.bindLong(11, value.getPromoteId());
                stmt.bindLong(12, value.getExpiresIn());
                stmt.bindLong(13, value.getHasPassword());
                bindText(stmt, 14, value.getGameIcon());
                stmt.bindLong(15, value.getGameId());
                stmt.bindLong(16, value.getStatus());
                bindText(stmt, 17, value.getDefaultAvatar());
                // The payPassword column holds getPayPasswordStatus, and readAccount reads it back
                // into setPayPasswordStatus.
                stmt.bindLong(18, value.getPayPasswordStatus());
            }
        };
        this.avatarInsertion = new EntityInsertionAdapter<AccountAvatar>(db) {
            @Override
            public String createQuery() {
                // Bind fills the two placeholders as account_id, then account_avatar; a row that
                // conflicts is replaced instead of failing the insert.
                return "INSERT OR REPLACE INTO `account_default_avatar` (`account_id`,`account_avatar`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AccountAvatar value) {
                bindText(stmt, 1, value.accountId);
                bindText(stmt, 2, value.accountAvatar);
            }
        };
    }

    /**
     * Maps a null Java string to SQL NULL, because bindString is only for non-null text; query()
     * makes the same check for its arguments.
     */
    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * Checks isNull first, so a NULL column comes back as Java null.
     */
    private static String text(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Builds an Account from the row the cursor is on now, so the caller must move the cursor
     * there first. Each column index is looked up by name, and a missing column throws
     * IllegalArgumentException instead of reading the wrong field.
     */
    private static Account readAccount(Cursor cursor) {
        Account account = new Account();
        account.setId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
        account.setUsername(text(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "username")));
        account.setEmail(text(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "email")));
        account.setMobile(text(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "mobile")));
        account.setNickname(text(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "nickname")));
        account.setScore(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "score")));
        account.setToken(text(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "token")));
        account.setIdCard(text(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "idCard")));
        account.setRealName(text(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "realName")));
        account.setPortrait(text(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "portrait")));
        account.setPromoteId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "promoteId")));
        account.setExpiresIn(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "expiresIn")));
        account.setHasPassword(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "hasPassword")));
        account.setGameIcon(text(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "gameIcon")));
        account.setGameId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "gameId")));
        account.setStatus(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "status")));
        account.setDefaultAvatar(text(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "defaultAvatar")));
        account.setPayPasswordStatus(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "payPassword")));
        return account;
    }

    /**
     * Takes a statement from Room's pool, sized for the arguments, and binds each argument at its
     * 1-based position, with null as NULL; query(sql, "7") binds "7" at 1. The caller owns the
     * statement and must release it.
     */
    private static RoomSQLiteQuery query(String sql, String... args) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                statement.bindNull(i + 1);
            } else {
                statement.bindString(i + 1, args[i]);
            }
        }
        return statement;
    }

    /**
     * Leaves the statement unreleased so the caller decides when to free it; queryAccount relies
     * on this to run the same statement again. The cursor is always closed, and an empty table
     * yields null.
     */
    private Account firstAccount(RoomSQLiteQuery statement) {
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            return cursor.moveToFirst() ? readAccount(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The first column of the first row as text, or null when there is no row.
     */
    private String firstText(String sql) {
        db.assertNotSuspendingTransaction();
        RoomSQLiteQuery statement = query(sql);
        // The finally closes the cursor and releases the statement even when reading the column
        // throws.
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            return cursor.moveToFirst() ? text(cursor, 0) : null;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Runs an UPDATE or DELETE with its values bound, in a transaction.
     */
    private void execute(String sql, String... args) {
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = db.compileStatement(sql);
        for (int i = 0; i < args.length; i++) {
            bindText(stmt, i + 1, args[i]);
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped, so endTransaction
        // rolls the change back.
        db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // An exception from close is swallowed so that it cannot replace an exception thrown
            // by the update.
            try {
                stmt.close();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public Account getIdCardStatus() {
        db.assertNotSuspendingTransaction();
        // Reads the whole first row; the statement is released here because firstAccount does not
        // release it.
        RoomSQLiteQuery statement = query("SELECT * FROM account LIMIT 1");
        try {
            return firstAccount(statement);
        } finally {
            statement.release();
        }
    }

    @Override
    public LiveData<Account> queryAccount() {
        // The statement is acquired once and captured by the Callable, which Room runs again
        // whenever the account table is invalidated. It therefore cannot be released after each
        // run, and is released only when the Callable is finalized.
        final RoomSQLiteQuery statement = query("SELECT * FROM account LIMIT 1");
        return db.getInvalidationTracker().createLiveData(new String[]{"account"}, false, new Callable<Account>() {
            @Override
            public Account call() {
                return firstAccount(statement);
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public String getId() {
        return firstText("SELECT id FROM account LIMIT 1");
    }

    @Override
    public String getToken() {
        return firstText("SELECT token FROM account LIMIT 1");
    }

    @Override
    public String getDefaultName() {
        return firstText("SELECT token FROM account LIMIT 1");
    }

    @Override
    public String getCellphone() {
        return firstText("SELECT mobile FROM account LIMIT 1");
    }

    @Override
    public String getOpenId() {
        return firstText("SELECT mobile FROM account LIMIT 1");
    }

    @Override
    public String getUnionId() {
        return firstText("SELECT nickname FROM account LIMIT 1");
    }

    @Override
    public String getUsername() {
        return firstText("SELECT username FROM account LIMIT 1");
    }

    @Override
    public int syncAccount() {
        // COUNT(*) comes back as text through firstText and is then parsed: with one stored
        // account the row holds "1", which gives 1. The null branch returns 0 when no row comes
        // back.
        String count = firstText("SELECT COUNT(*) FROM account");
        return count == null ? 0 : Integer.parseInt(count);
    }

    @Override
    public void updateIdCardNumber(String id, String idCard) {
        // Arguments follow the placeholder order in the SQL, so idCard comes before id.
        execute("UPDATE account SET idCard = ? WHERE id = ?", idCard, id);
    }

    @Override
    public void updateIdCardName(String id, String realName) {
        execute("UPDATE account SET realName = ? WHERE id = ?", realName, id);
    }

    @Override
    public void update(String id, String realName, String idCard) {
        // Same order rule: realName, then idCard, then id.
        execute("UPDATE account SET realName = ?, idCard = ? WHERE id = ?", realName, idCard, id);
    }

    @Override
    public void updateMobile(String mobile) {
        // With no WHERE clause, the number is written to every row of the account table.
        execute("UPDATE account SET mobile = ?", mobile);
    }

    @Override
    public void clear() {
        // Removes every account row and leaves the account_default_avatar table as it is.
        execute("DELETE FROM account");
    }

    @Override
    public void insert(Account account) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // A stored row that conflicts is replaced (INSERT OR REPLACE); any exception skips
            // setTransactionSuccessful, so the insert is rolled back.
            accountInsertion.insert(account);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<AccountAvatar> getAvatars(String accountId) {
        db.assertNotSuspendingTransaction();
        // A null accountId binds NULL, and account_id = NULL matches no row in SQL, so the result
        // is an empty list.
        RoomSQLiteQuery statement = query("SELECT * FROM account_default_avatar WHERE account_id = ?", accountId);
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_id");
            int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_avatar");
            // The column indexes are looked up once before the loop, and the list is sized by the
            // row count.
            List<AccountAvatar> avatars = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                AccountAvatar avatar = new AccountAvatar();
                avatar.accountId = text(cursor, idIndex);
                avatar.accountAvatar = text(cursor, avatarIndex);
                avatars.add(avatar);
            }
            return avatars;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void insertAvatar(AccountAvatar avatar) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Replaces any avatar row that conflicts with the new one, inside one transaction.
            avatarInsertion.insert(avatar);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void updateAvatar(String accountId, String avatar) {
        // Changes only an existing row: if the account has no avatar row yet, nothing is written,
        // and insertAvatar is needed instead.
        execute("UPDATE account_default_avatar SET account_avatar = ? WHERE account_id = ?", avatar, accountId);
    }
}
