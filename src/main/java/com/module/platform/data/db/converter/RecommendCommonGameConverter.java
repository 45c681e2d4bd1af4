/*
 * Room type converter that stores a list of RecommendGame as one JSON text column and parses it
 * back into objects on read.
 */
package com.module.platform.data.db.converter;

import androidx.room.TypeConverter;

import com.android.basis.helper.JSONHelper;
import app.model2.RecommendGameList;

import java.util.Collections;
import java.util.List;

public class RecommendCommonGameConverter {

    @TypeConverter
    public List<RecommendGameList.RecommendGame> from(String from) {
        try {
            return JSONHelper.fromJsonToArray(from, RecommendGameList.RecommendGame.class);
        } catch (Exception exception) {
            return Collections.emptyList();
        }
    }

    @TypeConverter
    public String to(List<RecommendGameList.RecommendGame> to) {
        try {
            return JSONHelper.toJson(to);
        } catch (Exception exception) {
            // A failed conversion stores an empty string, which on read passes back through from
            // and its fallback.
            return "";
        }
    }
}
