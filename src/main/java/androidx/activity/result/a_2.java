package androidx.activity.result;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import app.account.ResultMapper;

/**
 * Shared static helpers of many call sites: an interpolation step and the error wrapper of the
 * request tasks.
 */
public final class a_2 {

    private a_2() {
    }

    /**
     * (a - b) * c + d.
     */
    public static float a(float a, float b, float c, float d) {
        return (a - b) * c + d;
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
