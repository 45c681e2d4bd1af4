package util;

import android.view.View;

import androidx.annotation.DimenRes;

import com.android.basis.helper.JSONHelper;
import com.module.platform.data.api.ResultBody;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;

import app.request.ErrorMapper;
import app.request.ErrorResponseMapper;

/**
 * Helpers of the request tasks and of the item layouts: the error wrappers that turn a failed
 * request into a failure response (so the stream ends with a value and zipped requests go on),
 * the reading of a list under a key of the data, and dimension lookups.
 * <p>
 * The wrappers take the kind of {@link ErrorMapper} or {@link ErrorResponseMapper} that the
 * caller's request needs; the kind picks the code and message of the failure.
 */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> Observable<T> onError(Observable<T> source, Function mapper) {
        return source.onErrorReturn(mapper);
    }

    // ----- errors through ErrorMapper

    public static <T> Observable<T> compose(int kind, Observable<T> source) {
        return onError(source, new ErrorMapper(kind));
    }

    public static <T> Observable<T> map(int kind, Observable<T> source) {
        return onError(source, new ErrorMapper(kind));
    }

    public static <T> Observable<T> mapError(int kind, Observable<T> source) {
        return onError(source, new ErrorMapper(kind));
    }

    public static <T> Observable<T> mapFailure(int kind, Observable<T> source) {
        return onError(source, new ErrorMapper(kind));
    }

    public static <T> Observable<T> mapList(int kind, Observable<T> source) {
        return onError(source, new ErrorMapper(kind));
    }

    public static <T> Observable<T> withErrorMapper(int kind, Observable<T> source) {
        return onError(source, new ErrorMapper(kind));
    }

    public static <T> Observable<T> trackInBackground(int kind, Observable<T> source) {
        return onError(source, new ErrorMapper(kind));
    }

    public static <T> Observable<T> wrapString(int kind, Observable<T> source) {
        return onError(source, new ErrorMapper(kind));
    }

    public static <T> Observable<T> withStringFallback(int kind, Observable<T> source) {
        return onError(source, new ErrorMapper(kind));
    }

    public static <T> Observable<T> attachCode(int kind, Observable<T> source) {
        return onError(source, new ErrorMapper(kind));
    }

    // ----- errors through ErrorResponseMapper

    public static <T> Observable<T> composeSubmit(int kind, Observable<T> source) {
        return onError(source, new ErrorResponseMapper(kind));
    }

    public static <T> Observable<T> track(int kind, Observable<T> source) {
        return onError(source, new ErrorResponseMapper(kind));
    }

    public static <T> Observable<T> withFallback(int kind, Observable<T> source) {
        return onError(source, new ErrorResponseMapper(kind));
    }

    public static <T> Observable<T> withErrorHandler(int kind, Observable<T> source) {
        return onError(source, new ErrorResponseMapper(kind));
    }

    public static <T> Observable<T> wrapList(int kind, Observable<T> source) {
        return onError(source, new ErrorResponseMapper(kind));
    }

    public static <T> Observable<T> wrap(int kind, Observable<T> source) {
        return onError(source, new ErrorResponseMapper(kind));
    }

    public static <T> Observable<T> wrapResponse(int kind, Observable<T> source) {
        return onError(source, new ErrorResponseMapper(kind));
    }

    // ----- lists

    /**
     * The list under key of the response's data object, each element read as type; empty when the
     * data is no object or the key holds no array.
     */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> parseList(ResultBody<?> response, String key, Class<T> type) {
        String data = response.getData();
        if (!JSONHelper.isJsonObject(data)) {
            return new ArrayList<>();
        }
        return (ArrayList<T>) JSONHelper.fromJsonList(type, JSONHelper.optString(data, key));
    }

    public static <T> ArrayList<T> extractList(ResultBody<?> response, String key, Class<T> type) {
        return parseList(response, key, type);
    }

    // ----- dimensions

    /**
     * The dimension resource in whole pixels, from the view's resources.
     */
    public static int getDimension(View view, @DimenRes int id) {
        return view.getResources().getDimensionPixelSize(id);
    }

    public static int getDimensionPixelSize(View view, @DimenRes int id) {
        return getDimension(view, id);
    }

    public static int dimen(View view, @DimenRes int id) {
        return getDimension(view, id);
    }

    public static int dimenPx(View view, @DimenRes int id) {
        return getDimension(view, id);
    }

    public static int resolveDimen(View view, @DimenRes int id) {
        return getDimension(view, id);
    }
}
