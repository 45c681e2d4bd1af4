/*
 * Runs a subclass-supplied source Observable and reports its progress to one downstream observer
 * as Resource values: LOADING at subscribe, then SUCCEED for each converted result or FAILED, and
 * COMPLETED at a normal end. subscribeActual sends the source through ResultMapper type 0, which
 * calls convert on an io thread. Results then move to the main thread and go to ResultConsumer and
 * CompletionAction, which write to the shared public observer field. The chain is bound with
 * AutoDispose to scopeProvider, so it stops when that scope ends. load and its aliases subscribe a
 * ResourceObserver built from a TaskCallback.
 */
package app.resource;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.ScopeProvider;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.SerialDisposable;

import app.error.ApiException;
import app.resource.Resource.Status;
import app.scheduler.SchedulerProvider;

/**
 * EN:
 * Task Observable.
 * auto bind the LifecycleOwner.
 * <p>
 * CN:
 * 任务Observable
 */
public abstract class BaseTaskObservable<ResponseType, ResultType> extends Observable<Resource<ResultType>> {
    //实际的观察者
    public Observer<? super Resource<ResultType>> observer;
    //观察者绑定的域
    public ScopeProvider scopeProvider;

    /**
     * constructor with ' scopeProvider ' to auto bind the custom lifecycle.
     *
     * @param scopeProvider custom ScopeProvider.
     */
    public BaseTaskObservable(ScopeProvider scopeProvider) {
        this.scopeProvider = scopeProvider;
    }

    /**
     * constructor with ' lifecycleOwner ' to auto
     * * bind the lifecycle which your want bind
     *
     * @param lifecycleOwner user's lifecycleOwner.
     */
    public BaseTaskObservable(@NonNull LifecycleOwner lifecycleOwner) {
        // Binds to ON_DESTROY, so the pipeline is disposed when the owner is destroyed.
        this(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY));
    }

    public BaseTaskObservable() {
        // UNBOUND never ends, so the pipeline runs until it terminates or is disposed from
        // downstream.
        this(ScopeProvider.UNBOUND);
    }

    @Override
    public final void subscribeActual(@NonNull Observer<? super Resource<ResultType>> observer) {
        // The observer is stored before anything is emitted because ResultConsumer and
        // CompletionAction look it up through this field instead of receiving it directly.
        this.observer = observer;
        // The observer gets this SerialDisposable first, since Rx requires onSubscribe before
        // onNext. The inner subscription is put in later by replace, so disposing from downstream
        // cancels the whole chain.
        SerialDisposable disposable = new SerialDisposable();
        if (observer != null) {
            observer.onSubscribe(disposable);
            observer.onNext(new Resource<ResultType>(Status.LOADING, null, null));
        }
        // createSource is called here, on the thread that subscribes; only the subscription to the
        // Observable it returns moves to the io scheduler.
        Observable<ResponseType> activatedObservable = createSource();
        disposable.replace(activatedObservable
                .subscribeOn(SchedulerProvider.get().ioThread)
                .observeOn(SchedulerProvider.get().ioThread)
                //根据响应类型，转换指定类型的数据
                .map(new ResultMapper(this, 0))
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(
                        new ResultConsumer(this, 0),
                        new ResultConsumer(this, 1),
                        new CompletionAction(this, 0)));
    }

    /**
     * 创建ResponseType类型的可订阅对象
     *
     * @return ResponseType类型的可订阅对象
     */
    @WorkerThread
    public abstract Observable<ResponseType> createSource();

    /**
     * 根据响应类型，转换指定类型的数据
     *
     * @param response ResponseType业务响应类型实体类
     * @return ResultType任意类型的值
     */
    @WorkerThread
    public ResultType convert(ResponseType response) throws ApiException {
        return parse(response);
    }

    /**
     * The name some tasks give to {@link #convert}; a task overrides one of convert, parse,
     * parseResponse or transform.
     */
    @WorkerThread
    public ResultType parse(ResponseType response) throws ApiException {
        return parseResponse(response);
    }

    @WorkerThread
    public ResultType parseResponse(ResponseType response) throws ApiException {
        return transform(response);
    }

    @WorkerThread
    public ResultType transform(ResponseType response) throws ApiException {
        // convert, parse, parseResponse and transform delegate down this chain, so overriding any
        // one of them supplies the conversion. If none is overridden, transform throws
        // UnsupportedOperationException, which ResultConsumer type 1 reports as FAILED with code
        // -103.
        throw new UnsupportedOperationException(getClass().getName() + " converts no response");
    }

    public final void load(TaskCallback<? super ResultType> callback) {
        // Each call creates a new ResourceObserver and a new subscription, so calling load twice
        // runs createSource twice.
        ResourceObserver<ResultType> resourceObserver = new ResourceObserver<>(callback);
        this.subscribe(resourceObserver);
    }

    /**
     * The names the callers give to {@link #load}.
     */
    public final void execute(TaskCallback<? super ResultType> callback) {
        load(callback);
    }

    public final void enqueue(TaskCallback<? super ResultType> callback) {
        load(callback);
    }

    public final void request(TaskCallback<? super ResultType> callback) {
        load(callback);
    }

    public final void submit(TaskCallback<? super ResultType> callback) {
        load(callback);
    }
}
