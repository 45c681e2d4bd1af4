/*
 * Gson and org.json helpers for parsing and writing JSON. gson() builds a fresh Gson on each call,
 * and every Gson-based parse and write here goes through it. Its adapters read a JSON null string
 * as "" and blank or unparsable Number text as 0, and field names map to upper camel case. Key
 * lookups use org.json instead, the shape checks only test the first and last characters, and many
 * methods just forward to another.
 */
package com.android.basis.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class JSONHelper {
    @NonNull
    public static Gson gson() {
        // Nothing is cached, so each call pays to build a Gson. registerTypeAdapter matches exact
        // types, so the adapters apply to declared String and Number fields, not to Integer or
        // int. UPPER_CAMEL_CASE maps a field userName to the key UserName.
        return new GsonBuilder()
                .registerTypeAdapter(String.class, StringNullAdapter.create())
                .registerTypeAdapter(Number.class, NumberEmptyAdapter.create())
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .enableComplexMapKeySerialization()
                .disableInnerClassSerialization()
                .disableHtmlEscaping()
                .setPrettyPrinting()
                .serializeNulls()
                .setLenient()
                .create();
    }

    public static <T> T fromJson(@NonNull String json, Class<T> clazz) {
        return gson().fromJson(json, clazz);
    }

    /**
     * Gson reads the text as an ArrayList of clazz elements, a type built with Gson's internal
     * $Gson$Types. Text that does not start with [ and end with ] gives a new empty list without
     * parsing; bracketed but malformed text can still make Gson throw.
     */
    public static ArrayList fromJsonList(Class clazz, @NonNull String json) {
        if (!isJsonArray(json))
            return new ArrayList<>();
        ParameterizedType type = $Gson$Types.newParameterizedTypeWithOwner(
                null,
                ArrayList.class,
                clazz
        );
        return gson().fromJson(json, type);
    }

    @NonNull
    public static String optString(@Nullable String json, @NonNull String name) {
        if (StringUtils.isBlank(json)) {
            return "";
        }
        try {
            // optString gives "" for a missing key and renders other value types as text, so
            // {"a":5} gives "5". Text that is not a JSON object throws JSONException, which also
            // yields "".
            return new JSONObject(json).optString(name);
        } catch (JSONException e) {
            return "";
        }
    }

    public static boolean isJsonArray(@Nullable String json) {
        // Checks shape only: "[oops]" passes, while " [1]" fails because of the leading space; the
        // content is not parsed.
        return StringUtils.isNotBlank(json) && json.startsWith("[") && json.endsWith("]");
    }

    public static boolean isJsonObject(@Nullable String json) {
        return StringUtils.isNotBlank(json) && json.startsWith("{") && json.endsWith("}");
    }

    @NonNull
    public static String toJson(@NonNull Object object) {
        return gson().toJson(object);
    }

    /** Same as gson(). */
    @NonNull
    public static Gson getGson() {
        return gson();
    }

    /** Same as gson(). */
    @NonNull
    public static Gson jsonConverter() {
        return gson();
    }

    /**
     * A JSON array as a list of clazz; input that is not an array (null included) gives an empty
     * list (see fromJsonList).
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> fromJsonToArray(@Nullable String json, Class<T> clazz) {
        // null returns a new empty list at once; other text goes through fromJsonList's shape
        // check.
        return json == null ? new ArrayList<>() : (ArrayList<T>) fromJsonList(clazz, json);
    }

    /** Same as fromJsonToArray. */
    @NonNull
    public static <T> ArrayList<T> parseArray(Class<T> clazz, @Nullable String json) {
        return fromJsonToArray(json, clazz);
    }

    /** Same as fromJsonToArray. */
    @NonNull
    public static <T> ArrayList<T> parseList(Class<T> clazz, @Nullable String json) {
        return fromJsonToArray(json, clazz);
    }

    /** Same as fromJsonToArray. */
    @NonNull
    public static <T> ArrayList<T> toList(Class<T> clazz, @Nullable String json) {
        return fromJsonToArray(json, clazz);
    }

    /**
     * A JSON object as clazz; null or empty input gives null.
     */
    @Nullable
    public static <T> T parseObject(@Nullable String json, Class<T> clazz) {
        return gson().fromJson(json, clazz);
    }

    /** Same as optString: the named value as text, "" when absent or not an object. */
    @NonNull
    public static String getString(@Nullable String json, @NonNull String name) {
        return optString(json, name);
    }

    /** Same as optString. */
    @NonNull
    public static String getValue(@Nullable String json, @NonNull String name) {
        return optString(json, name);
    }

    /**
     * The named member of a JSON object when it is itself an object; null otherwise.
     */
    @Nullable
    public static JSONObject getJSONObject(@Nullable String json, @NonNull String name) {
        if (StringUtils.isBlank(json)) {
            return null;
        }
        try {
            // optJSONObject gives null when the key is missing or its value is not an object.
            return new JSONObject(json).optJSONObject(name);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Whether the text looks like a JSON object or array (see isJsonObject and isJsonArray). */
    public static boolean isValidJson(@Nullable String json) {
        return isJsonObject(json) || isJsonArray(json);
    }

    /** Same as isValidJson. */
    public static boolean isValid(@Nullable String json) {
        return isValidJson(json);
    }

    /** Same as isJsonObject. */
    public static boolean isObject(@Nullable String json) {
        return isJsonObject(json);
    }

    /** Same as isJsonArray. */
    public static boolean isArray(@Nullable String json) {
        return isJsonArray(json);
    }

    /** Same as isJsonArray. */
    public static boolean isValidJsonArray(@Nullable String json) {
        return isJsonArray(json);
    }

    /**
     * Reads any JSON value for a declared Number field as text and then parses it, so both numbers
     * and quoted numbers work; JSON null gives null.
     */
    public static class NumberEmptyAdapter extends TypeAdapter<Number> {
        private NumberEmptyAdapter() {
        }

        @NonNull
        public static NumberEmptyAdapter create() {
            return new NumberEmptyAdapter();
        }

        @Nullable
        @Override
        public Number read(@NonNull JsonReader in) throws IOException {
            Number number = null;
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
            } else {
                try {
                    String result = in.nextString();
                    // Only "" and a single space count as empty and give 0. Any other text goes to
                    // FormatUtils.parseNumber, and a NumberFormatException from it also gives 0.
                    if ("".equals(result) || " ".equals(result)) {
                        number = 0;
                    } else {
                        number = FormatUtils.parseNumber(result);
                    }
                } catch (NumberFormatException o) {
                    number = 0;
                }
            }
            return number;
        }

        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value);
            }
        }
    }

    /**
     * Reads values for declared String fields as text, so a JSON number 12 becomes "12", and a
     * JSON null becomes "" instead of null.
     */
    public static class StringNullAdapter extends TypeAdapter<String> {
        private StringNullAdapter() {

        }

        @NonNull
        public static StringNullAdapter create() {
            return new StringNullAdapter();
        }

        @Override
        public String read(@NonNull JsonReader in) throws IOException {
            String strValue = "";
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
            } else {
                strValue = in.nextString();
            }
            return strValue;
        }

        @Override
        public void write(JsonWriter out, String value) throws IOException {
            if (value == null) {
                // Writes null as a JSON null, which serializeNulls keeps in the output.
                out.nullValue();
            } else {
                out.value(value);
            }
        }
    }
}
