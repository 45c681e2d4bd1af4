package androidx.activity.result;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import app.account.ResultMapper;

/**
 * The error wrapper of the request tasks: a failed request yields an error response in place of
 * an error.
 */
public final class ErrorResponses {

    private ErrorResponses() {
    }

    /**
     * Turns an error of the source into a response through {@link ResultMapper} of the given type,
     * so the stream ends with a value instead of an error (zipped sources survive).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> Observable<T> returnOnError(int type, Observable<T> source) {
        return source.onErrorReturn((Function) new ResultMapper(type));
    }
}
