/*
 * Receives a task's start, success data, ApiException failure and completion.
 */
package app.resource;

import app.error.ApiException;

public interface TaskCallback<ResultType> {

    void onStart();

    void onComplete();

    void onSuccess(ResultType data);

    void onError(ApiException e);
}
