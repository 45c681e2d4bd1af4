// Stand-in for androidx.room:room-rxjava3 (not served): Room queries as rxjava3 streams, on Room's own executors.
package androidx.room.rxjava3;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Turns Room queries into rxjava3 streams.
 */
public final class RxRoom {

    /** The item sent for each change of the observed tables; only its arrival matters. */
    private static final Object CHANGED = new Object();

    private RxRoom() {
    }

    /**
     * A stream that runs callable once on subscribe and again each time one of tableNames
     * changes, and emits each result. A null result is skipped. The query runs on the database's
     * query executor, or on its transaction executor when inTransaction is true. When changes come
     * faster than the query runs, only the latest waiting change is kept. Cancelling stops
     * watching the tables.
     */
    public static <T> Flowable<T> createFlowable(RoomDatabase database, boolean inTransaction, String[] tableNames,
            Callable<T> callable) {
        Executor executor = inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor();
        Scheduler scheduler = Schedulers.from(executor);
        Maybe<T> query = Maybe.fromCallable(callable);
        return tableChanges(database, tableNames)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .flatMapMaybe(changed -> query, false, 1);
    }

    /**
     * Emits once at once, then once per change of any of tableNames, as the database's
     * InvalidationTracker reports them.
     */
    private static Flowable<Object> tableChanges(final RoomDatabase database, final String[] tableNames) {
        return Flowable.create(new FlowableOnSubscribe<Object>() {
            @Override
            public void subscribe(final FlowableEmitter<Object> emitter) {
                final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                    @Override
                    public void onInvalidated(Set<String> tables) {
                        if (!emitter.isCancelled()) {
                            emitter.onNext(CHANGED);
                        }
                    }
                };
                if (emitter.isCancelled()) return;
                database.getInvalidationTracker().addObserver(observer);
                emitter.setDisposable(Disposable.fromAction(
                        () -> database.getInvalidationTracker().removeObserver(observer)));
                if (!emitter.isCancelled()) {
                    emitter.onNext(CHANGED);
                }
            }
        }, BackpressureStrategy.LATEST);
    }

    /**
     * Body of a Single over a Room query: runs callable and answers emitter with its result, or
     * with the error it throws. A null result is an error, since a Single must carry a value.
     */
    public static <T> void d(Callable<? extends T> callable, SingleEmitter<T> emitter) {
        T result;
        try {
            result = callable.call();
        } catch (Throwable e) {
            emitter.tryOnError(e);
            return;
        }
        if (result == null) {
            emitter.tryOnError(new NoSuchElementException("The query returned no result"));
        } else {
            emitter.onSuccess(result);
        }
    }
}
