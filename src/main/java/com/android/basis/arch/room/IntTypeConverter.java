/*
 * Room type converter that stores a List<Integer> as JSON text through JSONHelper and parses it
 * back.
 */
package com.android.basis.arch.room;

import androidx.room.TypeConverter;

import com.android.basis.helper.JSONHelper;

import java.util.Collections;
import java.util.List;

/**
 * room数据库typeConverter
 */
public class IntTypeConverter {

    @TypeConverter
    public String from(List<Integer> list) {
        // Null and empty lists are both stored as an empty string, and to() returns an immutable
        // empty list for that text, so a stored null list reads back as empty.
        if (list == null || list.isEmpty()) {
            return "";
        }
        return JSONHelper.toJson(list);
    }

    @TypeConverter
    public List<Integer> to(String result) {
        if (result == null || result.isEmpty()) {
            return Collections.emptyList();
        }
        return JSONHelper.fromJsonToArray(result, Integer.class);
    }
}
