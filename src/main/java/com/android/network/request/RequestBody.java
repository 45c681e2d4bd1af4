/*
 * Wraps one request event: a state plus either a result or a ResponseException, with null in the
 * slot the state does not use. The static factories pick the state and fill the matching slot, and
 * toString renders the whole object through JSONHelper.toJson.
 */
package com.android.network.request;

import com.android.basis.helper.JSONHelper;
import com.android.network.request.exception.ResponseException;

public class RequestBody<Result> {

    private final Result result;
    private final State state;
    private final ResponseException throwable;

    public static <Result> RequestBody<Result> loading() {
        // The (Result) cast on null selects the (State, Result) constructor; a bare null would
        // match both the Result and the ResponseException two-argument constructors.
        return new RequestBody<Result>(State.LOADING, (Result) null);
    }

    public static <Result> RequestBody<Result> success(Result result) {
        return new RequestBody<>(State.SUCCEED, result);
    }

    public static <Result> RequestBody<Result> failed(ResponseException throwable) {
        return new RequestBody<>(State.FAILED, throwable);
    }

    public static <Result> RequestBody<Result> completed() {
        return new RequestBody<>(State.COMPLETED);
    }

    /**
     * The three convenience constructors all delegate to the full constructor and leave the unused
     * slots null.
     */
    public RequestBody(State state) {
        this(state, null, null);
    }

    public RequestBody(State state, Result result) {
        this(state, result, null);
    }

    public RequestBody(State state, ResponseException throwable) {
        this(state, null, throwable);
    }

    /**
     * No check ties the state to the filled slot, so a caller can build, for example, SUCCEED with
     * a null result.
     */
    public RequestBody(State state, Result result, ResponseException throwable) {
        this.result = result;
        this.state = state;
        this.throwable = throwable;
    }

    public Result getResult() {
        return result;
    }

    public State getState() {
        return state;
    }

    public ResponseException getException() {
        return throwable;
    }

    @Override
    public String toString() {
        return JSONHelper.toJson(this);
    }

    public enum State {
        LOADING,
        SUCCEED,
        FAILED,
        COMPLETED
    }
}
