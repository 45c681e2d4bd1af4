package com.module.platform.data.db.converter;

import androidx.room.TypeConverter;

import com.android.basis.helper.JSONHelper;

import java.util.List;

import app.model2.RecommendWxMiniList;

/**
 * Room converter that stores the recommended mini-program games as one JSON column.
 */
public class WxMiniListConverter {

    @TypeConverter
    public List<RecommendWxMiniList.WxMiniGame> from(String from) {
        return JSONHelper.fromJsonToArray(from, RecommendWxMiniList.WxMiniGame.class);
    }

    @TypeConverter
    public String to(List<RecommendWxMiniList.WxMiniGame> to) {
        return JSONHelper.toJson(to);
    }
}
