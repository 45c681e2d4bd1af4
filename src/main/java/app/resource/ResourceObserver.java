/*
 * Adapts an RxJava stream of Resource values to a TaskCallback, turning each status into the
 * matching callback call. Stream errors and exceptions thrown while dispatching are both reported
 * to the callback as ApiError.networkFailure.
 */
package app.resource;

import androidx.annotation.NonNull;

import app.error.ApiError;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ResourceObserver<ResultType> implements Observer<Resource<ResultType>> {

    public final TaskCallback<? super ResultType> callback;

    public ResourceObserver(@NonNull TaskCallback<? super ResultType> callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull Resource<ResultType> resource) {
        // Any failure while dispatching is reported through onError.
        try {
            // A COMPLETED resource reaches callback.onComplete through this observer's own
            // onComplete; a null status throws inside the try and is reported as a network
            // failure.
            switch (resource.status) {
                case COMPLETED -> onComplete();
                case LOADING -> callback.onStart();
                case FAILED -> callback.onError(resource.error);
                case SUCCEED -> callback.onSuccess(resource.data);
            }
        } catch (Throwable e) {
            onError(e);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // The throwable is not passed on, so every failure looks the same to the callback.
        callback.onError(ApiError.networkFailure);
    }

    @Override
    public void onComplete() {
        callback.onComplete();
    }
}
