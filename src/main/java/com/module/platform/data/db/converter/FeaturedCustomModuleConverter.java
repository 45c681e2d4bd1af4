/*
 * Room type converter that lets an entity keep a list of FeaturedCustomModule in one text column,
 * writing the list as JSON and parsing it back on read.
 */
package com.module.platform.data.db.converter;

import androidx.room.TypeConverter;

import com.android.basis.helper.JSONHelper;
import com.module.platform.data.model.FeaturedCustomModule;

import java.util.List;

public class FeaturedCustomModuleConverter {

    @TypeConverter
    public List<FeaturedCustomModule> from(String from) {
        return JSONHelper.fromJsonToArray(from, FeaturedCustomModule.class);
    }

    @TypeConverter
    public String to(List<FeaturedCustomModule> to) {
        return JSONHelper.toJson(to);
    }
}
