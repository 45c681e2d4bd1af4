package scheduler;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The background scheduler the app's streams run on, and a helper that maps a list off the main
 * thread and hands the result back on it. The fields are one IO scheduler under the names the
 * callers read.
 */
public class SchedulerProvider {
    private static final String TAG = "SchedulerProvider";
    private static final SchedulerProvider INSTANCE = new SchedulerProvider();

    public final Scheduler scheduler = Schedulers.io();
    public final Scheduler io = scheduler;
    public final Scheduler ioThread = scheduler;
    public final Scheduler ioScheduler = scheduler;

    protected SchedulerProvider() {
    }

    public static SchedulerProvider getInstance() {
        return INSTANCE;
    }

    public static SchedulerProvider getDefault() {
        return INSTANCE;
    }

    public static SchedulerProvider get() {
        return INSTANCE;
    }

    /**
     * Applies mapper to data on the IO scheduler and passes the result (usually a list) to
     * consumer on the main thread, while owner's lifecycle lasts (disposed on its destroy). A
     * failure of the mapper is logged and the consumer is not called.
     */
    @SuppressWarnings("unchecked")
    public static void runAsync(LifecycleOwner owner, Object data, Function<Object, ?> mapper,
                                Consumer<? super List> consumer) {
        Flowable.fromSupplier(() -> (Object) mapper.apply(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.<Object>autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
                .subscribe((Consumer<Object>) (Consumer) consumer, error -> Log.e(TAG, "mapping failed", error));
    }

    public void schedule(LifecycleOwner owner, Object data, Function<Object, ?> mapper,
                         Consumer<? super List> consumer) {
        runAsync(owner, data, mapper, consumer);
    }

    public void mapAsync(LifecycleOwner owner, Object data, Function<Object, ?> mapper,
                         Consumer<? super List> consumer) {
        runAsync(owner, data, mapper, consumer);
    }

    public void observe(LifecycleOwner owner, Object data, Function<Object, ?> mapper,
                        Consumer<? super List> consumer) {
        runAsync(owner, data, mapper, consumer);
    }

    public void execute(LifecycleOwner owner, Object data, Function<Object, ?> mapper,
                        Consumer<? super List> consumer) {
        runAsync(owner, data, mapper, consumer);
    }

    public void apply(LifecycleOwner owner, Object data, Function<Object, ?> mapper,
                      Consumer<? super List> consumer) {
        runAsync(owner, data, mapper, consumer);
    }
}
