package androidx.activity.result;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import app.account.ResultMapper;

/**
 * Shared static helper of many call sites: the error wrapper of the request tasks.
 */
public final class a_2 {

    private a_2() {
    }

    /**
     * Turns an error of the source into a response through {@link ResultMapper} of the given kind,
     * so the stream ends with a value instead of an error (zipped sources survive).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> Observable<T> b(int kind, Observable<T> source) {
        return source.onErrorReturn((Function) new ResultMapper(kind));
    }
}
