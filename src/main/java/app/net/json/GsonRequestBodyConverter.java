/*
 * Turns a value into a JSON request body. The Gson adapter given at construction writes the value
 * through a UTF-8 writer into an in-memory okio Buffer, and the buffer's bytes become a body
 * tagged application/json with that charset.
 */
package app.net.json;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    
    public static final MediaType jsonMediaType;
    public static final Charset charset = StandardCharsets.UTF_8;
    
    static {
    
        jsonMediaType = MediaType.get("application/json; charset=" + charset);
    }
    
    public final Gson gson;
    public final TypeAdapter<T> adapter;
    
    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        
        this.gson = gson;
        this.adapter = adapter;
    }
    
    @Override
    public RequestBody convert(@NonNull T value) throws IOException {
        
        Buffer buffer = new Buffer();
        JsonWriter jsonWriter = gson.newJsonWriter(new OutputStreamWriter(buffer.outputStream(), charset));
        adapter.write(jsonWriter, value);
        // Closing flushes characters still held by the writers into the buffer, so reading the
        // buffer before this could yield a truncated body.
        jsonWriter.close();
        return RequestBody.create(
            jsonMediaType,
            buffer.readByteString()
        );
    }
}
