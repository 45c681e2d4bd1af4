/*
 * Error consumer for search key streams: every kind writes the throwable's message to Log.e,
 * tagged with the simple name of the SearchKeyHelper's runtime class, so the kind value does not
 * change the output.
 */
package app.account;

import android.util.Log;

import com.module.platform.data.db.SearchKeyHelper;

import io.reactivex.rxjava3.functions.Consumer;

public final class SearchKeyErrorLogger implements Consumer<Throwable> {

    public final SearchKeyHelper helper;
    public final int kind;

    public SearchKeyErrorLogger(SearchKeyHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable throwable) {
        switch (kind) {
            case 0:
                // String.valueOf keeps a null message from reaching Log.e by logging the text
                // "null" instead.
                Log.e(helper.getClass().getSimpleName(), String.valueOf(throwable.getMessage())); return;
            case 1:
                Log.e(helper.getClass().getSimpleName(), String.valueOf(throwable.getMessage())); return;
            case 2:
                Log.e(helper.getClass().getSimpleName(), String.valueOf(throwable.getMessage())); return;
            case 3:
                Log.e(helper.getClass().getSimpleName(), String.valueOf(throwable.getMessage())); return;
            default:
                Log.e(helper.getClass().getSimpleName(), String.valueOf(throwable.getMessage())); return;
        }
    }
}
