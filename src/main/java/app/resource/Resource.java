/*
 * Immutable value pairing a Status with optional data or an ApiException; BaseTaskObservable emits
 * one per stage of a task.
 */
package app.resource;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.basis.helper.JSONHelper;

import app.error.ApiException;

/**
 * util class to wrap resource
 *
 */
public final class Resource <Result> {
    public final Result data;
    public final Status status;
    public final ApiException error;

    public Resource(@NonNull Status status, @Nullable Result data, @Nullable ApiException msg) {
        this.data = data;
        this.status = status;
        this.error = msg;
    }

    @NonNull
    @MainThread
    public static <Result> Resource<Result> failure(ApiException error) {
        return new Resource<Result>(Status.FAILED, null, error);
    }

    @NonNull
    @Override
    public final String toString() {
        // Serialises the public fields with JSONHelper, so logging a Resource shows its status,
        // data and error.
        return JSONHelper.toJson(this);
    }

    /**
     * BaseTaskObservable emits LOADING first, then SUCCEED per result or FAILED, then COMPLETED
     * after a normal end.
     */
    public static enum Status {
        //加载
        LOADING,
        //成功
        SUCCEED,
        //失败
        FAILED,
        //结束
        COMPLETED
    }
}
