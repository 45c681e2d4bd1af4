package app.model2;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.module.platform.data.model.FeaturedCustomModule;

import java.util.List;

import com.module.platform.data.db.converter.FeaturedCustomModuleConverter;

/**
 * Room row holding one list of modules. The list column is stored through the converters declared
 * in FeaturedCustomModuleConverter.
 */
@Entity(tableName = "featured_custom_module")
@TypeConverters({FeaturedCustomModuleConverter.class})
public final class FeaturedCustomEntity {

    // When left at 0, the id is assigned by Room on insert.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    public long id;

    @ColumnInfo
    public List<FeaturedCustomModule> modules;
}
