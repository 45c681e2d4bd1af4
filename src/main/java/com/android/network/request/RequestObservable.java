/*
 * Turns a single network call into a stream of RequestBody events. When subscribed, it stores the
 * observer and emits LOADING at once. It then runs request() and transform on the AppTaskExecutor
 * scheduler and delivers SUCCEED, FAILED or COMPLETED bodies on the Android main thread. Failures
 * arrive as onNext values, not as onError. The observer and scope-provider fields are shared by
 * the emit methods, and emitCompleted clears both.
 */
package com.android.network.request;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.ScopeProvider;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.android.basis.thread.AppTaskExecutor;
import com.android.network.request.exception.NetworkException;
import com.android.network.request.exception.ResponseException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.SerialDisposable;

/**
 * 请求事件
 */
public abstract class RequestObservable<ResponseType, ResultType> extends Observable<RequestBody<ResultType>> {

    /**
     * Scope that AutoDispose binds the inner request to; it is not final because emitCompleted
     * nulls it.
     */
    private ScopeProvider lifecycleScopeProvider;
    /**
     * Holds only the latest subscriber; each subscribeActual overwrites it, and every emit method
     * sends to this field.
     */
    private Observer<? super RequestBody<ResultType>> observer;

    public RequestObservable() {
        // The UNBOUND provider does not tie the request to any lifecycle, so it runs until it ends
        // or is disposed.
        this(AndroidLifecycleScopeProvider.UNBOUND);
    }

    public RequestObservable(Lifecycle lifecycle) {
        // Lifecycle and owner constructors default to disposing the request at ON_DESTROY.
        this(lifecycle, Lifecycle.Event.ON_DESTROY);
    }

    public RequestObservable(LifecycleOwner owner) {
        this(owner, Lifecycle.Event.ON_DESTROY);
    }

    public RequestObservable(Lifecycle lifecycle, Lifecycle.Event boundEvent) {
        this(AndroidLifecycleScopeProvider.from(lifecycle, boundEvent));
    }

    public RequestObservable(LifecycleOwner owner, Lifecycle.Event boundEvent) {
        this(AndroidLifecycleScopeProvider.from(owner, boundEvent));
    }

    public RequestObservable(ScopeProvider lifecycleScopeProvider) {
        this.lifecycleScopeProvider = lifecycleScopeProvider;
    }

    protected abstract Observable<ResponseType> request();

    protected abstract ResultType transform(ResponseType responseType) throws ResponseException;

    @Override
    protected void subscribeActual(Observer<? super RequestBody<ResultType>> observer) {
        // The observer must be stored before dispatcherStrategy runs, otherwise emitLoading would
        // find null and drop the LOADING body.
        this.observer = observer;
        // The observer gets the SerialDisposable before the request exists; replace later puts the
        // inner subscription inside it, so disposing it from outside cancels the request.
        SerialDisposable disposable = new SerialDisposable();
        observer.onSubscribe(disposable);
        // 调度策略
        dispatcherStrategy(disposable);
    }

    /**
     * 调度策略
     */
    private void dispatcherStrategy(SerialDisposable disposable) {
        // LOADING is sent on the subscribing thread, before request() is even called.
        emitLoading();
        // map sits after the worker observeOn, so transform runs off the main thread. Any
        // exception it throws reaches emitError like a network error does. An error ends the
        // chain, so emitCompleted does not run after emitError.
        disposable.replace(request()
                .subscribeOn(AppTaskExecutor.getDefault().getScheduler())
                .observeOn(AppTaskExecutor.getDefault().getScheduler())
                .map(this::transform)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(lifecycleScopeProvider))
                .subscribe(this::emitValue, this::emitError, this::emitCompleted));
    }

    /**
     * 请求加载中
     */
    private void emitLoading() {
        if (observer != null) {
            observer.onNext(RequestBody.<ResultType>loading());
        }
    }

    /**
     * 数据分发
     */
    private void emitValue(ResultType value) {
        if (observer != null) {
            observer.onNext(RequestBody.success(value));
        }
    }

    /**
     * 请求失败
     */
    private void emitError(Throwable throwable) {
        if (observer != null) {
            // A ResponseException, such as one thrown by transform or by an interceptor, is passed
            // through unchanged. Any other throwable is wrapped with HTTP_REQUEST_EXCEPTION_CODE
            // and its own message, which may be null.
            if (throwable instanceof ResponseException) {
                observer.onNext(RequestBody.<ResultType>failed((ResponseException) throwable));
            } else {
                String message = throwable.getMessage();
                observer.onNext(RequestBody.<ResultType>failed(ResponseException.builder(
                        NetworkException.HTTP_REQUEST_EXCEPTION_CODE, message)));
            }
        }
    }

    /**
     * 请求完成
     */
    private void emitCompleted() {
        if (observer != null) {
            // COMPLETED is the last body sent. Nulling the observer afterwards makes any later
            // emit call a no-op.
            observer.onNext(RequestBody.<ResultType>completed());
            observer = null;
        }

        if (lifecycleScopeProvider != null) {
            lifecycleScopeProvider = null;
        }
    }

    /**
     * Adapts a RequestCallback into an Observer, so callers get state callbacks instead of
     * RequestBody values.
     */
    public void execute(RequestCallback<ResultType> callback) {
        subscribe(new RequestObserver<>(callback));
    }

}
