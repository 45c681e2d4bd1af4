package com.module.platform.data.db.converter;

import androidx.room.TypeConverter;

import com.android.basis.helper.JSONHelper;
import com.module.platform.data.model.RecommendCommonGame;

import java.util.Collections;
import java.util.List;

public class RecommendCommonGameConverter {

    /**
     * Any exception while parsing yields an empty list instead of failing the Room read.
     */
    @TypeConverter
    public List<RecommendCommonGame.Game> from(String from) {
        try {
            return JSONHelper.fromJsonToArray(from, RecommendCommonGame.Game.class);
        } catch (Exception exception) {
            return Collections.emptyList();
        }
    }

    /**
     * If serialization throws, an empty string is stored and the list content is lost.
     */
    @TypeConverter
    public String to(List<RecommendCommonGame.Game> to) {
        try {
            return JSONHelper.toJson(to);
        } catch (Exception exception) {
            return "";
        }
    }
}
