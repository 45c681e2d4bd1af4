/*
 * Logs an RxJava error with Android's Log.e, tagged with the simple class name of the given
 * helper; both switch branches log the same way, whatever the kind.
 */
package app.account;

import android.util.Log;

import com.module.platform.data.db.CommentReleaseHelper;

import io.reactivex.rxjava3.functions.Consumer;

public final class CommentErrorLogger implements Consumer<Throwable> {

    public final int kind;
    public final CommentReleaseHelper helper;

    public CommentErrorLogger(CommentReleaseHelper helper, int kind) {
        this.kind = kind;
        this.helper = helper;
    }

    @Override
    public final void accept(Throwable throwable) {
        switch (kind) {
            case 0:
                // String.valueOf turns a null message into the text "null", so Log.e always
                // receives a message.
                Log.e(helper.getClass().getSimpleName(), String.valueOf(throwable.getMessage())); return;
            default:
                Log.e(helper.getClass().getSimpleName(), String.valueOf(throwable.getMessage())); return;
        }
    }
}
