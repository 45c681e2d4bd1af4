package com.module.platform.data.db;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import autodispose2.AutoDispose;
import autodispose2.ScopeProvider;

import com.android.basis.arch.event.LiveEvent;
import com.android.basis.helper.TextHelper;
import com.module.platform.data.model.Account;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import java.util.concurrent.ThreadLocalRandom;

import app.account.AccountEmitter;
import app.account.AccountLogConsumer;
import app.account.AccountSaveConsumer;
import app.account.AccountValueCallable;
import app.account.DispatchConsumer;
import app.account.ResultMapper;

import app.data.dao.AccountDao;

import app.model2.AccountAvatar;

import scheduler.SchedulerProvider;

import util.CallableExecutor;
import converter.StringListConverter;

@TypeConverters({StringListConverter.class})
@Database(version = 1, entities = {Account.class, AccountAvatar.class}, exportSchema = false)
public abstract class AccountHelper extends RoomDatabase {
    public static volatile AccountHelper instance;
    /**
     * Tells observers of {@link #observeAccount} about a saved or cleared account.
     */
    public final LiveEvent<Account> accountLiveData = new LiveEvent<>();

    public static AccountHelper getInstance() {
        if (instance == null) {
            synchronized (AccountHelper.class) {
                if (instance == null) {
                    // Main-thread queries are allowed because getAccount, getAccountId, hasToken
                    // and isAccountFlagSet return query results directly to their caller.
                    instance = CallableExecutor.databaseBuilder(AccountHelper.class, "ACCOUNT.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    /**
     * The name the older repositories use for {@link #getInstance()}.
     */
    public static AccountHelper getDefault() {
        return getInstance();
    }

    public abstract AccountDao getAccountDao();

    public Account account;
    public final ThreadLocalRandom random = ThreadLocalRandom.current();

    public final void syncAccount() {
        // Work runs on the shared scheduler and results arrive on the main thread. The UNBOUND
        // scope means no lifecycle disposes the subscription. The stored account is removed, then
        // AccountLogConsumer 0 drops the cached one and 1 logs errors.
        Flowable.create(new AccountEmitter(this, 0), BackpressureStrategy.BUFFER)
                .subscribeOn(SchedulerProvider.getInstance().scheduler)
                .observeOn(SchedulerProvider.getInstance().scheduler)
                .map(new ResultMapper(0))
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(new AccountLogConsumer(this, 0), new AccountLogConsumer(this, 1));
    }

    @Nullable
    public final Account getAccount() {
        // cached on the singleton; loaded from the database on first access
        if (getInstance().account != null) {
            // The cache is read from the singleton, not this, so it is shared even if another
            // instance calls this.
            return getInstance().account;
        }
        // A null result is cached as null, so the next call queries again.
        Account account = (Account) CallableExecutor.execute(new AccountValueCallable(this, 7));
        getInstance().account = account;
        return account;
    }

    public final LiveData<Account> getAccountLiveData() {
        return getAccountDao().queryAccount();
    }

    public final String getAccountId() {
        Account account = getAccount();
        if (account != null && TextHelper.isNotBlank(account.getAccountId())) {
            return account.getAccountId();
        }
        // A cached account with a blank id falls back to a fresh query.
        return (String) CallableExecutor.execute(new AccountValueCallable(this, 3));
    }

    public final boolean hasToken() {
        return TextHelper.isNotBlank((String) CallableExecutor.execute(new AccountValueCallable(this, 4)));
    }
    public final boolean isAccountFlagSet() {
        // A null result counts as false.
        return Boolean.TRUE.equals(CallableExecutor.execute(new AccountValueCallable(this, 0)));
    }

    public final boolean isLoggedIn() {
        // May query the database through getAccountId when nothing usable is cached.
        return TextHelper.isNotBlank(getAccountId());
    }

    public final boolean isLogin() {
        return isLoggedIn();
    }

    public final boolean isAuthToken() {
        return isLoggedIn();
    }

    /**
     * The token the requests send, "" when nobody is signed in.
     */
    public final String getToken() {
        return getAccountId();
    }

    /**
     * The id of the stored account, "" when nobody is signed in.
     */
    public final String getId() {
        Account account = getAccount();
        return account != null ? String.valueOf(account.getId()) : "";
    }

    /**
     * The username of the stored account, "" when nobody is signed in.
     */
    public final String getLegacyUsername() {
        Account account = getAccount();
        return account != null && account.getUsername() != null ? account.getUsername() : "";
    }

    /**
     * Whether a mobile number is bound to the account.
     */
    public final boolean isMobileBound() {
        return hasToken();
    }

    /**
     * Whether the account has passed the real-name check (an id card is stored).
     */
    public final boolean isCertified() {
        Account account = getAccount();
        return account != null && TextHelper.isNotBlank(account.getIdCard());
    }

    public final void clearAccount() {
        // The stored account is removed on the scheduler; the cached one is dropped on the main
        // thread, where observers are told.
        Flowable.create(new AccountEmitter(this, 6), BackpressureStrategy.BUFFER)
                .subscribeOn(SchedulerProvider.getInstance().scheduler)
                .observeOn(SchedulerProvider.getInstance().scheduler)
                .map(new ResultMapper(0))
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(new AccountLogConsumer(this, 0), new AccountLogConsumer(this, 1));
    }

    public final void logout() {
        clearAccount();
    }

    public final void clear() {
        clearAccount();
    }

    public final void saveSetting(final String key, final String value) {
        Flowable.create(new AccountEmitter(this, 4), BackpressureStrategy.BUFFER)
                .subscribeOn(SchedulerProvider.getInstance().scheduler)
                .observeOn(SchedulerProvider.getInstance().scheduler)
                .to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(new AccountSaveConsumer(key, value, 1), new AccountLogConsumer(this, 1));
    }

    /**
     * Stores the real name and id card number of the account.
     */
    public final void modifyRealName(String realName, String idCard) {
        saveSetting(realName, idCard);
    }

    public final void updateRealName(String realName, String idCard) {
        saveSetting(realName, idCard);
    }

    /**
     * Removes the bound mobile number from the stored and the cached account.
     */
    public final void clearMobile() {
        getAccountDao().updateMobile("");
        if (getInstance().account != null) {
            getInstance().account.setMobile("");
        }
    }

    public final void saveAccount(Account account) {
        // The stored account is replaced by the given one, which then becomes the cached account
        // on the main thread (DispatchConsumer 0), where observers are told.
        Flowable.create(new AccountEmitter(this, 3), BackpressureStrategy.BUFFER)
                .subscribeOn(SchedulerProvider.getInstance().scheduler)
                .observeOn(SchedulerProvider.getInstance().scheduler)
                .map(new app.resource.ResultMapper(account, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(new DispatchConsumer(0, this, account), new AccountLogConsumer(this, 1));
    }

    public final void save(Account account) {
        saveAccount(account);
    }

    public final void saveUserInfo(final String key, final String value) {
        Flowable.create(new AccountEmitter(this, 2), BackpressureStrategy.BUFFER)
                .subscribeOn(SchedulerProvider.getInstance().scheduler)
                .observeOn(SchedulerProvider.getInstance().scheduler)
                .to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(new AccountSaveConsumer(key, value, 0), new AccountLogConsumer(this, 1));
    }

    public final void observeAccount(LifecycleOwner owner, @NonNull Consumer<Account> consumer) {
        // Delivery stops when the owner's lifecycle is destroyed.
        accountLiveData.observe(owner, consumer::accept);
    }

    /**
     * Stores the account the server sent back after a change, as {@link #saveAccount} does.
     */
    public final void updateAccount(final Account account) {
        Flowable.create(new AccountEmitter(this, 1), BackpressureStrategy.BUFFER)
                .subscribeOn(SchedulerProvider.getInstance().scheduler)
                .observeOn(SchedulerProvider.getInstance().scheduler)
                .map(new app.resource.ResultMapper(account, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(new DispatchConsumer(0, this, account), new AccountLogConsumer(this, 1));
    }

    public final void update(Account account) {
        updateAccount(account);
    }

}
