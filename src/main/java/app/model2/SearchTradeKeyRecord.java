package app.model2;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.android.basis.helper.JSONHelper;

@Entity(tableName = "search_trade_key_record")
public final class SearchTradeKeyRecord {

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

    /**
     * Room fills key and date through this constructor by matching parameter names to fields.
     */
    public SearchTradeKeyRecord(String key, long date) {
        this.key = key;
        this.date = date;
    }

    @NonNull
    @Override
    public String toString() {
        return JSONHelper.toJson(this);
    }
}
