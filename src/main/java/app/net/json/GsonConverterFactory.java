/*
 * Builds Retrofit converters that use the Gson instance from JSONHelper.getGson(), fetched once in
 * the constructor and shared by every request converter this factory creates. Request bodies are
 * handled by GsonRequestBodyConverter, paired with the adapter Gson picks for the declared
 * parameter type, while response bodies go to a SharedCallback built around this factory.
 */
package app.net.json;

import androidx.annotation.NonNull;

import com.android.basis.helper.JSONHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import converter.ApiConverterFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory<T> extends ApiConverterFactory {
    
    public final Gson gson;
    
    public GsonConverterFactory(androidx.core.view.inputmethod.SharedCallback converter) {
        super(converter);
        
        this.gson = JSONHelper.getGson();
    }
    
    @Override
    public Converter<?, RequestBody> requestBodyConverter(@NonNull Type type, @NonNull Annotation[] parameterAnnotations,
                                                          @NonNull Annotation[] methodAnnotations, @NonNull Retrofit retrofit) {
        
        // Annotations are ignored here, so every parameter gets the same Gson plus an adapter
        // chosen only by its type.
        return new GsonRequestBodyConverter<>(
            this.gson,
            this.gson.getAdapter(TypeToken.get(type))
        );
    }
    
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
        @NonNull Type type,
        @NonNull Annotation[] annotations,
        @NonNull Retrofit retrofit
    ) {
        
        return new androidx.core.view.inputmethod.SharedCallback(this, 9);
    }
    
    public interface TypeHolder<T> {
    
    }
}
