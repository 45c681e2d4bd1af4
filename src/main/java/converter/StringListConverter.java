package converter;

import androidx.room.TypeConverter;

import com.android.basis.helper.JSONHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores a list of strings in one text column as a JSON array.
 */
public final class StringListConverter {

    /**
     * The JSON array of the list; null for a null list.
     */
    @TypeConverter
    public static String fromList(List<String> list) {
        return list == null ? null : JSONHelper.toJson(list);
    }

    /**
     * The list of a stored JSON array; empty for null or text that is no array.
     */
    @TypeConverter
    @SuppressWarnings("unchecked")
    public static List<String> toList(String json) {
        if (json == null) {
            return new ArrayList<>();
        }
        return (List<String>) JSONHelper.fromJsonList(String.class, json);
    }
}
