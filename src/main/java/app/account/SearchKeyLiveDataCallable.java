/*
 * On each call, builds a LiveData view of the stored search keywords (kind 0) or search histories
 * (any other kind), mapped so observers get an empty list instead of null.
 */
package app.account;

import androidx.lifecycle.Transformations;

import com.module.platform.data.db.SearchKeyHelper;

import java.util.Collections;
import java.util.Optional;
import java.util.concurrent.Callable;

public final class SearchKeyLiveDataCallable implements Callable {

    public final SearchKeyHelper helper;
    public final int kind;

    public SearchKeyLiveDataCallable(SearchKeyHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return Transformations.map(helper.getSearchKeywordDao().observeKeywords(),
                        keywords -> Optional.ofNullable(keywords).orElse(Collections.emptyList()));
            default:
                return Transformations.map(helper.getSearchHistoryDao().observeHistories(),
                        histories -> Optional.ofNullable(histories).orElse(Collections.emptyList()));
        }
    }
}
