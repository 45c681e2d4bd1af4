package com.module.platform.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.android.basis.helper.BackgroundTask;

import java.util.Calendar;

import app.data.dao.TimestampDao;
import app.model2.TimestampEntity;
import util.CallableExecutor;

/**
 * The server's clock as far as it is known: the stored pair of device and server time shifts the
 * device's now; without a stored pair the device time is used.
 */
@Database(version = 1, exportSchema = false, entities = {TimestampEntity.class})
public abstract class TimestampHelper extends RoomDatabase {
    private static volatile TimestampHelper instance;

    public static TimestampHelper getInstance() {
        if (instance == null) {
            synchronized (TimestampHelper.class) {
                if (instance == null) {
                    instance = CallableExecutor.databaseBuilder(TimestampHelper.class, "TIMESTAMP.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public static TimestampHelper getDefault() {
        return getInstance();
    }

    public abstract TimestampDao getTimestampDao();

    /**
     * The server's current time in milliseconds.
     */
    public final long getTimestamp() {
        return (Long) CallableExecutor.execute(new BackgroundTask(this, 3));
    }

    public final long getCurrentTime() {
        return getTimestamp();
    }

    public final long getServerTimestamp() {
        return getTimestamp();
    }

    /**
     * A calendar set to the server's current time.
     */
    public final Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getTimestamp());
        return calendar;
    }

    public final Calendar getServerCalendar() {
        return getCalendar();
    }
}
