/*
 * Keeps one process-wide Room database in COMMENT_RELEASE.db, built on first use with main-thread
 * queries allowed, and reaches the draft table through its DAO. subscribeComments reads on the
 * SchedulerProvider scheduler, maps the value for one game and delivers it on the main thread
 * until the owner's lifecycle ends. clear deletes a game's draft at once on the caller's thread.
 */
package com.module.platform.data.db;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import app.account.CommentErrorLogger;
import app.account.CommentReleaseEmitter;
import app.account.TaskLookupMapper;
import app.data.dao.CommentDao;
import app.model2.CommentRelease;
import scheduler.SchedulerProvider;
import util.CallableExecutor;

/**
 * Keeps the comment drafts, one per game, so that an unsent comment comes back when its editor
 * opens again.
 */
@Database(version = 1, exportSchema = false, entities = {CommentRelease.class})
public abstract class CommentReleaseHelper extends RoomDatabase {
    private static volatile CommentReleaseHelper instance;

    public static CommentReleaseHelper getInstance() {
        // Double-checked locking on the class: only the first caller builds the database, and
        // volatile makes the built instance visible to callers that skip the lock.
        if (instance == null) {
            synchronized (CommentReleaseHelper.class) {
                if (instance == null) {
                    instance = CallableExecutor.databaseBuilder(CommentReleaseHelper.class, "COMMENT_RELEASE.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public static CommentReleaseHelper getDefault() {
        return getInstance();
    }

    public abstract CommentDao getCommentDao();

    public final CommentDao commentReleaseDao() {
        return getCommentDao();
    }

    /**
     * Hands the game's draft ("" when there is none) to consumer on the main thread, while owner
     * lives.
     */
    public final void subscribeComments(LifecycleOwner owner, int gameId, Consumer<String> consumer) {
        // BUFFER holds every value the emitter produces until the consumer takes it, and
        // AutoDispose cancels the chain at the lifecycle event matching the owner's current state,
        // so the consumer is not called once the owner is gone.
        Flowable.create(new CommentReleaseEmitter(this, 1), BackpressureStrategy.BUFFER)
                .subscribeOn(SchedulerProvider.getInstance().scheduler)
                .observeOn(SchedulerProvider.getInstance().scheduler)
                .map(value -> new TaskLookupMapper(gameId, 0).apply(value))
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
                .subscribe(value -> consumer.accept((String) value), new CommentErrorLogger(this, 1));
    }

    /**
     * Removes the game's draft.
     */
    public final void clear(int gameId) {
        // Runs synchronously on the calling thread, which the main-thread allowance in getInstance
        // permits from UI code.
        getCommentDao().deleteCommentRelease(gameId);
    }
}
