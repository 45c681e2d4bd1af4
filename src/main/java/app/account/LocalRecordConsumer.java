/*
 * Stores value under an integer key in local comment release records, using the CommentDao that
 * arrives as the consumed value: an existing record for the key is updated, otherwise a new one is
 * inserted.
 */
package app.account;

import androidx.annotation.NonNull;

import app.data.dao.CommentDao;
import app.model2.CommentRelease;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 本地记录消费者.
 */
public final class LocalRecordConsumer implements Consumer<Object> {
    public final int key;
    public final String value;

    public LocalRecordConsumer(int key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final void accept(@NonNull Object object) {
        CommentDao dao = (CommentDao) object;
        // A null result means no record for key; e.g. key 5 with no record inserts (5, value), and
        // a later call with key 5 updates that record.
        CommentRelease release = dao.getRelease(this.key);
        if (release != null)
            dao.updateRelease(this.key, value);
        else
            dao.insertRelease(new CommentRelease(key, value));
    }
}
