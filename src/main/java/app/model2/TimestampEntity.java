/*
 * Room entity pairing a local time with a server time as longs. id defaults to 1, so rows built
 * through the constructor share primary key 1 unless id is reassigned.
 */
package app.model2;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "timestamp")
public final class TimestampEntity {

    @PrimaryKey
    @ColumnInfo(name = "id")
    public int id = 1;

    @ColumnInfo(name = "local_date_time")
    public final long localDateTime;

    @ColumnInfo(name = "server_date_time")
    public final long serverDateTime;

    public TimestampEntity(long localDateTime, long serverDateTime) {
        this.localDateTime = localDateTime;
        this.serverDateTime = serverDateTime;
    }
}
