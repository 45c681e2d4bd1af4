/*
 * Stores the current time and the delay given at construction in the timestamp table, inserting
 * when no record exists and updating otherwise.
 */
package app.account;

import app.data.dao.TimestampDao;
import app.model2.TimestampEntity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Calendar;

public final class TimestampedRecordConsumer implements Consumer {

    public final long delay;

    public TimestampedRecordConsumer(long delay) {
        this.delay = delay;
    }

    @Override
    public final void accept(Object obj) {
        TimestampDao dao = (TimestampDao) obj;
        TimestampEntity entity = dao.getTimestamp();
        // The time is read once before the existence check and is used by both branches.
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        if (entity == null) {
            dao.insert(new TimestampEntity(timeInMillis, delay));
        } else
            dao.update(new TimestampEntity(timeInMillis, delay));
    }
}
