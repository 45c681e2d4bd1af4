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
import app.account.AccountUpdateConsumer;
import app.account.AccountValueCallable;
import app.account.DispatchConsumer;
import accountflow.ResultMapper;

import app.data.dao.AccountDao;

import app.model2.AccountAvatar;

import mapping.AccountMapFunction;

import observer.ConsumerObserver;

import rxutil.AccountUpdater;
import rxutil.SchedulerProvider;

import util.CallableExecutor;
import converter.StringListConverter;

@TypeConverters({StringListConverter.class})
@Database(version = 1, entities = {Account.class, AccountAvatar.class}, exportSchema = false)
public abstract class AccountHelper extends RoomDatabase {
    public static volatile AccountHelper instance;
    public final LiveEvent<Account> accountEvent = new LiveEvent<>();

    public static AccountHelper getInstance() {
        if (instance == null) {
            synchronized (AccountHelper.class) {
                if (instance == null) {
                    // Main-thread queries are allowed because getAccount, getAccountId, hasToken
                    // and isAccountFlagSet return query results directly to their caller.
                    instance = (AccountHelper) CallableExecutor.databaseBuilder(AccountHelper.class, "ACCOUNT.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract AccountDao getAccountDao();

    public Account account;
    public final ThreadLocalRandom random = ThreadLocalRandom.current();

    public final void syncAccount() {
        // Work runs on the shared scheduler and results arrive on the main thread. The UNBOUND
        // scope means no lifecycle disposes the subscription. DispatchConsumer 0 handles success
        // and 1 handles errors.
        Flowable.create(new AccountEmitter(this, 0), BackpressureStrategy.BUFFER)
                .subscribeOn(SchedulerProvider.getInstance().scheduler)
                .observeOn(SchedulerProvider.getInstance().scheduler)
                .map(new ResultMapper(0))
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(new DispatchConsumer(this, 0), new DispatchConsumer(this, 1));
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

    public final void clearAccount() {
        // Unlike syncAccount and saveAccount, there is no switch to the main thread here, so both
        // consumers run on the scheduler.
        Flowable.create(new AccountEmitter(this, 6), BackpressureStrategy.BUFFER)
                .subscribeOn(SchedulerProvider.getInstance().scheduler)
                .observeOn(SchedulerProvider.getInstance().scheduler)
                .to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(new AccountLogConsumer("", 1), new DispatchConsumer(this, 7));
    }

    public final void saveSetting(final String key, final String value) {
        Flowable.create(new AccountEmitter(this, 4), BackpressureStrategy.BUFFER)
                .subscribeOn(SchedulerProvider.getInstance().scheduler)
                .observeOn(SchedulerProvider.getInstance().scheduler)
                .to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(new AccountSaveConsumer(key, value, 1), new DispatchConsumer(this, 5));
    }

    public final void saveAccount(Account account) {
        // The emitted value is mapped with the given account, then delivered to
        // AccountUpdateConsumer on the main thread.
        Flowable.create(new AccountEmitter(this, 3), BackpressureStrategy.BUFFER)
                .subscribeOn(SchedulerProvider.getInstance().scheduler)
                .observeOn(SchedulerProvider.getInstance().scheduler)
                .map(new AccountMapFunction(account, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(new AccountUpdateConsumer(0, this, account), new DispatchConsumer(this, 4));
    }

    public final void saveUserInfo(final String key, final String value) {
        Flowable.create(new AccountEmitter(this, 2), BackpressureStrategy.BUFFER)
                .subscribeOn(SchedulerProvider.getInstance().scheduler)
                .observeOn(SchedulerProvider.getInstance().scheduler)
                .to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(new AccountSaveConsumer(key, value, 0), new DispatchConsumer(this, 3));
    }

    public final void observeAccount(LifecycleOwner owner, @NonNull Consumer<Account> consumer) {
        ConsumerObserver observer = new ConsumerObserver(consumer, 1);
        // Delivery stops when the owner's lifecycle is destroyed.
        accountEvent.observe(owner, observer);
    }

    public final void updateAccount(final Account account) {
        Flowable.create(new AccountEmitter(this, 1), BackpressureStrategy.BUFFER)
                .subscribeOn(SchedulerProvider.getInstance().scheduler)
                .observeOn(SchedulerProvider.getInstance().scheduler)
                .to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(new AccountUpdater(account, 1), new DispatchConsumer(this, 2));
    }

}
