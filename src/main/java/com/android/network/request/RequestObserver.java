/*
 * Adapts a stream of RequestBody values to a RequestCallback by calling the callback method that
 * matches each body's state. If a callback method throws, the exception is caught and reported as
 * onFailed with the shared UNKNOWN_NETWORK_EXCEPTION.
 */
package com.android.network.request;

import com.android.network.request.exception.NetworkException;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class RequestObserver<ResultType> implements Observer<RequestBody<ResultType>> {

    private final RequestCallback<ResultType> subscriber;

    public RequestObserver(RequestCallback<ResultType> subscriber) {
        this.subscriber = subscriber;
    }

    /**
     * The Disposable is discarded, so a caller using execute keeps no handle to cancel the
     * request.
     */
    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull RequestBody<ResultType> body) {
        try {
            // A body with a null state makes the switch throw NullPointerException; the catch
            // below turns it into onFailed.
            switch (body.getState()) {
                case LOADING:
                    subscriber.onLoading();
                    break;
                case SUCCEED:
                    subscriber.onSuccess(body.getResult());
                    break;
                case FAILED:
                    subscriber.onFailed(body.getException());
                    break;
                case COMPLETED:
                    subscriber.onCompleted();
                    break;
            }
        } catch (Throwable e) {
            onError(e);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // The incoming throwable is dropped; the callback always receives the same fixed
        // UNKNOWN_NETWORK_EXCEPTION instance.
        subscriber.onFailed(NetworkException.UNKNOWN_NETWORK_EXCEPTION);
    }

    @Override
    public void onComplete() {
        // RequestObservable never calls onComplete on its observer, so with that source
        // onCompleted fires only from a COMPLETED body.
        subscriber.onCompleted();
    }
}
