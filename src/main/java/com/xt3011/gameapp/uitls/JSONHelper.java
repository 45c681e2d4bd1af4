/*
 * Converts between JSON text and Java objects with a Gson configured in jsonConverter, and reads
 * single fields with org.json. Typed parsing builds a ParameterizedType through Gson's
 * $Gson$Types, so generic lists and maps keep their element classes. A new Gson instance is built
 * for every conversion call. isJsonObject and isJsonArray only look at the first and last
 * characters, while isJsonValid actually parses the text.
 */
package com.xt3011.gameapp.uitls;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONHelper
{
    public static <T>T fromJson(String json , Class<T> class_)
    {
        return jsonConverter().fromJson( json , class_ );
    }

    public static <T>ArrayList<T> fromJsonToArray(final String json, final Class<T> class_)
    {
        // Null, empty or non-bracketed input such as "{...}" yields an empty list without parsing;
        // only the brackets are checked, so malformed content between them still reaches Gson and
        // can throw.
        if( !isJsonArray( json ) ) return new ArrayList<>();
        // java.lang.reflect.Type
        final ParameterizedType type_ = $Gson$Types.newParameterizedTypeWithOwner(null , ArrayList.class , class_);
        return jsonConverter().fromJson( json , type_ );
    }

    /**
     * Keys are read as keyClass, which relies on the complex-map-key setting in jsonConverter for
     * non-string keys.
     */
    public static <K ,V>Map<K, V> fromJsonToMap(String json, Class<K> keyClass, Class<V> valueClass)
    {
        // java.lang.reflect.Type
        final ParameterizedType type_ = $Gson$Types.newParameterizedTypeWithOwner(null , Map.class , keyClass , valueClass);
        return jsonConverter().fromJson( json , type_ );
    }

    public static String toJson(Object src)
    {
        return jsonConverter().toJson(src);
    }


    /**
     * Empty or unparsable input gives "", and a missing key also gives "" through optString.
     */
    public static String getValue(String json , String key)
    {
        if (TextHelper.isEmpty( json )) return "";
        try
        {
            return new JSONObject(json).optString( key );
        }
        catch (JSONException e)
        {//ignore...
            return "";
        }
    }

    /**
     * Null comes back for empty input, unparsable text, a missing key, or a value that is not an
     * object.
     */
    public static JSONObject getJSONObject(String json , String key)
    {
        if (TextHelper.isEmpty( json )) return null;
        try
        {
            return new JSONObject(json).optJSONObject( key );
        }
        catch (JSONException e)
        {//ignore...
            return null;
        }
    }

    public static boolean isJsonObject(String data)
    {
        // Only the outer characters are checked, so "{oops}" passes while "{x" does not.
        return TextHelper.isNotEmpty( data ) && data.startsWith( "{" ) && data.endsWith( "}" );
    }

    public static boolean isJsonArray(String data)
    {
        return TextHelper.isNotEmpty( data ) && data.startsWith( "[" ) && data.endsWith( "]" );
    }

    public static JsonElement getJsonElement( String json )
    {
        final JsonParser parser = new JsonParser();
        return parser.parse( json );
    }

    /**
     * A parse failure gives false; text wrapped in braces must parse to an object and text in
     * brackets to an array, while other parsable text, such as a bare number, counts as valid.
     */
    public static boolean isJsonValid(String jsonInString )
    {
        if(TextHelper.isEmpty( jsonInString )) return false;
        final JsonElement jsonElement;
        try
        {
            jsonElement = getJsonElement( jsonInString );
        }
        catch (JsonParseException jsonException)
        {
            return false;
        }

        if( null == jsonElement ) return false;
        if( jsonInString.startsWith( "{" ) && jsonInString.endsWith( "}" ) )
        {
            return jsonElement.isJsonObject();
        }
        else if( jsonInString.startsWith( "[" ) && jsonInString.endsWith( "]" ) )
        {
            return jsonElement.isJsonArray();
        }
        return true;
    }

    public static Gson jsonConverter()
    {
        // UPPER_CAMEL_CASE maps a field such as userName to the key "UserName", serializeNulls
        // keeps null fields as keys, pretty printing makes toJson output multi-line, and lenient
        // mode accepts relaxed syntax.
        final GsonBuilder builder = new GsonBuilder()
                .registerTypeAdapter(String.class, StringNullAdapter.create())
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .enableComplexMapKeySerialization()
                .disableInnerClassSerialization()
                .disableHtmlEscaping()
                .setPrettyPrinting()
                .serializeNulls()
                .setLenient();
        return builder.create();
    }

    /**
     * Reading turns a JSON null into "" so String fields come out empty rather than null; writing
     * keeps null as JSON null.
     */
    private static class StringNullAdapter extends TypeAdapter<String>
    {
        private StringNullAdapter() {}

        public static StringNullAdapter create(){ return new StringNullAdapter(); }

        @Override
        public String read(JsonReader reader) throws IOException
        {
            if (reader.peek() == JsonToken.NULL)
            {
                reader.nextNull();
                return "";
            }
            // nextString also returns a number token as its text.
            return reader.nextString();
        }

        @Override
        public void write(JsonWriter writer, String value) throws IOException
        {
            if (value == null)
            {
                writer.nullValue();
                return;
            }
            writer.value(value);
        }
    }
}
