/*
 * Room row of the search_key_record table storing one search keyword with its date value; toString
 * renders the record through JSONHelper.toJson.
 */
package app.model2;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.android.basis.helper.JSONHelper;

@Entity(tableName = "search_key_record")
public final class SearchKeyRecord {

    /**
     * When left at 0, Room assigns a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int id;

    /**
     * 搜索关键字
     */
    @ColumnInfo(name = "key")
    public final String key;

    @ColumnInfo(name = "date")
    public final long date;

    public SearchKeyRecord(String key, long date) {
        this.key = key;
        this.date = date;
    }

    @Override
    public String toString() {
        return JSONHelper.toJson(this);
    }
}
