/*
 * Retrofit converter factory. Request bodies are serialized with Gson, using the adapter for the
 * declared parameter type. Response bodies are either handed back as the raw ResponseBody or read
 * as a string and turned into T by an OnCallback. The Gson instance and the callback are fixed at
 * construction.
 */
package com.android.network.request.converter;

import com.android.basis.helper.JSONHelper;
import com.android.network.request.exception.ResponseException;
import app.net.json.GsonRequestBodyConverter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory<T> extends Converter.Factory {

    private final Gson gson;
    private final OnCallback<T> callback;


    /**
     * With this constructor the callback is null, so every response comes back as the unread
     * ResponseBody.
     */
    public JsonConverterFactory(Gson gson) {
        this(gson, null);
    }

    /**
     * Uses the Gson instance from JSONHelper.jsonConverter() for request bodies.
     */
    public JsonConverterFactory(OnCallback<T> callback) {
        this(JSONHelper.jsonConverter(), callback);
    }

    public JsonConverterFactory(Gson gson, OnCallback<T> callback) {
        this.gson = gson;
        this.callback = callback;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Looks up a Gson adapter for the exact declared body type on each call.
        return new GsonRequestBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The type argument is never checked, so this factory returns a converter for every
        // response type Retrofit asks about.
        return body -> {
            if (callback != null) {
                // body.string() reads the whole body into memory and consumes it. A
                // ResponseException thrown by the callback propagates out of the conversion.
                return callback.converter(body.string());
            }
            return body;
        };
    }

    //--------------------------------------------------------------------------------------------------------------------------
    // Google Gson 定制化解析

    public interface OnCallback<T> {
        /**
         * Receives the full response text and returns the converted value, or throws
         * ResponseException to fail the call.
         */
        T converter(String body) throws ResponseException;
    }
}
