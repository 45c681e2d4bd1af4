/*
 * Room type converter that maps a Date to and from its epoch-millisecond Long, passing null
 * through unchanged in both directions.
 */
package com.android.basis.arch.room;

import androidx.room.TypeConverter;

import java.util.Date;

public class DateTypeConverter {

    @TypeConverter
    public Date from(Long value) {
        if (value == null) {
            return null;
        }
        return new Date(value);
    }

    @TypeConverter
    public Long to(Date date) {
        // A null date is stored as null.
        if (date == null) {
            return null;
        }
        return date.getTime();
    }
}
